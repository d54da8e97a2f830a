/*
 * Handles the server reply to a web image upload. Network errors and non-zero codes show a toast,
 * a null reply is only logged, and code 0 with data passes the thumbnail and large image URLs into
 * the page.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.util.Log;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UploadWebImgBean;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UploadCallback extends JsonCallback<SingleResult<UploadWebImgBean>> {

    final CommonWebView webView;

    UploadCallback(CommonWebView commonWebView) {
        webView = commonWebView;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(webView.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<UploadWebImgBean> singleResult) {
        if (singleResult == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (singleResult.getCode() == 0) {
            ToastUtil.show(webView.context, "上传成功");
            UploadWebImgBean bean = singleResult.getData();
            if (bean != null) {
                // Example: with thumb t.jpg and big b.jpg the script becomes
                // javascript:forum_add_img("t.jpg","b.jpg").
                String url = "javascript:forum_add_img(\"" + bean.getThumb() + "\"," + "\"" + bean.getBig() + "\")";
                webView.webView.loadUrl(url);
            } else {
                ToastUtil.show(webView.context, "上传未成功");
            }
            Log.e("bean", "bean==" + bean);
            return;
        }
        ToastUtil.show(webView.context, singleResult.getMessage());
    }
}
