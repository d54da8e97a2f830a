/*
 * Handles a reload of the award shipping-address list for Cdtv5GetAwardToMailActivity. It updates
 * the same activity fields and layouts as the initial load. It does not pick a default: it keeps
 * the current selection only if that address's id still appears in the new list, clears it
 * otherwise, and then calls showAddress.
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
 * 中奖奖品收货地址刷新请求回调
 */
class AwardAddressRefreshCallback extends JsonCallback<ListResult<UserAddress>> {

    final Cdtv5GetAwardToMailActivity activity;
    AwardAddressRefreshCallback(Cdtv5GetAwardToMailActivity activity){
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
            activity.addressList = response.getData();
            if(!ObjectUtils.isNotEmpty(activity.addressList)){
                //显示添加地址的按钮
                activity.noAddressLayout.setVisibility(View.VISIBLE);
                activity.hasAddressLayout.setVisibility(View.GONE);
            } else {
                //显示已有收货地址的UI
                activity.noAddressLayout.setVisibility(View.GONE);
                activity.hasAddressLayout.setVisibility(View.VISIBLE);

                //判断之前选中的地址是否还有效
                if(ObjectUtils.isNotEmpty(activity.address)){
                    //判断之前选中的地址是否在新的地址列表中，如果不在，证明之前选中的地址已被删除，将其清空
                    boolean flag = false;
                    for(UserAddress a: activity.addressList){
                        // Matching is by id through equals, so a.getId() must be non-null. On a
                        // match, the old object stays in activity.address, not the entry from the
                        // new list.
                        if(a.getId().equals(activity.address.getId())){
                            flag = true;
                            break;
                        }
                    }
                    if(!flag)
                        activity.address = null;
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
