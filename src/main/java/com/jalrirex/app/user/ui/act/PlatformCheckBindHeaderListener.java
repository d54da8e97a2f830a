/*
 * Header callbacks for the check-bind screen. The right button sends the typed phone for
 * validation under the field name "mobile", with the current auth token and bind.bindErrorCallback
 * as the reply handler; an empty field only toasts a prompt. The left button closes the screen.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.common.util.UserSession;

class PlatformCheckBindHeaderListener implements HeaderView.ClickCallback {

    final PlatformCheckBind bind;
    @Override
    public void onRightClick() {
        String phone = bind.phoneEdit.getText().toString();
        if (ObjectUtils.isNotEmpty(phone)) {
            bind.showLoading("请稍候...");
            UserApi2.getInstance().validateField(UserSession.getAuth(),"mobile",phone, bind.bindErrorCallback);
        } else {
            ToastUtil.showToastLong(bind.context, "请输入手机号");
        }
    }

    @Override
    public void onLeftClick() {
        bind.finish();
    }

    PlatformCheckBindHeaderListener(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
