/*
 * On the casting mini control's quit button, resets the activity's DLNA view and then schedules a
 * delayed seek, in that order.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * Listener handling the quit button of the DLNA mini control.
 */
class DlnaQuitClickListener2 implements DLNAControlMiniView.OnQuitBtnClickListener {

    private final TwLiveDetailActivity activity;

    DlnaQuitClickListener2(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitBtnClick(View button) {
        activity.resetDlnaView();
        activity.postDelayedSeek();
    }
}
