/*
 * On the DLNA back button, leaves casting through the activity and then schedules its delayed
 * refresh, in that order.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/** Handles the DLNA back button click. */
class BackButtonListener implements DLNAView.OnBackBtnClickListener {
    final VideoDBActivity activity;

    BackButtonListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackBtnClick(View v) {
        activity.quitDlna();
        activity.scheduleDelayedRefresh();
    }
}
