/*
 * Handles the result of sending a find-password verification code. Loading is dismissed on every
 * outcome, and a network error shows the common HTTP error text. Code 0 disables the get-code
 * button, starts the activity's countdown and toasts the message. Code 20308 only toasts the
 * message, and any other code shows it through showNotice.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class NxFindPwdSendCallback extends JsonCallback<SingleResult<String>> {
    final NXFindPwdActivity activity;
    NxFindPwdSendCallback(NXFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {//发送成功
            // Disabling the button before the countdown starts blocks further taps while it runs.
            activity.getCodeButton.setEnabled(false);
            // 开始倒计时
            activity.codeTimer.start();

            // 返回提示
            ToastUtil.show(activity.context, response.getMessage());
        } else if(20308 == response.getCode()) {
            ToastUtil.show(activity.context, response.getMessage());
        } else {
            activity.showNotice(response.getMessage());
        }
    }
}
