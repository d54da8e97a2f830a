/*
 * Handles the reply to a request for a new picture code: it hides the progress dialog and then
 * shows the new image or the server's message.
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
 * 重新刷新验证码的回调
 */
class RefreshCodeCallback extends JsonCallback<SingleResult<LoginBackInfo>> {
    final PictureCodeDialog owner;

    RefreshCodeCallback(PictureCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.dismissProgress();
        ToastUtil.show(owner.context, "刷新验证码错误");
    }

    @Override
    public void onResponse(SingleResult<LoginBackInfo> response) {
        owner.dismissProgress();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // A code of 0 means success; the image data is decoded by HashUtils and turned into a
        // bitmap that replaces only the picture on screen.
        if (response.getCode() == 0) {
            owner.codeImage.setImageBitmap(BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode() + "")));
        } else
            ToastUtil.show(owner.context, "" + response.getMessage());
    }
}
