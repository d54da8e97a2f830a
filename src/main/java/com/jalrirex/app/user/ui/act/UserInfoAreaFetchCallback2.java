/*
 * Handles an area request reply for UserInfoActivity by showing only the server message, whatever
 * its code; the AreaStruct payload is not read.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.model.AreaStruct;

import core.util.base.ToastUtil;

import okhttp3.Call;

class UserInfoAreaFetchCallback2 extends JsonCallback<SingleResult<AreaStruct>> {

    final UserInfoActivity activity;

    UserInfoAreaFetchCallback2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failure shows a fixed prompt; no loading state is touched on either path.
        ToastUtil.show(activity.context, "请检查网络设置");
    }

    @Override
    public void onResponse(SingleResult<AreaStruct> data) {
        // A null reply shows nothing.
        if (data != null) {
            ToastUtil.show(activity.context, data.getMessage());
        }
    }

}
