/*
 * Dismisses whichever dialog it is attached to, with no other effect.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

/**
 * 关闭对话框监听器
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {

    private final MyPublishReadliyshootView publishView;

    DismissDialogListener2(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
