/*
 * Confirm handler that closes its dialog and then opens the activity's area picker through the
 * location listener that owns it.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoConfirmListener implements DialogInterface.OnClickListener {

    final UserInfoActivity.UserLocationListener owner;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.showAreaPicker();
    }

    UserInfoConfirmListener(UserInfoActivity.UserLocationListener owner) {
        this.owner = owner;
    }
}
