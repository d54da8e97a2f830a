/*
 * Reacts to a tap on the comment content area in landscape: it hides the video controls at once
 * and calls setTopTitleMode with the top title bar's current visibility.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * Toggle listener for fullscreen title visibility.
 */
class TwLiveDetailCommentToggleListener implements LiveCommentListView.ContentClickListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailCommentToggleListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentClick() {
        // In portrait mode the tap does nothing.
        if (!activity.portraitMode) {
            if (ObjectUtils.isNotEmpty(activity.videoView)) {
                activity.videoView.hideControlsNow();
            }
            // Passes true when the top title bar is visible now.
            activity.setTopTitleMode(activity.topTitleLayout.getVisibility() == View.VISIBLE);
        }
    }
}
