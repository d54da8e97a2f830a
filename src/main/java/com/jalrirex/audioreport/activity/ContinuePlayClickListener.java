/*
 * Positive button of the mobile-network dialog: it retries playback after the user agrees to use
 * mobile data.
 */
package com.jalrirex.audioreport.activity;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;

class ContinuePlayClickListener implements DialogInterface.OnClickListener {

    final AudioReportActivity activity;

    ContinuePlayClickListener(AudioReportActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        // Must be set before retrying, or sendPlayCommand would show the dialog again.
        activity.wifiConfirmed = true;
        activity.sendPlayCommand(1);
        // In "one_time" mode the notice is recorded as shown, so sendPlayCommand stops asking.
        if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
            NoWifiPrefs.setNoWifiNotice(true);
        }
    }
}
