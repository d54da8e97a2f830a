/*
 * Handles an address request reply for AddAddressActivity. Any parsed reply dismisses loading,
 * finishes the activity and shows the server message, whatever its code.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.user.R;

import core.util.base.ToastUtil;

import okhttp3.Call;

class AddAddressSimpleCallback extends JsonCallback<SingleResult<UserAddress>> {

    final AddAddressActivity activity;

    AddAddressSimpleCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        // A network failure keeps the activity open and shows the generic HTTP error text instead
        // of the server message.
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserAddress> response) {
        activity.dismissLoading();
        activity.finish();
        ToastUtil.show(activity.context, response.getMessage());
    }

}
