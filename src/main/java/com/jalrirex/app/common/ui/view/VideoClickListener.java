/*
 * Starts loading the SimpleVideoView's video on click, but only once its videoUrl is non-empty.
 * Otherwise the click is ignored.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class VideoClickListener implements View.OnClickListener {

    final SimpleVideoView videoView;

    VideoClickListener(SimpleVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(videoView.videoUrl)) {
            videoView.loadVideo();
        }
    }
}
