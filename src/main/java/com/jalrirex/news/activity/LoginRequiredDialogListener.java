/*
 * Dismisses the confirmation dialog and opens the login page when the user agrees to sign in.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录确认对话框点击监听器
 */
class LoginRequiredDialogListener implements DialogInterface.OnClickListener {

    private final TxtImgRefreshCopyActivity activity;
    private final int requestCode;

    LoginRequiredDialogListener(TxtImgRefreshCopyActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The request code lets the activity recognize the login result in onActivityResult and
        // resume the action that needed sign-in.
        ARouter.getInstance().build("/universal_user/Login")
                .navigation(activity, requestCode);
    }
}
