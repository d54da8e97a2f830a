/*
 * Handles the reply to the award shipping-address list request for Cdtv5GetAwardToMailActivity,
 * and writes each result straight into that activity's fields. On code 0 it stores the list and
 * switches between the no-address and has-address layouts. With addresses present, it copies the
 * first one flagged default into activity.address and calls showAddress to render it. Other codes
 * toast the server message, and network errors toast the common HTTP error string; every path
 * first dismisses the loading indicator.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.store.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 中奖奖品收货地址列表请求回调
 */
class AwardAddressLoadCallback extends JsonCallback<ListResult<UserAddress>> {

    final Cdtv5GetAwardToMailActivity activity;
    AwardAddressLoadCallback(Cdtv5GetAwardToMailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<UserAddress> response) {
        // Dismissed before any branch, so the indicator also goes away when the reply is null.
        activity.dismissLoading();

        if(null == response){
            Logger.debug("--------->response==null");
            return;
        }

        if(0 == response.getCode()){
            activity.addressList = response.getData();
            if(!ObjectUtils.isNotEmpty(activity.addressList)){
                //显示添加地址的按钮
                activity.noAddressLayout.setVisibility(View.VISIBLE);
                activity.hasAddressLayout.setVisibility(View.GONE);
            } else {
                //显示已有收货地址的UI
                activity.noAddressLayout.setVisibility(View.GONE);
                activity.hasAddressLayout.setVisibility(View.VISIBLE);

                //查找一个默认收货地址
                for (UserAddress ad: activity.addressList) {
                    if(ad.isIs_default()){
                        activity.address = ad;
                        break;
                    }
                }

                activity.showAddress();
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }
}
