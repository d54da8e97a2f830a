/*
 * Runs the in-app update flow for one Context. showUpdateNotice shows a notice dialog whose
 * positive button installs an APK already in AppConstants.apkDir, or starts DownloadService and
 * opens the download dialog. DownloadService broadcasts progress, error, completion and install
 * actions. DownloadReceiver, added by registerReceiver and removed by unregisterReceiver, turns
 * them into downloadView states while the dialog is showing. The listener classes share context,
 * downloadView and downloadDialog to dismiss, install, retry or exit the app for forced updates.
 */
package com.jalrirex.app.common.appupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.upgrade.service.DownloadService;
import com.jalrirex.app.common.upgrade.view.UpdateDownloadView;
import com.jalrirex.app.common.upgrade.view.UpdateNoticeView;
import com.jalrirex.app.common.util.FileUriUtil;
import com.ocean.app.ExitApplication;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import core.util.base.ToastUtil;

import java.io.File;

public class UpdateManager {
    /**
     * Package-private so the listener classes in this package can read the context, view and
     * dialog directly.
     */
    Context context;
    UpdateDownloadView downloadView;
    NoTitleDialog downloadDialog;
    private NoTitleDialog noticeDialog;
    /**
     * When set, gets every non-null intent DownloadReceiver receives, before the receiver's own
     * handling.
     */
    private IntentCallback intentCallback;
    private DownloadReceiver downloadReceiver;


    public UpdateManager(final Context context) {
        this.context = context;
    }

