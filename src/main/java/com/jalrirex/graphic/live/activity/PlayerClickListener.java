/*
 * Handles the video view's full button, but only for vertical video. It shows the fullscreen
 * layout when the view is fullscreen and the portrait layout otherwise; clicks on non-vertical
 * video do nothing.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class PlayerClickListener implements CustomVideoView.FullButtonClickListener {

    final TwLiveDetailActivity activity;

    PlayerClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullButtonClick(View view) {
        //切换图文竖屏视频播放界面
        if (activity.videoView.isVerticalVideo()) {
            if (activity.videoView.isFullscreen()) {
                activity.showFullscreenLayout();
            } else {
                activity.showPortraitLayout();
            }
        }
    }
}
