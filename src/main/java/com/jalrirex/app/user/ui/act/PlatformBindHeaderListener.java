/*
 * Validates the bind form when the header's right button is pressed. Once the checks pass, it
 * sends the code and an encoded phone-and-password block to the bind-mobile endpoint, with
 * bind.submitCallback taking the reply. The left button closes the screen.
 */
package com.jalrirex.app.user.ui.act;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.api.UserApi2;

class PlatformBindHeaderListener implements HeaderView.ClickCallback {

    final PlatformBind bind;
    @Override
    public void onRightClick() {

        String code = bind.codeEdit.getText().toString().trim();
        // Checks run in order (code, password, confirmation) and stop at the first failure, so
        // only one toast shows. For example, pwd "abc" with pwdAgain "abd" toasts the mismatch and
        // sends nothing.
        if (!ObjectUtils.isNotEmpty(code)){
            ToastUtil.showToastLong(bind.context,"请输入验证码");
            return;
        }
        String pwd = bind.pwdEdit.getText().toString().trim();
        String pwdAgain = bind.pwdAgainEdit.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(pwd)){
            ToastUtil.showToastLong(bind.context,"请输入密码");
            return;
        }
        if (!pwd.equals(pwdAgain)){
            ToastUtil.showToastLong(bind.context,"两次密码不一致");
            return;
        }

        bind.showLoading("请稍候...");

        String data = SecTool.encode2(new String[]{bind.phone,pwd+""});
        UserApi2.getInstance().bindMobile(UserSession.getAuth(), bind.phone, data, code, bind.unbind, bind.submitCallback);

    }

    PlatformBindHeaderListener(PlatformBind bind) {
        this.bind = bind;
    }

    @Override
    public void onLeftClick() {
        bind.finish();
    }
}
