/*
 * Dialog button listener for UserInfoActivity that dismisses the dialog, then opens
 * VestManageActivity, whatever the button index.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

import core.util.base.ActivityNav;

class UserInfoVestDialogListener2 implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    UserInfoVestDialogListener2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ActivityNav.startActivity(activity.context, VestManageActivity.class);
    }

}
