/*
 * Handles the reply to an image upload from the web view. On code 0 it shows a success toast and
 * passes the thumbnail and large image URLs to the page's forum_add_img function. Network errors,
 * non-zero codes and a missing payload each show a toast.
 */
package com.jalrirex.main.ui.view.webview;

import android.util.Log;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UploadWebImgBean;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class ImageUploadCallback extends JsonCallback<SingleResult<UploadWebImgBean>> {

    final OpenWebView openWebView;

    ImageUploadCallback(OpenWebView openWebView) {
        this.openWebView = openWebView;
    }

    @Override
    public void onError(Call call, Exception exception) {
        ToastUtil.show(this.openWebView.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<UploadWebImgBean> singleResult) {
        // A null reply is only logged, with no toast.
        if (singleResult == null) {
            Logger.debug("--------->response==null");
        } else if (singleResult.getCode() == 0) {
            ToastUtil.show(this.openWebView.context, "上传成功");
            UploadWebImgBean bean = singleResult.getData();
            // A code 0 reply without data still shows the success toast first, followed by a
            // failure toast.
            if (bean != null) {
                this.openWebView.webView.loadUrl("javascript:forum_add_img(\"" + bean.getThumb() + "\",\"" + bean.getBig() + "\")");
            } else {
                ToastUtil.show(this.openWebView.context, "上传未成功");
            }
            Log.e("bean", "bean==" + bean);
        } else {
            // A non-zero code shows the server's own message.
            ToastUtil.show(this.openWebView.context, singleResult.getMessage());
        }
    }
}
