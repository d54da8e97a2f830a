/*
 * Handles the shipping-address list reply for NXDHLPActivity's physical-item exchange screen. A
 * non-empty list is stored, the has-address layout is shown and an address is chosen before
 * refreshAddress runs. An empty list shows the no-address text and calls hideLoading instead. A
 * null reply, a non-zero code or a network error puts the loading view into its error state.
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
 * 实物兑换收货地址加载请求回调
 */
class LpAddressLoadCallback extends JsonCallback<ListResult<UserAddress>> {

    final NXDHLPActivity activity;
    LpAddressLoadCallback(NXDHLPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<UserAddress> response) {
        activity.dismissLoading();

        if(null == response){
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }

        if(0 == response.getCode()){
            // addressList is overwritten only when the data is non-empty, so an empty reply leaves
            // the previous list in place.
            if(ObjectUtils.isNotEmpty(response.getData())){
                activity.addressList = response.getData();
                //显示已有收货地址的UI
                activity.noAddressText.setVisibility(View.GONE);
                activity.hasAddressLayout.setVisibility(View.VISIBLE);

                //查找一个默认收货地址
                if(activity.addressList.size() == 1){
                    activity.address = activity.addressList.get(0);
                } else {
                    for (UserAddress ad : activity.addressList) {
                        if(ad.isIs_default()){
                            activity.address = ad;
                            break;
                        }
                    }
                }
                activity.refreshAddress();
            } else {
                //显示添加地址的按钮
                activity.noAddressText.setVisibility(View.VISIBLE);
                activity.hasAddressLayout.setVisibility(View.GONE);
                activity.hideLoading();
            }
        } else {
            activity.loadingView.showError();
            ToastUtil.show(activity.context, response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }
}
