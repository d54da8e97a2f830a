/*
 * Loads the user profile for UserInfoActivity. After the loading indicator is hidden, a code 0
 * reply stores the user on the activity and saves its mobile to UserSession. It then fills the
 * views and requests the verified mark for the user id; other codes toast the server message.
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

class UserInfoDataCallback extends JsonCallback<SingleResult<UserInfo>> {
    final UserInfoActivity activity;

    UserInfoDataCallback(UserInfoActivity activity) {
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
        if (response.getCode() == 0)
        {
            // userInfo must be set first because the three calls below all take their values from
            // activity.userInfo; the mobile is saved before the views are filled.
            activity.userInfo = response.getData();
            UserSession.saveMobile(activity.userInfo.getMobile());

            activity.fillUserInfo(activity.userInfo);
            activity.loadVerifiedMark(activity.userInfo.getUserid());
        }
        else  {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
