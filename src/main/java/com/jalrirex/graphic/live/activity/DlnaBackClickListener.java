/*
 * Handles the DLNA view's back button. It resets the activity's DLNA view state first and then
 * schedules a delayed seek.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

class DlnaBackClickListener implements DLNAView.OnBackBtnClickListener {

    final TwLiveDetailActivity activity;

    DlnaBackClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackBtnClick(View mView) {
        activity.resetDlnaView();
        activity.postDelayedSeek();
    }
}
