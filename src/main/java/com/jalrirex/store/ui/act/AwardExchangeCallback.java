/*
 * Handles the reply to the request that claims or exchanges an award from
 * Cdtv5GetAwardToMailActivity. A network error switches the loading view to its error state, while
 * any reply hides it. On code 0 it reloads the award, toasts the server message and sends a
 * broadcast so other components can react. Other codes only toast the message.
 */
package com.jalrirex.store.ui.act;

import android.content.Intent;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 中奖领取/兑换请求回调
 */
class AwardExchangeCallback extends JsonCallback<SingleResult<ObjResult>> {

    final Cdtv5GetAwardToMailActivity activity;
    AwardExchangeCallback(Cdtv5GetAwardToMailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ObjResult> response) {
        activity.dismissLoading();
        activity.loadingView.hide();
        if(!ObjectUtils.isNotEmpty(response))
            return;
        if(0 == response.getCode()){
            //兑换成功
            activity.loadAward();

            ToastUtil.show(activity.context, response.getMessage());

            //发送广播
            Intent intent = new Intent();
            // Receivers must listen for the action "cn.norridex.award"; they get isGet set to true.
            intent.putExtra("isGet", true);
            intent.setAction("cn.norridex.award");
            activity.sendBroadcast(intent);

        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
