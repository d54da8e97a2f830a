/*
 * Forwards ShareSDK platform callbacks to ShareLoginHelper's handler as Messages, so handleMessage
 * runs them on the main looper. Only events whose action equals Platform.ACTION_USER_INFOR are
 * forwarded: what 3 for success, 2 for error and 1 for cancel, with the action code in arg2.
 */
package com.jalrirex.app.user.sharesdk.login;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

 class ShareActionListener implements PlatformActionListener {
    final ShareLoginHelper owner;
    ShareActionListener(ShareLoginHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 3;
            msg.arg2 = i;
            // Index order matters: handleMessage case 3 casts element 0 to Platform and element 1
            // to the map.
            msg.obj = new Object[] {platform,hashMap};
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg2 = i;
            msg.obj = throwable;
            owner.handler.sendMessage(msg);
        }
        // Runs for every action code, not only the forwarded user-info one.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg2 = i;
            msg.obj = platform;
            owner.handler.sendMessage(msg);
        }
    }

}
