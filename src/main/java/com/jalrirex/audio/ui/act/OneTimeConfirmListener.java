/*
 * Confirm handler for the mobile-data notice: dismisses the dialog, marks the notice as shown on
 * the activity and sends play command 1.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;

class OneTimeConfirmListener implements DialogInterface.OnClickListener {
    final AudioBroadcastActivity activity;

    OneTimeConfirmListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mobileNoticeShown = true;
        activity.sendPlayCommand(1);
        String mode = NoWifiPrefs.getNoWifiNoticeMode();
        // The choice is saved to preferences only in one_time mode; other modes save nothing.
        if ("one_time".equals(mode)) {
            NoWifiPrefs.setNoWifiNotice(true);
        }
    }
}
