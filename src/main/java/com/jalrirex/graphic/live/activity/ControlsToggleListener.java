package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/**
 * Handles touches on the activity's video view. It changes the top title mode only when the
 * activity is not in portrait mode.
 */
class ControlsToggleListener implements CustomVideoView.VideoTouchListener {

    final TwLiveDetailActivity activity;

    ControlsToggleListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoTouch() {
        if (!activity.portraitMode) {
            //如果未播放
            if (!activity.videoView.isPlaying()) {
                activity.setTopTitleMode(true);
            } else {
                activity.setTopTitleMode(false);
            }
        }
    }
}
