/*
 * Dialog button listener for NXFindPwdActivity whose click only dismisses the dialog that raised
 * it, whatever the button index.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class NXFindPwdDismissListener implements DialogInterface.OnClickListener {

    final NXFindPwdActivity activity;

    NXFindPwdDismissListener(NXFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
