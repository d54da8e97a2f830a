/*
 * Confirm button of the exit dialog: it closes the dialog, then finishes the audio activity.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

/**
 * 退出确认弹窗 - "确定"按钮回调
 */
class ExitDialogListener2 implements DialogInterface.OnClickListener {

    final AudioActivity activity;

    ExitDialogListener2(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish is called on the activity that hosts it.
        dialog.dismiss();
        activity.finish();
    }
}
