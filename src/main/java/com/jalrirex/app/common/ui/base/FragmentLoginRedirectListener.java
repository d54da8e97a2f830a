/*
 * Dialog button handler that clears the stored user session, opens the login route with type 2 in
 * a new task, and then initializes push setup again.
 */
package com.jalrirex.app.common.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;

/**
 *  需要登录，跳转登录页
 * */
class FragmentLoginRedirectListener implements DialogInterface.OnClickListener {

    final BaseFragmentActivity activity;

    FragmentLoginRedirectListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = new Bundle();
        // The login screen gets "type" set to 2; LoginRedirectListener passes the same value.
        bundle.putInt("type", 2);
        UserSession.clear();
        ARouter.getInstance().build("/universal_user/Login")
                .with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        JPushHelper.initJPush();
    }
}
