/*
 * Handles the reply to a user-info request made from VestManageActivity. The activity's loading
 * indicator is hidden first, whatever the outcome. On success the returned user is stored in
 * UserSession. Otherwise a toast shows the server's message, or a generic network-error string if
 * the request failed.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * Saves fresh user info from the server. Its auth is always replaced by activity.vestAuth.
 */
class AuthRefreshCallback extends JsonCallback<SingleResult<UserInfo>> {
    final VestManageActivity activity;

    AuthRefreshCallback(VestManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response)
    {
        activity.dismissLoading();
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        // Code 0 is the only success value; any other code goes to the toast branch, even if the
        // reply also carries data.
        if (response.getCode() == 0)
        {
            UserInfo user = response.getData();
            user.setAuth(activity.vestAuth);
            UserSession.saveUserInfo(user);
        }
        else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
