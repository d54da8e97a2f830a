/*
 * Maps the 0 to 1000 seek bar to player time. During a drag it shows the target time and holds off
 * the progress and hide messages. On release it seeks, clears isSeeking and restarts both
 * messages.
 */
package com.jalrirex.app.vr.ui.act;

import android.widget.SeekBar;

import core.util.base.HashUtils;

/** Seek bar listener — handles seeking */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VRActivity activity;

    SeekBarListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long duration = activity.videoPlayer.getPlayer().getDuration();
        // Progress 500 of a 240,000 ms duration gives 240,000*500/1000 = 120,000 ms. This also
        // runs for PlaybackHandler's own setProgress calls, not only for user drags.
        long seekPos = duration * progress / 1000;
        activity.leftTimeText.setText(HashUtils.formatTime(seekPos));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
        // Stopping 990 keeps PlaybackHandler from pulling the thumb back to the playing position
        // mid-drag.
        activity.playbackHandler.removeMessages(990);
        activity.playbackHandler.removeMessages(991);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = activity.videoPlayer.getPlayer().getDuration();
        long seekPos = duration * seekBar.getProgress() / 1000;
        activity.videoPlayer.getPlayer().seekTo(seekPos);
        activity.isSeeking = false;
        activity.playbackHandler.sendEmptyMessage(990);
        activity.playbackHandler.sendEmptyMessageDelayed(991, 3000);
    }
}
