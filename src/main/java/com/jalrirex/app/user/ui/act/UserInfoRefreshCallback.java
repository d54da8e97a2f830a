/*
 * Handles the reply to a profile change from UserInfoActivity. After the loading indicator is
 * hidden, code 0 calls loadUserInfo to fetch the profile again.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UserInfoRefreshCallback extends JsonCallback<SingleResult<String>> {
    final UserInfoActivity activity;

    UserInfoRefreshCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response)
    {
        activity.dismissLoading();
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0)
        {
            activity.loadUserInfo();
        }
        // The toast is outside the if, so success and failure both show the server's message.
        ToastUtil.show(activity.context, response.getMessage());
    }
}
