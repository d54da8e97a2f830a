/*
 * Runs after a third-party platform has authorized the user for UserInfoActivity. It copies the
 * platform's user id and token, and the raw params, onto activity fields, shows loading, and asks
 * UserApi2 to validate the "thirdpart" field. The reply goes to the activity's unbindCallback.
 */
package com.jalrirex.app.user.ui.act;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.sharesdk.login.ShareLoginCallback;

import java.util.HashMap;

class ThirdPartLoginCallback implements ShareLoginCallback {

    final UserInfoActivity activity;
    /**
     * Prefix joined to the platform user id in the validated value.
     */
    final String userKey;

    ThirdPartLoginCallback(UserInfoActivity activity, String userKey) {
        this.activity = activity;
        this.userKey = userKey;
    }

    @Override
    public boolean onAuthComplete(Platform platform, HashMap<String, Object> params) {
        PlatformDb p = platform.getDb();
        // The fields are set before the request, so the activity already holds them when
        // unbindCallback runs.
        activity.nickName = p.getUserId();
        activity.address = p.getToken();
        activity.requestParams = params;
        // The loading indicator is shown before the request is sent.
        activity.showLoading("请稍候...");
        // the third-party value is sent as "<key>||<platform user id>"
        UserApi2.getInstance().validateField(UserSession.getAuth(), "thirdpart",
                userKey + "||" + activity.nickName, activity.unbindCallback);
        return true;
    }

}
