/*
 * Handles the video view's full-screen button for vertical videos by hiding or showing the
 * activity's title layout and back view and swapping the view's layout parameters.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class FullScreenClickListener implements CustomVideoView.FullButtonClickListener {

    final VideoPlayerActivity activity;

    FullScreenClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 视频全屏按钮事件监听
     */
    @Override
    public void onFullButtonClick(View v) {
        // For videos that are not vertical, this listener changes nothing.
        if (activity.videoView.isVerticalVideo()) {
            if (activity.videoView.isFullscreen()) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
    }

}
