/*
 * Dialog button listener whose click only dismisses the dialog, leaving the list and its data
 * untouched.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final UserReadliyshootView view;
    CancelDialogListener(UserReadliyshootView view){
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
