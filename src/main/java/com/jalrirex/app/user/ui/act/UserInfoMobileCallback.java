/*
 * Cancellation dialog callback that chooses how an unregister goes ahead once confirmed; giving up
 * does nothing.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.cancellation.dialog.CancellationDialog;
import core.util.base.ObjectUtils;

class UserInfoMobileCallback implements CancellationDialog.CancellationCallback {
    final UserInfoActivity activity;
    UserInfoMobileCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiveUp(View view) {
    }

    @Override
    public void onConfirm(View view) {
        // A checked, non-empty mobile number gets the unregister code sent and the mobile dialog
        // shown. Otherwise submitUnregister runs at once with an empty string.
        if (UserSession.getUserInfo().isMobile_checked() && ObjectUtils.isNotEmpty(UserSession.getUserInfo().getMobile())) {
            activity.sendUnregisterCode();
            activity.showMobileDialog();
        } else {//未绑定手机号
            activity.submitUnregister("");
        }
    }
}
