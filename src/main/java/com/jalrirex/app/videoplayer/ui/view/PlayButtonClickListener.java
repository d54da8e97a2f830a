/*
 * Click handler for the play button layout that only logs a debug message on each click and
 * changes no player state.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

import core.util.base.Logger;

/**
 * 播放按钮点击
 */
class PlayButtonClickListener implements View.OnClickListener {
    final View videoView;

    PlayButtonClickListener(View videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("mPlayVideoBtnLayout onclick");
    }
}
