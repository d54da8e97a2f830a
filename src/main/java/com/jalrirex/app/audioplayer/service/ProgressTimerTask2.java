/*
 * Timer task that, on each run, broadcasts a progress intent with percent, duration, current
 * position and url, but only while a player exists and is playing. Nothing is sent while playback
 * is paused or stopped.
 */
package com.jalrirex.app.audioplayer.service;

import android.content.Intent;

import java.util.TimerTask;

class ProgressTimerTask2 extends TimerTask {

    final AudioPlayServiceVitamio service;

    ProgressTimerTask2(AudioPlayServiceVitamio service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = null;//广播更新播放进度
        try {
            if (service.player != null && service.player.isPlaying()) {
                intent = new Intent();
                intent.setAction("com.norridex.audio_play");
                if (0 != service.player.getDuration()) {
                    // Percent is position * 100 / duration in whole numbers, e.g. 45000 ms of
                    // 180000 ms gives 25. A zero duration sends 0 instead, so the division is
                    // never reached.
                    intent.putExtra("pos", service.player.getCurrentPosition() * 100 / service.player.getDuration());
                } else {
                    intent.putExtra("pos", 0);
                }
                intent.putExtra("duration", service.player.getDuration());
                intent.putExtra("currentPostion", service.player.getCurrentPosition());
                if (service.url != null) {
                    intent.putExtra("url", service.url);
                }
                service.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any exception from the player is printed and that tick is skipped. Because it is
            // caught, the exception never leaves run and the timer keeps scheduling this task.
            e.printStackTrace();
        }
    }
}
