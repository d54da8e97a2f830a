/*
 * Handles the send-verification-code response on LoginCodeActivity: success disables the send
 * button and starts codeTimer, while transport errors, null responses and nonzero codes re-enable
 * the button so the user can retry at once. The loading indicator is dismissed on every path.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 验证码登录页，发送验证码接口回调
 */
class SendCodeCallback extends JsonCallback<SingleResult<Object>> {

    final LoginCodeActivity activity;

    SendCodeCallback(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context,"验证码发送失败，请稍后重试");
        activity.secondText.setEnabled(true);//发送失败，需要立刻可以重发
    }

    @Override
    public void onResponse(SingleResult<Object> response) {

        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            activity.secondText.setEnabled(true);//发送失败，需要立刻可以重发
            return;
        }

        if (response.getCode() == 0) {
            // 已发送,禁用获取验证码按钮
            activity.secondText.setEnabled(false);
            // 开始倒计时
            activity.codeTimer.start();
            // toast提示
            ToastUtil.show(activity.context, response.getMessage());

        }else{

            // The server's own message is toasted for failure codes, just as for success.
            ToastUtil.show(activity.context, response.getMessage());
            activity.secondText.setEnabled(true);//发送失败，需要立刻可以重发
        }

    }
}
