/*
 * Handles the reply to RegActivity's registration-code request by working directly on that
 * activity's fields. It clears the loading state on both paths before it reads the reply.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * Reply to the registration code request. Code 0 starts the 60 s countdown on the get-code button;
 * 20303/20304 (number already registered) open the exists dialog; any other code shows the server
 * message.
 */
class RegisterCodeCallback extends JsonCallback<SingleResult<Object>> {
    final RegActivity activity;

    RegisterCodeCallback(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<Object> response) {
        activity.dismissLoading();
        // A null reply is only logged; the button stays enabled so the user can ask again.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            ToastUtil.show(activity.context, response.getMessage());
            // The button is disabled before the timer starts, so no second request goes out during
            // the countdown.
            activity.getCodeTv.setEnabled(false);
            activity.countDownTimer.start();
        } else if (20303 == response.getCode() || 20304 == response.getCode()) {
            activity.showExistsDialog(response.getCode(), response.getMessage());
        } else if (ObjectUtils.isNotEmpty(response.getMessage())) {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
