/*
 * Runs an APK download as a started service and reports on it through broadcasts, a status-bar
 * notification and an install prompt. onStartCommand reads the URL, file name, title, icon,
 * version code and force flag from the intent. It then shows the downloading notification and
 * either installs an already saved matching APK or starts an ApkDownloader. The downloader reports
 * through DownloadCallback, which updates progress and downloading and posts to handler;
 * DownloadHandler then calls back into the broadcast, notification and install methods here. The
 * failure notification fires DOWNLOAD_RETRY_ACTION, which DownloadReceiver turns into a fresh
 * attempt.
 */
package com.jalrirex.app.common.upgrade.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import core.util.base.ToastUtil;
import core.util.base.PrefsStore;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.appupdate.ApkDownloader;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.FileUriUtil;
import com.jalrirex.app.common.util.NotificationChannelHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

/**
 * 下载
 */
public class DownloadService extends Service {

    /**
     * Every action string is the application's package name plus a suffix, read once when the
     * class is first loaded.
     */
    public static final String appPackageName = BaseApplication.getInstance().getPackageName();
    public static final String DOWNLOAD_PROGRESS_ACTION  = appPackageName + ".download_progress";
    public static final String DOWNLOAD_ERROR_ACTION  = appPackageName + ".download_error";
    public static final String DOWNLOAD_COMPLETE_ACTION  = appPackageName + ".download_complete";
    public static final String INSTALL_APP_ACTION  = appPackageName + ".install_app";
    public static final String DOWNLOAD_RETRY_ACTION  = appPackageName + ".download_retry";

    /**
     * Set in onCreate; DownloadHandler also uses it to cancel the completion notification.
     */
    NotificationManager notificationManager;

    /**
     * All notifications share this id, so the downloading, finished and failed notifications
     * replace one another instead of stacking.
     */
    final private int notificationId = 200;
    private Context context = this;
    private int iconId = R.drawable.app_config_placeholder_launcher;
    private String apkUrl = "";
    private String title = "正在下载";
    private String saveDir = AppConstants.apkDir;
    private String saveFileName = "temp.apk";
    /**
     * Built from the defaults at construction and rebuilt in onStartCommand only when a
     * saveFileName extra is given; the install and saved-file checks read it.
     */
    private String savePath = saveDir + saveFileName;

    /**
     * Forwarded as is_force_update in the install broadcast.
     */
    private boolean forceUpdate = false;  // 是否强制更新
    /**
     * From the versioncode extra, 0 when absent; -1 makes startInstallOrDownload ignore any saved
     * file and download again.
     */
    private int versionCode;
    private DownloadReceiver receiver; //广播接收器

    /**
     * Holds the most recently built notification; updateProgressNotification edits its content
     * view in place, so it relies on this being the one from showDownloadingNotification.
     */
    private Notification notification;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * service, which for an Android service is the main thread, so handler work runs there.
     */
    Handler handler = new DownloadHandler(this);

