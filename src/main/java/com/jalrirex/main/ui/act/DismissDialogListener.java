/*
 * Dialog button handler for SettingActivity that closes the dialog, whichever button was pressed.
 */
package com.jalrirex.main.ui.act;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
