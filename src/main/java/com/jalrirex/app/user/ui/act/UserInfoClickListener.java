package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.user.cancellation.dialog.CancellationDialog.CancellationCallback;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * Callback for the cancellation dialog; both buttons hand work back to the owning
 * UserInfoActivity.
 */
class UserInfoClickListener implements CancellationCallback {

    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        // the entered verification code is carried in the view's tag
        String code = (String) view.getTag();
        // A tag that ObjectUtils treats as empty stops here with a prompt, so submitUnregister
        // never gets an empty code.
        if (!ObjectUtils.isNotEmpty(code)) {
            ToastUtil.show(activity.context, "请输入验证码");
            return;
        }
        activity.submitUnregister(code);
    }

    @Override
    public void onGiveUp(View view) {
        activity.sendUnregisterCode();
    }

}
