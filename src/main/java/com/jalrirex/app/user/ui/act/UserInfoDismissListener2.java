/*
 * Dialog button listener for UserInfoActivity whose click only dismisses the dialog that raised
 * it, whatever the button index.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoDismissListener2 implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    UserInfoDismissListener2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
