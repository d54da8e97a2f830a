/*
 * Negative button of the update notice: dismisses the dialog and exits the app when the update is
 * forced. updateInfo is dereferenced, so it must not be null.
 */
package com.jalrirex.app.common.appupdate;

import android.content.DialogInterface;

import com.jalrirex.app.common.model.AppUpdateInfor;
import com.ocean.app.ExitApplication;

final class UpdateLaterClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;
    final AppUpdateInfor updateInfo;

    UpdateLaterClickListener(final UpdateManager manager, final AppUpdateInfor updateInfo) {
        this.manager = manager;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        if (this.updateInfo.is_force_update()) {
            ExitApplication.getInstance().exit();
        }
    }
}
