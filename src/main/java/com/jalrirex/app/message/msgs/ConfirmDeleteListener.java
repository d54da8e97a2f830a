/*
 * Closes the delete confirmation and asks the presenter to delete the message whose id
 * MsgPopupListener stored in selectedMsgId before the dialog was shown.
 */
package com.jalrirex.app.message.msgs;

import android.content.DialogInterface;

/**
 * 确认删除消息
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final MsgsActivity activity;

    ConfirmDeleteListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.deleteMsg(activity.selectedMsgId);
    }
}
