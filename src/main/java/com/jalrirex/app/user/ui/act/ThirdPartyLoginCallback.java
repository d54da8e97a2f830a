/*
 * Bridges a finished third-party authorisation into the app's own login. The platform's stored
 * user id and token, the user type given at construction and the returned user info are passed to
 * loginThirdParty. The result of that call goes to the activity's thirdPartyCallback.
 */
package com.jalrirex.app.user.ui.act;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.sharesdk.login.ShareLoginCallback;

class ThirdPartyLoginCallback implements ShareLoginCallback {
    final LoginPhoneActivity activity;
    final String userType;
    ThirdPartyLoginCallback(LoginPhoneActivity activity, final String ut) {
        this.activity = activity;
        userType = ut;
    }

    @Override
    public boolean onAuthComplete(Platform platForm, HashMap<String, Object> userInfo) {
        PlatformDb db = platForm.getDb();
        activity.showLoading("登录中...");
        UserApi2.getInstance().loginThirdParty(db.getUserId(), userType, db.getToken(), userInfo, activity.thirdPartyCallback);
        return true;
    }
}
