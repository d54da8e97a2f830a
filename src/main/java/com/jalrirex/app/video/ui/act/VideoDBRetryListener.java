/*
 * Handles the player's DLNA button. It dismisses the float view if one is shown, saves the
 * playback record and calls quitDlna. It then pauses local playback, stops orientation tracking
 * and shows the DLNA view searching, with data built for the current content.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

class VideoDBRetryListener implements CustomVideoView.OnDlnaBtnClickListener {
    final VideoDBActivity activity;

    VideoDBRetryListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDlnaBtnClickListener(View view) {
        if (ObjectUtils.isNotEmpty(activity.floatView))
            activity.floatView.dismiss();
        activity.saveRecord();
        activity.quitDlna();
        activity.videoView.pausePlayback();
        activity.orientationListener.disable();
        VideoDBActivity.buildDlnaBeanFor(activity, activity.currentContent);
        activity.dlnaView.show();
        activity.dlnaView.searchAnim(true);
        activity.dlnaView.setData(activity.dlnaBean);
    }
}
