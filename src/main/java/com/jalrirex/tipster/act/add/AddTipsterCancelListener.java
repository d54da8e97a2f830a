/*
 * Handles a dialog's cancel button: the click only dismisses the dialog, with no navigation and no
 * change to the activity's state.
 */
package com.jalrirex.tipster.act.add;

import android.content.DialogInterface;

/**
 * 权限不足弹窗取消点击
 * 关闭对话框
 */
class AddTipsterCancelListener implements DialogInterface.OnClickListener {

    final AddTipsterActivity activity;

    AddTipsterCancelListener(AddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
