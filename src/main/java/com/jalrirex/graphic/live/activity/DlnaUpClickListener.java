/*
 * Handles the DLNA view's up button by clearing the DLNA view when present. It then resets the
 * DLNA state and schedules a delayed seek, like the back and quit handlers.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;

class DlnaUpClickListener implements DLNAView.OnUpBtnClickListener {

    final TwLiveDetailActivity activity;

    DlnaUpClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpBtnClick(View mView) {
        // The clear step is skipped when dlnaView is empty, but the reset and the seek still run.
        if (ObjectUtils.isNotEmpty(activity.dlnaView)) {
            activity.dlnaView.clear();
        }
        activity.resetDlnaView();
        activity.postDelayedSeek();
    }
}
