/*
 * Handles a logout reply for UserInfoActivity. A non-empty reply with a zero code clears the user
 * session, shows the message and closes the activity through closeActivity. A non-zero code only
 * shows the message.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UserInfoLogoutCallback extends JsonCallback<SingleResult<String>> {

    final UserInfoActivity activity;

    UserInfoLogoutCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failure only removes the loading indicator; no message is shown and the activity
        // stays open.
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<String> data) {
        activity.dismissLoading();
        // An empty reply shows nothing and leaves the session as it was.
        if (ObjectUtils.isNotEmpty(data)) {
            if (data.getCode() == 0) {
                UserSession.clear();
                UserSession.clear();
                // The message is shown before closing, so it is still displayed as the screen goes
                // away.
                ToastUtil.show(activity.context, data.getMessage());
                activity.closeActivity();
            }
            else {
                ToastUtil.show(activity.context, data.getMessage());
            }
        }
    }

}
