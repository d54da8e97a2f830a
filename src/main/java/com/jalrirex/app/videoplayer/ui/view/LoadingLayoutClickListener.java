/*
 * Click handler for the loading layout that only logs a debug message on each click and changes no
 * player state.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

import core.util.base.Logger;

class LoadingLayoutClickListener implements View.OnClickListener {
    final View videoView;

    LoadingLayoutClickListener(View videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("mVideoLoadingLayout onclick");
    }
}
