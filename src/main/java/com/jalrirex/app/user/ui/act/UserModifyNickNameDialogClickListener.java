/*
 * Handles the confirm dialog for a nickname change. OK encodes the nickname and password, shows
 * loading, sends the change with activity.modifyCallback as the reply handler, then dismisses the
 * dialog; cancel only dismisses it. Clicks from any other view id are ignored.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.common.ui.dialog.SureSubmitDialog.OnDialogClickListener;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;

class UserModifyNickNameDialogClickListener implements OnDialogClickListener {

    final UserModifyNickNameActivity activity;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            String data = SecTool.encode2(new String[]{activity.nickname, activity.pwd});
            activity.showDataLoading();
            UserApi2.getInstance().changeUsername("app", data, activity.modifyCallback);
            activity.confirmDialog.dismiss();
        } else if (id == R.id.button_cancle) {
            activity.confirmDialog.dismiss();

        }
    }

    UserModifyNickNameDialogClickListener(UserModifyNickNameActivity activity) {
        this.activity = activity;
    }
}
