/*
 * Dialog button handler for logging out. It clears the user session, initializes push again, tells
 * the activity's logout callback if one is set, and shows a success toast.
 */
package com.jalrirex.app.common.ui.base;

import android.content.DialogInterface;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 *  退出登录
 * */
class FragmentLogoutListener implements DialogInterface.OnClickListener {

    final BaseFragmentActivity activity;

    FragmentLogoutListener(final BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        UserSession.clear();
        JPushHelper.initJPush();
        // The callback is optional. Without it the logout still completes, and only the toast
        // signals it.
        if(ObjectUtils.isNotEmpty(activity.logoutCallback)) {
            activity.logoutCallback.onLogout();
        }
        ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.common_logout_success));

    }

}