    final void startDownloadService(final AppUpdateInfor appUpdateInfor) {
        final Intent intent = new Intent(this.context, DownloadService.class);
        intent.putExtra("apkUrl", appUpdateInfor.getDownload_url());
        // saveFileName is buildApkFileName's result without the .apk suffix that the install paths
        // add.
        intent.putExtra("saveFileName", this.buildApkFileName(appUpdateInfor));
        intent.putExtra("titleStr", this.context.getString(R.string.app_name));
        intent.putExtra("versioncode", appUpdateInfor.getVersion_code());
        intent.putExtra("isForceUpdate", appUpdateInfor.is_force_update());
        intent.putExtra("iconId", R.drawable.app_config_placeholder_launcher);
        // From Android O on, the service must be started with startForegroundService, and the
        // platform then expects it to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }

    final void showDownloadDialog(final AppUpdateInfor appUpdateInfor) {
        // The dialog, view and listener are built once and cached; the listener keeps the
        // AppUpdateInfor of the first call, so later calls still install and retry with that first
        // info.
        if (!ObjectUtils.isNotEmpty(this.downloadDialog)) {
            final NoTitleDialog.NoTitleDialogBuilder noTitleDialogBuilder = new NoTitleDialog.NoTitleDialogBuilder(this.context);
            if (!ObjectUtils.isNotEmpty(this.downloadView)) {
                this.downloadView = new UpdateDownloadView(this.context);
                this.downloadView.setOnCloseBtnClickListener(new UpdateDownloadListener(this, appUpdateInfor));
            }
            noTitleDialogBuilder.setCustomView(this.downloadView);
            (this.downloadDialog = noTitleDialogBuilder.create(false, Gravity.START)).setCancelable(false);
            this.downloadDialog.setOnKeyListener(new DownloadDialogKeyListener(this));
            this.downloadDialog.show();
        } else {
            // A reused view is reset to 0 before it is shown again, so a new download does not
            // start from the last percentage.
            this.downloadView.setProgress(0);
            if (!this.downloadDialog.isShowing()) {
                this.downloadDialog.show();
            }
        }
    }

    final String buildApkFileName(final AppUpdateInfor appUpdateInfor) {
        // Example: package a.b.c, update time 42 and version 2.1.0 give a_b_c_42_2_1_0; callers
        // add AppConstants.apkDir and .apk. A new version or update time gives a new file name.
        return this.context.getPackageName().replace(".", "_") + "_" + appUpdateInfor.getUpdate_time() + "_" + appUpdateInfor.getVersion().replace(".", "_");
    }

    public void showUpdateNotice(final AppUpdateInfor appUpdateInfor) {
        // Does nothing for null info or when is_update is false.
        if (ObjectUtils.isNotEmpty(appUpdateInfor) && appUpdateInfor.is_update()) {
            if (!ObjectUtils.isNotEmpty(this.noticeDialog)) {
                final NoTitleDialog.NoTitleDialogBuilder noTitleDialogBuilder = new NoTitleDialog.NoTitleDialogBuilder(this.context);
                final UpdateNoticeView updateNoticeView = new UpdateNoticeView(this.context);
                updateNoticeView.setUpdateInfo(appUpdateInfor);
                noTitleDialogBuilder.setCustomView(updateNoticeView);
                noTitleDialogBuilder.setPositiveButton("马上更新", this.context.getResources().getColorStateList(R.color.app_config_theme_color), new UpdateOkClickListener(this, appUpdateInfor));
                // Forced updates get no negative button, so updating is the only choice offered.
                if (!appUpdateInfor.is_force_update()) {
                    noTitleDialogBuilder.setNegativeButton("暂不更新", this.context.getResources().getColorStateList(R.color.color_666666), new UpdateLaterClickListener(this, appUpdateInfor));
                }
                (this.noticeDialog = noTitleDialogBuilder.create(false, Gravity.START)).setCancelable(false);
                this.noticeDialog.setOnKeyListener(new NoticeDialogKeyListener(this));
                this.noticeDialog.show();
            } else if (!this.noticeDialog.isShowing()) {
                this.noticeDialog.show();
            }
        }
    }

    final void installApk(final Context context, final String apkPath) {
        final Intent installIntent = this.buildInstallIntent(context, apkPath);
        // A null intent means an empty path or a missing file; the method then returns without
        // starting anything.
        if (!ObjectUtils.isNotEmpty(installIntent)) {
            return;
        }
        this.context.startActivity(installIntent);
    }

    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ObjectUtils.isNotEmpty(intent)) {
                return;
            }
            if (ObjectUtils.isNotEmpty(intentCallback)) {
                intentCallback.onIntent(intent);
            }
            final String action = intent.getAction();
            // Progress is applied only while the dialog exists and is showing; broadcasts that
            // arrive while it is hidden are dropped.
            if (DownloadService.DOWNLOAD_PROGRESS_ACTION.equals(action)) {
                final int progress = intent.getIntExtra("progress", 0);
                if (ObjectUtils.isNotEmpty(downloadView) && ObjectUtils.isNotEmpty(downloadDialog) && downloadDialog.isShowing()) {
                    downloadView.setDownloadStates(2);
                    downloadView.setProgress(progress);
                }
            } else if (DownloadService.INSTALL_APP_ACTION.equals(action)) {
                if (ObjectUtils.isNotEmpty(downloadDialog) && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                // The force flag comes from the broadcast extra, not from the info the dialog was
                // built with; when the extra is absent it counts as false.
                if (intent.getBooleanExtra("is_force_update", false)) {
                    ExitApplication.getInstance().exit();
                }
            } else if (DownloadService.DOWNLOAD_ERROR_ACTION.equals(action)) {
                if (ObjectUtils.isNotEmpty(downloadView) && ObjectUtils.isNotEmpty(downloadDialog) && downloadDialog.isShowing()) {
                    downloadView.setDownloadStates(3);
                }
            } else if (DownloadService.DOWNLOAD_COMPLETE_ACTION.equals(action) && ObjectUtils.isNotEmpty(downloadView) && ObjectUtils.isNotEmpty(downloadDialog) && downloadDialog.isShowing()) {
                downloadView.setDownloadStates(1);
            }
        }
    }

    private Intent buildInstallIntent(final Context context, final String apkPath) {
        if (!ObjectUtils.isNotEmpty(apkPath)) {
            return null;
        }
        final File file = new File(apkPath);
        if (!file.exists()) {
            return null;
        }
        final Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK is needed when the context is not an Activity; the read grant lets the
        // receiving activity open the URI FileUriUtil builds for the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUriUtil.getUriForFile(context, file), "application/vnd.android.package-archive");
        return intent;
    }

    public void unregisterReceiver() {
        // Nulling the field makes a later registerReceiver build a fresh receiver; when nothing is
        // registered the call does nothing.
        if (this.downloadReceiver != null) {
            this.context.unregisterReceiver(this.downloadReceiver);
            this.downloadReceiver = null;
        }
    }

    // true when a matching apk is already on disk and can be installed directly
    final boolean isApkDownloaded(final Context context, final String apkPath, final int versionCode) {
        // versionCode -1 always counts as not downloaded; otherwise PrefsStore.fileExists must
        // return true and ToastUtil.isApkVersionMismatch must return false.
        return versionCode != -1 && PrefsStore.fileExists(apkPath) && !ToastUtil.isApkVersionMismatch(context, apkPath, versionCode);
    }

    public void registerReceiver() {
        // Pair each call with unregisterReceiver; an existing receiver object is reused rather
        // than replaced.
        if (this.downloadReceiver == null) {
            this.downloadReceiver = new DownloadReceiver();
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadService.DOWNLOAD_PROGRESS_ACTION);
        intentFilter.addAction(DownloadService.DOWNLOAD_ERROR_ACTION);
        intentFilter.addAction(DownloadService.DOWNLOAD_COMPLETE_ACTION);
        intentFilter.addAction(DownloadService.INSTALL_APP_ACTION);
        this.context.registerReceiver(this.downloadReceiver, intentFilter);
    }

    boolean areNotificationsEnabled(final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    
    final boolean areChannelNotificationsEnabled(final Context context, final String channelId) {
        // On O and later: an empty id gives false, an id with no channel gives false, a channel at
        // IMPORTANCE_NONE gives false, and any other importance gives true. Below O there are no
        // channels, so the app-wide setting decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final boolean empty = TextUtils.isEmpty(channelId);
            final boolean b = false;
            if (!empty) {
                final NotificationChannel notificationChannel = ((NotificationManager)context.getSystemService("notification")).getNotificationChannel(channelId);
                boolean enabled = b;
                if (ObjectUtils.isNotEmpty(notificationChannel)) {
                    enabled = b;
                    if (notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                        enabled = true;
                    }
                }
                return enabled;
            }
            return false;
        }
        return areNotificationsEnabled(context);
    }

    public interface IntentCallback
    {
        void onIntent(Intent intent);
    }
}
