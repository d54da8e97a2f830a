/*
 * Closes the hosting activity when the back key is pressed while a dialog has key focus,
 * dismissing the dialog before the activity.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器，控制对话框返回键行为（关闭 Activity）
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    private final TxtImgRefreshCopyActivity activity;

    BackKeyListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so one press closes the activity once rather than again on
        // the key release.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            activity.closeActivity();
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still runs
        // afterwards.
        return false;
    }
}
