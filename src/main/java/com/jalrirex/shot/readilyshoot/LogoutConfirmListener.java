/*
 * Confirms logout. It dismisses the dialog, clears the user session, reinitialises push through
 * JPushHelper, and shows a fixed toast on the activity's context. It does not navigate anywhere or
 * finish the activity.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ToastUtil;

/**
 * 退出确认监听器
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    private final BaseActivityReadilyshoot baseActivity;

    LogoutConfirmListener(BaseActivityReadilyshoot baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserSession.clear();
        JPushHelper.initJPush();
        ToastUtil.show(baseActivity.context, "\u9000\u51fa\u6210\u529f");
    }
}
