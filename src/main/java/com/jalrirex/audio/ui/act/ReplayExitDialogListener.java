/*
 * Confirm button of the replay page's exit dialog: it dismisses the dialog, then finishes the
 * replay activity.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

/**
 * 退出确认弹窗 - "确定"按钮回调（回放页）
 */
class ReplayExitDialogListener implements DialogInterface.OnClickListener {

    final AudioReplayActivity activity;

    ReplayExitDialogListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
