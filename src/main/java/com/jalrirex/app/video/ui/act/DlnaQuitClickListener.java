/*
 * Handles the mini casting control's quit button: the activity leaves DLNA casting first and then
 * schedules its delayed refresh.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

class DlnaQuitClickListener implements DLNAControlMiniView.OnQuitBtnClickListener {
    final VideoDBActivity activity;

    DlnaQuitClickListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onQuitBtnClick(View view) {
        activity.quitDlna();
        activity.scheduleDelayedRefresh();
    }
}
