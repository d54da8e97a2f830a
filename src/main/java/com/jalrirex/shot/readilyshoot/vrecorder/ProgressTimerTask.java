/*
 * A TimerTask for FFmpegPreviewActivity that copies the player's current position into the seek
 * bar while the player is playing.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import java.util.TimerTask;

/**
 * 播放进度：定时把播放位置写到进度条
 */
class ProgressTimerTask extends TimerTask {
    final FFmpegPreviewActivity activity;

    ProgressTimerTask(FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the player cancels this task, so the timer stops
            // running it.
            cancel();
        }
    }
}
