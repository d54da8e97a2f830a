/*
 * Dialog confirm listener with the same steps as the reload confirm: dismiss, set isSubmitting to
 * true, then call submitUserInfo.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoRetryConfirm implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    UserInfoRetryConfirm(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
        // 确定修改
        activity.isSubmitting = true;
        activity.submitUserInfo();
    }
}
