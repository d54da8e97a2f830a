/*
 * Reports a seek to the report view's optional progress listener only when the finger leaves the
 * bar, so dragging does not seek on each step.
 */
package com.jalrirex.audioreport.view;

import android.widget.SeekBar;

import core.util.base.ObjectUtils;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AudioReportView audioReportView;

    ProgressSeekListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 滑动结束后，更新当前播放的位置
        if (ObjectUtils.isNotEmpty(audioReportView.progressListener)) {
            // The final bar value is passed as is; a null progressListener means the seek is
            // dropped.
            audioReportView.progressListener.onProgressChanged(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
