/*
 * Registers the JPush alias and tags through the application context, and starts JPush setup on a
 * background AsyncTask.
 */
package com.jalrirex.app.common.util;

import cn.jpush.android.api.JPushInterface;

import com.jalrirex.app.common.ui.BaseApplication;

import java.util.Set;

public class JPushHelper {

    /**
     * When isMain is false, the given alias is ignored: the fixed alias "app_test" is registered
     * with the same tags, and the result goes to TestAliasSetCallback.
     */
    static void setAliasAndTags(boolean isMain, String alias, Set<String> tags) {
        if(isMain){
            JPushInterface.setAliasAndTags(BaseApplication.getInstance().getApplicationContext(), alias, tags, new AliasSetCallback());
        }else {
            JPushInterface.setAliasAndTags(BaseApplication.getInstance().getApplicationContext(), "app_test", tags, new TestAliasSetCallback());
        }
    }

    public static void initJPush(){
        (new JPushInitTask()).execute(new Void[0]);
    }
}
