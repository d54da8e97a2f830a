/*
 * On the DLNA quit button, does the same as the back button: quits casting on the activity, then
 * schedules the delayed refresh.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/** Handles the DLNA quit button click. */
class QuitButtonListener implements DLNAView.OnQuitBtnClickListener {
    final VideoDBActivity activity;

    QuitButtonListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitBtnClick(View v) {
        activity.quitDlna();
        activity.scheduleDelayedRefresh();
    }
}
