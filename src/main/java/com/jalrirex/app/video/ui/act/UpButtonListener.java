/*
 * On the DLNA up button, shows the activity's mini cast view first and then dismisses the full
 * DLNA view.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/** Handles the DLNA up button click. */
class UpButtonListener implements DLNAView.OnUpBtnClickListener {
    final VideoDBActivity activity;

    UpButtonListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpBtnClick(View v) {
        activity.showMiniView();
        activity.dlnaView.dismiss();
    }
}
