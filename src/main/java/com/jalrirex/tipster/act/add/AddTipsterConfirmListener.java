/*
 * Handles a dialog's confirm button by dismissing the dialog and then opening the app's page in
 * system settings through PermissionUtil, using the activity's context.
 */
package com.jalrirex.tipster.act.add;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.PermissionUtil;

/**
 * 权限不足弹窗确认点击
 * 跳转到系统设置页面
 */
class AddTipsterConfirmListener implements DialogInterface.OnClickListener {

    final AddTipsterActivity activity;

    AddTipsterConfirmListener(AddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtil.openAppSettings(activity.context);
    }
}
