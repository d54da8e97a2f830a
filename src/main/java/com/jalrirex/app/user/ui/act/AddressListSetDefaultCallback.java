/*
 * Handles the reply to a set-default-address request the same way deletion is handled: hide
 * loading, toast any server message, then reload so the list can show the new default. Transport
 * errors show a fixed failure toast and skip the reload.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;

import okhttp3.Call;

class AddressListSetDefaultCallback extends JsonCallback<SingleResult<UserAddress>> {

    final AddressListActivity activity;
    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "设置默认收货地址失败");
    }

    @Override
    public void onResponse(SingleResult<UserAddress> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response)){
            if (ObjectUtils.isNotEmpty(response.getMessage())){
                ToastUtil.show(activity.context, response.getMessage());
            }
        }
        // 刷新列表
        activity.refreshLayout.autoRefresh();
    }

    AddressListSetDefaultCallback(AddressListActivity activity) {
        this.activity = activity;
    }
}
