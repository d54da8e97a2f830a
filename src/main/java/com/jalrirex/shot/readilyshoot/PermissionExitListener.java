/*
 * Negative button of the permission dialog. It sets result code 1 on PermissionsActivity and
 * finishes it, so the screen that started it receives that code.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

/**
 * 权限页面退出监听器
 */
class PermissionExitListener implements DialogInterface.OnClickListener {

    private final PermissionsActivity permissionsActivity;

    PermissionExitListener(PermissionsActivity permissionsActivity) {
        this.permissionsActivity = permissionsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissionsActivity.setResult(1);
        permissionsActivity.finish();
    }
}
