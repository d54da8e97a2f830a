/*
 * Handles the reply to a code verification. It always makes confirm clickable again and hides the
 * progress dialog. On success it tells the listener the code and closes the dialog; otherwise it
 * shows the new picture and the server's message.
 */
package com.jalrirex.app.user.widget.dialog;

import core.util.base.BitmapUtils;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.model.LoginBackInfo;

import okhttp3.Call;

/**
 * 验证码校验回调
 */
class VerifyCodeCallback extends JsonCallback<SingleResult<LoginBackInfo>> {
    final PictureCodeDialog owner;

    VerifyCodeCallback(PictureCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.confirmView.setClickable(true);
        owner.dismissProgress();
        ToastUtil.show(owner.context, "验证码验证错误");
    }

    @Override
    public void onResponse(SingleResult<LoginBackInfo> response) {
        // Done before the null check, so the button comes back even when the response is null.
        owner.confirmView.setClickable(true);
        owner.dismissProgress();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // The listener gets the code as typed in the dialog, and it is called before the
            // dialog is dismissed.
            if (owner.verifiedListener != null) owner.verifiedListener.onVerified(owner.code);
            ToastUtil.show(owner.context, "验证成功");
            owner.dismiss();
        } else {
            // A failed check returns a fresh picture, which replaces the old one so the user must
            // read the new code.
            owner.codeImage.setImageBitmap(BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode() + "")));
            ToastUtil.show(owner.context, "" + response.getMessage());
        }
    }
}
