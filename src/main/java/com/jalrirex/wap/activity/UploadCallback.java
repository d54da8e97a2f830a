/*
 * Handles the server reply to an image upload from the web page. Both paths dismiss the loading
 * indicator first. On code 0 with data, it passes the thumbnail and large image urls to the page's
 * forum_add_img function; other codes show the server's message, and a network failure shows a
 * toast.
 */
package com.jalrirex.wap.activity;

import android.util.Log;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UploadWebImgBean;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ToastUtil;

class UploadCallback extends JsonCallback<SingleResult<UploadWebImgBean>> {
    final WebInnerOpenActivity activity;

    UploadCallback(WebInnerOpenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.appContext, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<UploadWebImgBean> response) {
        activity.dismissLoading();
        // A null response ends quietly once the loading indicator is gone.
        if (null == response) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            activity.dismissLoading();
            ToastUtil.show(activity.appContext, "上传成功");
            UploadWebImgBean bean = response.getData();
            if (bean != null) {
                activity.webView.loadUrl("javascript:forum_add_img(\"" + bean.getThumb() + "\",\"" + bean.getBig() + "\")");
            } else {
                ToastUtil.show(activity.appContext, "上传未成功");
            }
            Log.e("bean", "bean==" + bean);
        } else {
            ToastUtil.show(activity.appContext, response.getMessage());
        }
    }
}
