/*
 * Handles the positive button of the mobile-data dialog. It clears the showing flag and dismisses
 * the dialog. It then either requests a play address when loadOnStart is set, or resumes the
 * current player and restarts the 990 progress ticks.
 */
package com.jalrirex.app.vr.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.vr.R;

/** 继续播放 */
class ContinuePlayListener implements DialogInterface.OnClickListener {
    private final VRActivity activity;

    ContinuePlayListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiDialogShowing = false;
        dialog.dismiss();
        if (activity.loadOnStart) {
            activity.loadPlayUrl(activity.videoUrl);
        } else {
            activity.pauseIv.setImageResource(R.drawable.lb_zt_an);
            activity.videoPlayer.getPlayer().start();
            activity.playbackHandler.sendEmptyMessage(990);
        }
    }
}
