/*
 * Turns the message codes posted by DownloadCallback into work on the DownloadService. Completion
 * broadcasts, notifies and installs at once when the app is in the foreground. Progress broadcasts
 * and refreshes the notification. Failure broadcasts and then either drops the foreground
 * notification or shows a retry notification.
 */
package com.jalrirex.app.common.upgrade.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import core.util.base.Logger;

class DownloadHandler extends Handler {

    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:// 下载完成
                service.sendDownloadCompleteBroadcast();
                service.showDownloadFinishedNotification();
                if (service.isAppInForeground()) {
                    Logger.debug("appOnForeground");
                    // 200 is the service's notificationId, so this clears the completion
                    // notification that was just shown before the installer opens.
                    service.notificationManager.cancel(200);
                    service.installApk();
                }
                break;
            case 2:// 下载进度
                int progress = msg.arg1;
                service.sendProgressBroadcast(progress);
                // Receivers get every value, but only values up to 100 reach the notification's
                // progress bar, whose maximum is 100.
                if( progress <= 100 ) service.updateProgressNotification(progress);
                break;
            case 3:// 下载失败
                service.sendDownloadErrorBroadcast();

                if (service.isAppInForeground()) {
                    service.stopForeground(true);
                } else {
                    service.showDownloadErrorNotification();
                }
                break;
            default:
                break;
        }
    }
}
