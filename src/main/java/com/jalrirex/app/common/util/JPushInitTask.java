/*
 * Initializes JPush off the main thread, then registers an alias and tags that describe the device
 * and the login state. Debug mode and the latest-notification number of 3 are set right after
 * init, before the alias call.
 */
package com.jalrirex.app.common.util;

import android.os.AsyncTask;

import cn.jpush.android.api.JPushInterface;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.ui.BaseApplication;

import core.util.base.ObjectUtils;
import core.util.base.UuidEncoder;

import java.util.LinkedHashSet;
import java.util.Set;

final class JPushInitTask extends AsyncTask<Void, Void, Void> {
    protected Void doInBackground(Void... voids) {
        String alias = null;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(BaseApplication.getInstance());
        JPushInterface.setLatestNotificationNumber(BaseApplication.getInstance(), 3);
        // 别名，tag初始化
        Set tags = new LinkedHashSet();
        // 0 标示未登陆，否则标示登陆用户
        String token = UuidEncoder.encode(ScreenUtil2.getDeviceId(BaseApplication.getInstance()));
        // The encoded device id tag is added whether or not a user is logged in, and LinkedHashSet
        // keeps the tags in insertion order.
        tags.add(token);
        // Logged-in users get the tags userid_<id>, mobile_checked_1 or mobile_checked_0, and
        // login_1, plus the alias userid_<id>. Other users get login_0 and an alias built from the
        // device id.
        if(UserSession.isLogin()){
            tags.add("userid_" + UserSession.getUserId());
            tags.add("mobile_checked_"+(UserSession.getUserInfo().isMobile_checked()?"1":"0"));
            tags.add("login_1");
            alias = "userid_"+UserSession.getUserId();
        }else{
            tags.add("login_0");
            alias = "deveiceid_" + UuidEncoder.encode(ScreenUtil2.getDeviceId(BaseApplication.getInstance().getApplicationContext()));
        }

        // Aliases longer than 40 characters are cut to their first 40; for example, a 52-character
        // alias keeps characters 0 to 39.
        if(ObjectUtils.isNotEmpty(alias) && alias.length() > 40) {
            alias = alias.substring(0,40);
        }

        JPushHelper.setAliasAndTags(true, alias, tags);

        return null;
    }
}
