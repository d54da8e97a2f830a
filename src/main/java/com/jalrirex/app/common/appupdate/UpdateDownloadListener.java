/*
 * Handles the three buttons of the download view: dismiss the dialog, install the finished APK, or
 * retry after a failure. For a forced update, dismissing or installing also exits the app through
 * ExitApplication.
 */
package com.jalrirex.app.common.appupdate;

import android.view.View;

import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.upgrade.view.UpdateDownloadView;
import com.ocean.app.ExitApplication;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

final class UpdateDownloadListener implements UpdateDownloadView.DownloadViewListener {
    final UpdateManager manager;
    final AppUpdateInfor updateInfo;

    UpdateDownloadListener(final UpdateManager manager, final AppUpdateInfor updateInfo) {
        this.manager = manager;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onBackgroundClick(final View view) {
        // The dialog is dismissed only when both app notifications and the "download" channel are
        // enabled; otherwise a toast is shown and the dialog stays open.
        if (manager.areNotificationsEnabled(manager.context) && manager.areChannelNotificationsEnabled(manager.context, "download")) {
            manager.downloadDialog.dismiss();
            if (ObjectUtils.isNotEmpty(updateInfo) && updateInfo.is_force_update()) {
                ExitApplication.getInstance().exit();
            }
        }
        else {
            ToastUtil.show(manager.context, "\u901a\u77e5\u680f\u529f\u80fd\u5df2\u5173\u95ed\uff0c\u8bf7\u6253\u5f00\u540e\u91cd\u8bd5\uff01");
        }
    }

    @Override
    public void onInstallClick(final View view) {
        // Same path UpdateOkClickListener builds; installApk does nothing if the file is missing,
        // yet the dialog is still dismissed.
        final String apkPath = AppConstants.apkDir + manager.buildApkFileName(updateInfo) + ".apk";
        manager.installApk(manager.context, apkPath);
        manager.downloadDialog.dismiss();
        if (ObjectUtils.isNotEmpty(updateInfo) && updateInfo.is_force_update()) {
            ExitApplication.getInstance().exit();
        }
    }

    @Override
    public void onRetryBtnClick(final View view) {
        // State 2 is the one DownloadReceiver sets on progress, so the view leaves its failed
        // state before the service is started again.
        manager.downloadView.setDownloadStates(2);
        manager.startDownloadService(updateInfo);
    }
}
