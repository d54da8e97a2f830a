/*
 * Confirms logout: closes the dialog, clears the stored session, initializes push again, shows a
 * success toast, and asks the activity to refresh.
 */
package com.jalrirex.app.common.ui.base;

import android.content.DialogInterface;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ToastUtil;

/**
 * 确认注销
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    LogoutConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        //清空登录信息
        UserSession.clear();
        JPushHelper.initJPush();
        ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.common_logout_success));
        // Refresh runs last, after the session is cleared, so any reload sees no logged-in user.
        activity.onRefresh();
    }
}
