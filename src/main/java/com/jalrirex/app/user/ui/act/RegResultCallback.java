/*
 * Handles the reply to a registration request from RegActivity, hiding the loading indicator first
 * in every case. On code 0 it calls register when type is 1 and shows the success screen
 * otherwise. Codes 20303 and 20304 pass the code and message to showExistsDialogAgain, and any
 * other code becomes a toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class RegResultCallback extends JsonCallback<SingleResult<Object>> {
    final RegActivity activity;

    RegResultCallback(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<Object> response)
    {
        activity.dismissLoading();
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0)
        {
            // With type 1, success leads on to register(); every other type value goes to
            // showRegSuccess.
            if (activity.type == 1)
            {
                activity.register();
            }
            else {
                activity.showRegSuccess();
            }
        }
        else  if (20303 == response.getCode() || 20304 == response.getCode())
        {
            activity.showExistsDialogAgain(response.getCode(), response.getMessage());
        }
        else if(ObjectUtils.isNotEmpty(response))
        {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
