/*
 * Closes the delete confirmation on its negative button without calling the presenter, so nothing
 * is deleted and selectedMsgId stays as it was.
 */
package com.jalrirex.app.message.msgs;

import android.content.DialogInterface;

/**
 * 取消删除消息
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final MsgsActivity activity;

    CancelDialogListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
