/*
 * Positive button of a login prompt. It dismisses the dialog, clears the user session,
 * reinitialises push through JPushHelper, and then opens the login page through ARouter with a
 * type extra.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;

/**
 * 登录对话框监听器
 */
class LoginDialogListener implements DialogInterface.OnClickListener {

    private final BaseActivityReadilyshoot baseActivity;

    LoginDialogListener(BaseActivityReadilyshoot baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserSession.clear();
        JPushHelper.initJPush();
        Bundle bundle = new Bundle();
        // The value 2 is passed as is under the key "type" for the login page to read.
        bundle.putInt("type", 2);
        // The route string must match the path registered for the login page, or navigation finds
        // no target.
        ARouter.getInstance().build("/universal_user/Login").with(bundle).navigation();
    }
}
