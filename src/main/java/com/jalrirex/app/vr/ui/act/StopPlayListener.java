/*
 * Handles the negative button of the mobile-data dialog. It clears the showing flag, dismisses the
 * dialog and calls closeActivity, which sets the playback position as the result.
 */
package com.jalrirex.app.vr.ui.act;

import android.content.DialogInterface;

/** 停止播放 */
class StopPlayListener implements DialogInterface.OnClickListener {
    private final VRActivity activity;

    StopPlayListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiDialogShowing = false;
        dialog.dismiss();
        activity.closeActivity();
    }
}
