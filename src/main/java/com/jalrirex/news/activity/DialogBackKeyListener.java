/*
 * Dismisses the dialog and closes the activity when the back key goes down while the dialog has
 * focus.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器，关闭 Dialog 时同时关闭 Activity
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    private final TxtImgRefreshCopyActivity activity;

    DialogBackKeyListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Matching ACTION_DOWN alone keeps the close from running a second time on the key-up
        // event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            activity.closeActivity();
        }
        // False is returned, so the event is not consumed and the dialog's default back handling
        // also proceeds.
        return false;
    }
}
