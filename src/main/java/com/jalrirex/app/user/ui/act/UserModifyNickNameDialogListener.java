/*
 * Handles the tip dialog's buttons: OK finishes the activity and then dismisses the dialog, while
 * cancel only dismisses it and leaves the user on the nickname screen. Other view ids are ignored.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.common.ui.dialog.SureSubmitDialog.OnDialogClickListener;
import com.jalrirex.app.user.R;

class UserModifyNickNameDialogListener implements OnDialogClickListener {

    final UserModifyNickNameActivity activity;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            activity.finish();
            activity.tipDialog.dismiss();
        } else if (id == R.id.button_cancle) {
            activity.tipDialog.dismiss();

        }
    }

    UserModifyNickNameDialogListener(UserModifyNickNameActivity activity) {
        this.activity = activity;
    }
}
