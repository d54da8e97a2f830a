/*
 * Handles a tap in the gender dialog: the tapped index picks an entry of activity.genders, which
 * is stored, sent to updateProfile under "gender", and then the dialog closes.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

/**
 * 性别选择
 */
class GenderPickListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    GenderPickListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedGender = activity.genders[which];
        activity.updateProfile("gender",activity.genders[which]);
        dialog.dismiss();
    }
}
