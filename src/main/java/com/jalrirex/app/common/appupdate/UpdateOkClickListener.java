/*
 * Positive button of the update notice. It dismisses the notice and, if isApkDownloaded accepts
 * the APK at AppConstants.apkDir plus buildApkFileName plus .apk, installs it and exits for forced
 * updates. Otherwise it starts DownloadService and shows the download dialog.
 */
package com.jalrirex.app.common.appupdate;

import android.content.DialogInterface;

import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.params.AppConstants;
import com.ocean.app.ExitApplication;

import core.util.base.PrefsStore;
import core.util.base.ToastUtil;

final class UpdateOkClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;
    final AppUpdateInfor updateInfo;

    UpdateOkClickListener(final UpdateManager manager, final AppUpdateInfor updateInfo) {
        this.manager = manager;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        final String apkPath = AppConstants.apkDir + manager.buildApkFileName(updateInfo) + ".apk";
        if (manager.isApkDownloaded(manager.context, apkPath, updateInfo.getVersion_code())) {
            manager.installApk(manager.context, apkPath);
            if (updateInfo.is_force_update()) {
                ExitApplication.getInstance().exit();
            }
        }
        else {
            // Without external storage nothing is downloaded; a toast is shown and the notice,
            // already dismissed, stays closed.
            if (!PrefsStore.hasSdCard()) {
                ToastUtil.show(manager.context, "\u8bf7\u63d2\u4e0aSD\u5361\u540e\u518d\u4e0b\u8f7d\u66f4\u65b0\u7a0b\u5e8f!");
                return;
            }
            // The service is started before the dialog opens; showDownloadDialog resets a reused
            // view's progress to 0.
            manager.startDownloadService(updateInfo);
            manager.showDownloadDialog(updateInfo);
        }
    }
}
