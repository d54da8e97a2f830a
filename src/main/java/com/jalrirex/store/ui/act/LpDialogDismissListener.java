/*
 * Dialog button listener for NXDHLPActivity that dismisses the dialog on any button press,
 * whichever button it was.
 */
package com.jalrirex.store.ui.act;

import android.content.DialogInterface;

/**
 * Dialog的dismiss监听器
 */
class LpDialogDismissListener implements DialogInterface.OnClickListener {

    final NXDHLPActivity activity;
    LpDialogDismissListener(NXDHLPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
