/*
 * Handles a dialog button by dismissing the dialog and nothing else, leaving the activity and any
 * pending action untouched.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;

/**
 * 简单的取消对话框监听器，点击后仅关闭对话框
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final TxtImgRefreshCopyActivity activity;

    DismissDialogClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