    /**
     * Shared with DownloadCallback. progress is the last reported percent and is used to drop
     * duplicates. downloading stops a second download from starting and gates updates to the
     * notification's progress.
     */
    int progress = 0;
    boolean downloading =  false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 创建渠道
        NotificationChannelHelper.createChannel(getApplicationContext(), "download", "下载通知");
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Listens only for the retry action fired by the failure notification; onDestroy
        // unregisters it.
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DOWNLOAD_RETRY_ACTION);
        registerReceiver(receiver, filter, null, null);
    }

    @Override
    public void onDestroy() {
        // Cleared first so that progress messages still queued no longer touch the notification;
        // requests tagged downloadApk are cancelled below.
        downloading = false;
        stopForeground(true);
        if(ObjectUtils.isNotEmpty(receiver)){
            unregisterReceiver(receiver);
            receiver = null;
        }
        OkHttpUtils.getInstance().cancelTag("downloadApk");
        Logger.debug("DownloadService onDestroy");
        super.onDestroy();
    }

    /**
     * 开始命令
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as on a START_STICKY restart, changes nothing and starts no download.
        if(ObjectUtils.isNotEmpty(intent)){

            if(ObjectUtils.isNotEmpty(intent.getStringExtra("apkUrl")))
                apkUrl = intent.getStringExtra("apkUrl");

            //保存路径更改
            if(ObjectUtils.isNotEmpty(intent.getStringExtra("saveFileName"))){
                saveDir = AppConstants.apkDir;
                // Dots become underscores and .apk is appended, so saveFileName 1.2.3 gives
                // 1_2_3.apk under AppConstants.apkDir.
                saveFileName = intent.getStringExtra("saveFileName").replace(".", "_") + ".apk";
                savePath = saveDir + saveFileName;
            }

            if(ObjectUtils.isNotEmpty(intent.getStringExtra("titleStr")))
                title = intent.getStringExtra("titleStr");

            versionCode = intent.getIntExtra("versioncode", 0);
            // Without an iconId extra the current value is kept, initially the placeholder
            // launcher drawable.
            iconId = intent.getIntExtra("iconId", iconId);
            forceUpdate = intent.getBooleanExtra("isForceUpdate", false);
            // During a running download a start command only updates the stored fields; the new
            // values are used on the next attempt, such as a retry.
            if(!downloading){
                showDownloadingNotification();
                startInstallOrDownload();
            }
        }

        //程序被杀,系统将尝试重新创建应用，但不会传递最后一个 Intent 给服务，而是会使用 null 的 Intent 调用 onStartCommand。
        return START_STICKY;
    }

    /**
     * 显示下载完成提示
     */
    final void showDownloadFinishedNotification() {
        Logger.debug("downloadFinishNotification");
        // Tapping opens the installer through the same intent installApk uses; FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing PendingIntent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, createInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        //设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示，如果在那里需要更换更大的图片，可以使用setLargeIcon(Bitmap icon)
        notification =  new NotificationCompat.Builder(this, "download")
                .setContentTitle("下载完成") //设置通知栏标题
                .setContentText("文件已下载完毕")
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setSmallIcon(iconId)
                .setWhen(System.currentTimeMillis()) //设置通知时间
                .setAutoCancel(true) //设置点击后取消Notification
                .build();
        notificationManager.notify(notificationId, notification); //发起通知

    }

    /**
     * 创建安装意图
     */
    private Intent createInstallIntent(){
        File file = new File(savePath);
        // Returns null when the file is gone, and installApk then does nothing.
        if(!file.exists()) return null; //文件删除重报错

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileUriUtil builds the data Uri, and this flag lets the installer activity read it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句由于AndroidN之后不允许传递Uri
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(FileUriUtil.getUriForFile(context, file), type);
        return  intent;
    }

    /**
     * 安装apk
     */
    final void installApk() {
        //得到文件
        Intent intent = createInstallIntent();
        if(intent == null) return;
        context.startActivity(intent);
        // The install broadcast goes out only after the installer activity has been started.
        sendInstallBroadcast();
    }

    /**
     * 发送下载完成广播
     */
    final void sendDownloadCompleteBroadcast() {
        Intent intent = new Intent();
        intent.setAction(DOWNLOAD_COMPLETE_ACTION);
        sendBroadcast(intent);
    }

    /**
     * 发送下载失败广播
     */
    final void sendDownloadErrorBroadcast() {
        Intent intent = new Intent();
        intent.setAction(DOWNLOAD_ERROR_ACTION);
        sendBroadcast(intent);
    }

    /**
     * 安装更新
     */
    private void sendInstallBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("is_force_update", forceUpdate);
        intent.setAction(INSTALL_APP_ACTION);
        sendBroadcast(intent);
    }

    /**
     * 显示正在下载的提示
     */
    private void showDownloadingNotification(){
        long when = System.currentTimeMillis();
        notification = new NotificationCompat.Builder(this, "download")
                .setSmallIcon(iconId)
                .setWhen(when)
                .setAutoCancel(true).build();

        // Assigning flags replaces any flags set by the builder, leaving the notification ongoing
        // so that it cannot be swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;//点击不清除
        // The custom layout holds the icon and name set here, plus the progress text and bar that
        // updateProgressNotification fills in later.
        RemoteViews contentViews = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
        contentViews.setImageViewResource(R.id.image, iconId);
        contentViews.setTextViewText(R.id.name, title + " 正在下载...");
        notification.contentView = contentViews;

        notificationManager.notify(notificationId, notification); //发起通知
        // From Android O the service is made foreground with this notification, so it keeps
        // running while the app is in the background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)startForeground(notificationId, notification);//处于后台,通知也不会被清除
        else notificationManager.notify(notificationId, notification);
    }

    /**
     * 发送下载进度广播
     */
    final void sendProgressBroadcast(int progress) {
        Intent intent = new Intent();
        intent.setAction(DOWNLOAD_PROGRESS_ACTION);
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    /**
     * 下载失败弹出重试
     */
    final void showDownloadErrorNotification(){
        Logger.debug("downloadErrorNotification");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(DOWNLOAD_RETRY_ACTION);
        // Tapping sends DOWNLOAD_RETRY_ACTION to DownloadReceiver, which retries.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification =  new NotificationCompat.Builder(this, "download")
                .setContentTitle("下载失败") //设置通知栏标题
                .setContentText("文件下载失败，点击重试")
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setSmallIcon(iconId)
                .setWhen(System.currentTimeMillis()) //设置通知时间
                .setAutoCancel(true) //设置点击后取消Notification
                .build();
        notificationManager.notify(notificationId, notification); //发起通知

    }

    /**
     * 更新通知进度条
     */
    final void updateProgressNotification(int progress) {
        Logger.debug("updateProgressNotification");
        // Skips updates once the download has ended, for example a progress message still queued
        // after onFailed or onComplete reset the flag.
        if(downloading == false) return;
        RemoteViews contentView = notification.contentView;
        contentView.setTextViewText(R.id.tv_progress, progress + "%");
        // The maximum is fixed at 100, so progress 42 fills 42 percent of the bar.
        contentView.setProgressBar(R.id.progressbar, 100, progress, false);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 启动下载服务
     */
    private void startDownload(){
        ApkDownloader downloader = new ApkDownloader(context, apkUrl, saveDir, saveFileName);
        downloader.setListener(new DownloadCallback(this));
        downloader.start();
        // Marking the download active makes later start commands skip starting another and lets
        // progress updates reach the notification.
        downloading = true;
    }

    /**
     * 安装文件或下载
     */
    private void startInstallOrDownload(){
        // A file saved at savePath is installed directly when versionCode is not -1 and
        // ToastUtil.isApkVersionMismatch reports no mismatch; otherwise the APK is downloaded.
        if(versionCode != -1
                && PrefsStore.fileExists(savePath)
                && !ToastUtil.isApkVersionMismatch(context, savePath, versionCode)){
            installApk();
        }else {
            startDownload();
        }
    }

    /**
     * Returns true only when a running process named after the package has IMPORTANCE_FOREGROUND;
     * a null process list counts as background.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String packName = BaseApplication.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the retry tap: it shows the downloading notification again and repeats the
     * install-or-download decision with the stored URL and path.
     */
    private class DownloadReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(DOWNLOAD_RETRY_ACTION.equals(action)){
                showDownloadingNotification();
                startInstallOrDownload();
            }
        }
    }



}
