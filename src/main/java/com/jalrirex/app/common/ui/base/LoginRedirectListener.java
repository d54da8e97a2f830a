/*
 * Dialog button handler bound to BaseActivity. It dismisses the dialog, clears the session, opens
 * the login route with type 2 and a new-task flag, then initializes push again.
 */
package com.jalrirex.app.common.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;

/**
 * 跳转登录
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    LoginRedirectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // The session is cleared before navigating, so the login screen starts with no stored
        // user.
        UserSession.clear();
        ARouter.getInstance().build("/universal_user/Login")
                .with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        JPushHelper.initJPush();
    }
}
