/*
 * Handles the reply to an address delete: it hides the loading indicator, toasts the server's
 * message when there is one, and reloads the list. A transport failure shows a fixed failure toast
 * and leaves the list untouched.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;

import okhttp3.Call;

class AddressListDeleteCallback extends JsonCallback<SingleResult<UserAddress>> {

    final AddressListActivity activity;
    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "删除收货地址失败");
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

    AddressListDeleteCallback(AddressListActivity activity) {
        this.activity = activity;
    }
}
