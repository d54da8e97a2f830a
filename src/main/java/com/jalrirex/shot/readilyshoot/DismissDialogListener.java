/*
 * Dialog button listener for ReadilyshootConListAct; whichever button is pressed, the click just
 * dismisses the dialog.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

/**
 * ReadilyshootConListAct 关闭 Dialog 监听器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    private final ReadilyshootConListAct activity;

    DismissDialogListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
