/*
 * Confirm handler for a SettingActivity dialog. It dismisses the dialog and clears UserSession in
 * both the logged-in and logged-out branches. It then shows a fixed success toast using the
 * activity's context.
 */
package com.jalrirex.main.ui.act;

import android.content.DialogInterface;

import core.util.base.ToastUtil;

import com.jalrirex.app.common.util.UserSession;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(UserSession.isLogin())
        {
            UserSession.clear();
            UserSession.clear();
        }
        else
        {
            UserSession.clear();
        }
        ToastUtil.show(activity.context, "操作成功");
    }
}
