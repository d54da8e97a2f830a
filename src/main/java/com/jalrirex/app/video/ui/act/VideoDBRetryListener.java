package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

/**
 * Switches from local playback to the DLNA view for currentContent.
 */
class VideoDBRetryListener implements CustomVideoView.DlnaClickListener {
    final VideoDBActivity activity;

    VideoDBRetryListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDlnaClick(View view) {
        if (ObjectUtils.isNotEmpty(activity.floatView))
            activity.floatView.dismiss();
        // Progress is saved, local playback paused and orientation changes switched off before the
        // DLNA view opens.
        activity.saveProgress();
        activity.hideMiniControl();
        activity.videoView.pausePlay();
        activity.orientationListener.disable();
        activity.showDlnaView(activity.currentContent);
        activity.dlnaView.show();
        activity.dlnaView.searchAnim(true);
        activity.dlnaView.setData(activity.dlnaBean);
    }
}
