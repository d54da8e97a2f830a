/*
 * Samples received traffic once a second on a Timer thread and posts the speed as a string to the
 * given Handler, in a message with what = 100. start() records the baseline and schedules the
 * shared TrafficTimerTask, and stop() cancels the timer and drops pending 100 messages.
 * lastTrafficKb and lastTimeMillis carry the previous sample between calls. A TimerTask can be
 * scheduled only once, so start() must not be called again on the same instance.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficSpeedMonitor {
    private Context context;
    private Handler handler;

    private long getTrafficKb() {
        int uid = this.context.getApplicationInfo().uid;
        // When the per-uid counter reports -1 (unsupported), this returns 0; otherwise it returns
        // device-wide received bytes in KB.
        return TrafficStats.getUidRxBytes(uid) == -1L ? 0L : TrafficStats.getTotalRxBytes() / 1024L;
    }

    final void reportSpeed() {
        long trafficKb = this.getTrafficKb();
        long timeMillis = System.currentTimeMillis();
        // A sample with no elapsed time is skipped, so the division below never divides by zero.
        if (timeMillis - this.lastTimeMillis == 0L) {
            return;
        }

        // For example, 2500 KB over 1000 ms gives kbPerSec 2500 and a remainder of 0, posted as
        // "2500.0 kb/s". The part after the dot is the division remainder.
        long kbPerSec = (trafficKb - this.lastTrafficKb) * 1000L / (timeMillis - this.lastTimeMillis);
        long rate = (trafficKb - this.lastTrafficKb) * 1000L % (timeMillis - this.lastTimeMillis);
        this.lastTimeMillis = timeMillis;
        this.lastTrafficKb = trafficKb;
        Message message = this.handler.obtainMessage();
        message.what = 100;
        String speed = String.valueOf(kbPerSec) + "." + String.valueOf(rate) + " kb/s";
        message.obj = speed;
        this.handler.sendMessage(message);
    }

    public void start() {
        this.lastTrafficKb = this.getTrafficKb();
        this.lastTimeMillis = System.currentTimeMillis();
        this.timer = new Timer();
        // The first sample fires after one second, then once every second.
        this.timer.schedule(this.sampleTask, 1000L, 1000L);
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.handler.removeMessages(100);
    }

    private Timer timer;


    private long lastTrafficKb = 0L;
    private long lastTimeMillis = 0L;

    TimerTask sampleTask = new TrafficTimerTask(this);

    public TrafficSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
