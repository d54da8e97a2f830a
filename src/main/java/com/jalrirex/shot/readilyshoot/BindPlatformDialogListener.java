/*
 * Dialog button handler that closes the dialog and routes through ARouter to the platform-bind
 * check screen, started from EditAct.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;

class BindPlatformDialogListener implements DialogInterface.OnClickListener {
    final EditAct activity;

    BindPlatformDialogListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Request code 83 lets EditAct match the result when the bind screen returns.
        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(activity, 83);
    }
}
