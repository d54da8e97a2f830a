/*
 * Dialog button listener that dismisses the dialog and nothing more, whichever button was pressed.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class AuthDismissListener implements  DialogInterface.OnClickListener {
    final AuthenticationPhoneActivity activity;
    AuthDismissListener(AuthenticationPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface,int i) {
        dialogInterface.dismiss();
    }
}
