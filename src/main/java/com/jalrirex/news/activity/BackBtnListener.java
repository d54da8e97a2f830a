/*
 * Handles the back button of the cast view. It leaves casting, then posts a video check if a
 * refresh was held back, or else if a video view exists that is not marked paused and is neither
 * playing nor completed.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;

class BackBtnListener implements DLNAView.OnBackBtnClickListener {

    final TxtImgRefreshCopyActivity activity;

    BackBtnListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackBtnClick(View v) {
        activity.quitDlna();

        if (activity.pendingRefresh) {
            // A held-back refresh is cleared before the check is posted, so it fires only once.
            activity.pendingRefresh = false;
            activity.postVideoCheck();
        } else if (ObjectUtils.isNotEmpty(activity.videoView) && !activity.videoPaused) {
            if (!activity.videoView.isPlaying() && !activity.videoView.isCompleted()) {
                activity.postVideoCheck();
            }
        }
    }
}
