package com.jalrirex.app.user.ui.act;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.sharesdk.login.ShareLoginCallback;

import java.util.HashMap;

/**
 * 分享平台登录
 */
class PlatformLoginCallback implements ShareLoginCallback {
    final LoginActivity activity; final String loginType;
    PlatformLoginCallback(LoginActivity activity, String loginType){
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public boolean onAuthComplete(Platform plat, HashMap<String, Object> userInfo) {
        // The platform's user id and token are sent along with the raw profile map. The reply goes
        // to the activity's thirdPartyCallback, which is in charge of dismissing the loading
        // view.
        PlatformDb db = plat.getDb();
        // 请求后台第三方登录接口
        activity.showLoading("登录中...");
        UserApi2.getInstance().loginThirdParty(db.getUserId(), loginType, db.getToken(), userInfo,activity.thirdPartyCallback);
        return true;
    }
}
