/*
 * Handles the claim reply for NXDHSWActivity. Code 0 sets RESULT_OK so the caller can see the
 * claim succeeded, then finishes the activity and toasts success. Other codes show a failure
 * toast, and a null reply does nothing beyond dismissing the loader.
 */
package com.jalrirex.store.ui.act;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.store.R;

import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 兑换请求回调
 */
class SwExchangeCallback extends JsonCallback<SingleResult<String>> {

    final NXDHSWActivity activity;
    SwExchangeCallback(NXDHSWActivity activity){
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
        if(null == response)
            return;
        if(0 == response.getCode()){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // The application context is used because the activity has just been finished.
            ToastUtil.show(activity.context.getApplicationContext(), "领取成功");
        } else {
            ToastUtil.show(activity.context, "兑换失败");
        }
    }
}
