/*
 * Play-once choice of the mobile data prompt: it closes the dialog, sets trafficCheckSkipped, and
 * sends play command 1.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;

/**
 * 流量提示弹窗 - "单次播放"按钮回调
 */
class PlayOnceDialogListener implements DialogInterface.OnClickListener {

    final AudioActivity activity;

    PlayOnceDialogListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.trafficCheckSkipped = true;
        activity.sendPlayCommand(1);
        // Only in the one_time notice mode is the no-Wi-Fi notice flag also set to true.
        if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
            NoWifiPrefs.setNoWifiNotice(true);
        }
    }
}
