/*
 * TimerTask that calls reportSpeed on its TrafficSpeedMonitor each time the Timer fires, on the
 * Timer's own thread.
 */
package com.jalrirex.app.common.util;

import java.util.TimerTask;

class TrafficTimerTask extends TimerTask {
    final TrafficSpeedMonitor speedMonitor;

    TrafficTimerTask(TrafficSpeedMonitor speedMonitor) {
        this.speedMonitor = speedMonitor;
    }

    public void run() {
        this.speedMonitor.reportSpeed();
    }
}
