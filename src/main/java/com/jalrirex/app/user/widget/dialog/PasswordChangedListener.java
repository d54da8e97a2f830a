/*
 * Copies each change of the grid input into the picture-code dialog's code field, which the
 * confirm and verify steps read.
 */
package com.jalrirex.app.user.widget.dialog;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 验证码输入监听
 */
class PasswordChangedListener implements GridPasswordView.OnPasswordChangedListener {
    final PictureCodeDialog owner;

    PasswordChangedListener(PictureCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onInputFinish(String psw) {
    }

    @Override
    public void onTextChanged(String psw) {
        //缓存输入的验证码
        owner.code = psw;
    }
}
