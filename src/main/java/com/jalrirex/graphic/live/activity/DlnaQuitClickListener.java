/*
 * Handles the DLNA view's quit button. It resets the activity's DLNA view state first and then
 * schedules a delayed seek.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

class DlnaQuitClickListener implements DLNAView.OnQuitBtnClickListener {

    final TwLiveDetailActivity activity;

    DlnaQuitClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitBtnClick(View mView) {
        activity.resetDlnaView();
        activity.postDelayedSeek();
    }
}
