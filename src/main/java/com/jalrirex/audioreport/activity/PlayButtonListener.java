/*
 * Toggles playback from the report view's play button, pausing when the host's isPlaying flag is
 * set and resuming otherwise, so the button depends on that flag being current.
 */
package com.jalrirex.audioreport.activity;

import android.view.View;

import com.jalrirex.audioreport.view.BaseAudioReportView;

class PlayButtonListener implements BaseAudioReportView.PlayBtnClickListener {

    final AudioReportActivity host;

    PlayButtonListener(AudioReportActivity activity) {
        host = activity;
    }

    @Override
    public void onPlayBtnClick(View btnView) {
        if (host.isPlaying) {
            host.pausePlayback();
        } else {
            host.resumePlayback();
        }
    }
}
