/*
 * Handles the picture-code dialog's confirm click by checking that the typed code has at least
 * four characters and then starting verification.
 */
package com.jalrirex.app.user.widget.dialog;

import android.view.View;

import core.util.base.ToastUtil;

/**
 * 确认按钮点击，提交验证码
 */
class GetCodeClickListener implements View.OnClickListener {
    final PictureCodeDialog owner;
    GetCodeClickListener(PictureCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null code or one under four characters, for example "123", gives a toast and no
        // request.
        if (owner.code == null || owner.code.length() < 4) {
            ToastUtil.show(owner.context, "请输入验证码");
            return;
        }
        // Disabled to block repeat submits; verify() or VerifyCodeCallback sets it clickable
        // again.
        owner.confirmView.setClickable(false);
        owner.verify();
    }
}
