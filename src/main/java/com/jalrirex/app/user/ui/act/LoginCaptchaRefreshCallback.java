/*
 * Handles the reply to a captcha refresh for LoginActivity. On success the image code string is
 * decoded with HashUtils, turned into a bitmap and shown in verificationImg. On failure a toast
 * shows the server message, or a fixed error text for network errors.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.model.LoginBackInfo;

import core.util.base.HashUtils;
import core.util.base.ImageUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LoginCaptchaRefreshCallback extends JsonCallback<SingleResult<LoginBackInfo>> {
    final LoginActivity activity;

    LoginCaptchaRefreshCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        ToastUtil.show(activity.context, "刷新验证码错误");
    }

    @Override
    public void onResponse(SingleResult<LoginBackInfo> response)
    {
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0)
        {
            // Joining the image code to an empty string turns a null code into the text "null"
            // before decoding, rather than passing null.
            activity.verificationImg.setImageBitmap(ImageUtils.toBitmap(HashUtils.decode("" + response.getData().getImageCode())));
        }
        else {
            ToastUtil.show(activity.context, "" + response.getMessage());
        }
    }
}
