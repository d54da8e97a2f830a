/*
 * Sends the user to the login page from a dialog button, dismissing the dialog first.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录对话框点击监听器，点击后跳转到登录页面
 */
class LoginDialogClickListener implements DialogInterface.OnClickListener {

    private final TxtImgRefreshCopyActivity activity;
    private final int requestCode;

    LoginDialogClickListener(TxtImgRefreshCopyActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Starting the route with the activity and request code returns the login result to the
        // activity's onActivityResult under that code.
        ARouter.getInstance().build("/universal_user/Login")
                .navigation(activity, requestCode);
    }
}
