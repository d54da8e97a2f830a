/*
 * Handles the reply to a vest submission from AddVestActivity. A zero code closes the activity
 * through closeActivity. Any non-null reply, success or failure, then shows the server message.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AddVestResultCallback extends JsonCallback<SingleResult<String>> {

    final AddVestActivity activity;

    AddVestResultCallback(AddVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        // Dismissed before the null check, so the indicator is also cleared when no reply was
        // parsed.
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // A non-zero code keeps the activity open with its entries, so the user can correct them
        // and submit again.
        if (response.getCode() == 0) {
            activity.closeActivity();
        }
        ToastUtil.show(activity.context, response.getMessage());
    }

}
