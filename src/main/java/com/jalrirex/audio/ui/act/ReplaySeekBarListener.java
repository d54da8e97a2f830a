/*
 * Seeks the replay when the user releases the seek bar; progress-change and touch-start events are
 * ignored.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;
import android.widget.SeekBar;

import core.util.base.HashUtils;

/**
 * 进度条拖动监听（回放页）
 */
class ReplaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioReplayActivity activity;

    ReplaySeekBarListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The play button gives way to the progress bar while the service restarts from the new
        // url.
        activity.playButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // Progress is read as thousandths of the duration: a duration of 600000 with progress 250
        // gives 150000. Multiplying before dividing keeps the result from truncating to whole
        // thousandths.
        activity.playOffset = activity.duration * seekBar.getProgress() / 1000L;
        activity.playUrl = activity.buildPlayUrl(activity.playOffset);
        activity.startAudioService(1);

        // The current time label is updated only when it exists.
        if (activity.timeCurrent != null) {
            activity.timeCurrent.setText(HashUtils.formatTime(activity.playOffset));
        }
    }
}
