/*
 * Handles the result of a captcha refresh request for the phone login screen. A network error
 * shows a toast. A response with code 0 replaces the image in the activity's verificationImage,
 * and any other code shows the server message.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.model.LoginBackInfo;
import core.util.base.BitmapUtils;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class CaptchaRefreshCallback extends JsonCallback<SingleResult<LoginBackInfo>> {
    final LoginPhoneActivity activity;
    CaptchaRefreshCallback(LoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, "刷新验证码错误");
    }

    @Override
    public void onResponse(SingleResult<LoginBackInfo> response) {
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if(response.getCode() == 0) {
            // The image code string from the response data is decoded with HashUtils.decode,
            // turned into a bitmap and shown in place of the old captcha.
            activity.verificationImage.setImageBitmap(BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode()+"")));
        } else {
            ToastUtil.show(activity.context, response.getMessage()+"");
        }
    }
}
