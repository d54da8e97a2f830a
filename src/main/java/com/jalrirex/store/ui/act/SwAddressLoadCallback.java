/*
 * Handles the shipping-address list reply for NXDHSWActivity. On code 0 the list is stored, and
 * when it is non-empty the first default address is selected and refreshAddressText shows it. An
 * empty list sets the address text to a prompt to add an address. Non-zero codes and network
 * errors only toast.
 */
package com.jalrirex.store.ui.act;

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
class SwAddressLoadCallback extends JsonCallback<ListResult<UserAddress>> {

    final NXDHSWActivity activity;
    SwAddressLoadCallback(NXDHSWActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<UserAddress> response) {
        activity.dismissLoading();
        if(null == response){
            Logger.debug("--------->response==null");
            return;
        }

        if(0 == response.getCode()){
            // The list is replaced even when the reply holds no addresses, unlike the
            // NXDHLPActivity loader, which keeps its old list.
            activity.addressList = response.getData();
            if(ObjectUtils.isNotEmpty(activity.addressList)){
                //查找一个默认收货地址并显示
                for (UserAddress ad: activity.addressList) {
                    if(ad.isIs_default()){
                        activity.address = ad;
                        break;
                    }
                }
                activity.refreshAddressText();
            } else {
                //提示添加收货地址
                activity.addressText.setText("点击添加收货地址");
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
