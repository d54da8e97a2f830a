/*
 * Play-once choice of the replay page's mobile data prompt: it closes the dialog, sets
 * dataPromptDisabled and starts the audio service with 1.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;

/**
 * 流量提示弹窗 - "单次播放"按钮回调（回放页）
 */
class ReplayPlayOnceDialogListener implements DialogInterface.OnClickListener {

    final AudioReplayActivity activity;

    ReplayPlayOnceDialogListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.dataPromptDisabled = true;
        activity.startAudioService(1);
        // Only in the one_time notice mode is the no-Wi-Fi notice flag also set to true.
        if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
            NoWifiPrefs.setNoWifiNotice(true);
        }
    }
}
