/*
 * Turns download result messages into user feedback. Message what 1 carries the saved file path in
 * obj and triggers a media scan plus a success toast, what 2 shows a failure toast, and other
 * codes are ignored. On KitKat or later the single file is scanned with a PicsWatchScanListener
 * that is given this handler, so it can reach the activity. Earlier versions broadcast a
 * media-mounted intent for the whole external storage root.
 */
package com.jalrirex.images.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.WeakHandler2;

import core.util.base.ToastUtil;

/**
 * 下载消息Handler
 */
class PicsWatchDownloadHandler extends WeakHandler2 {

    final PicsWatchGalleryDowloadActivity activity;

    /**
     * target goes to WeakHandler2, while activity is kept here as a plain field for use in
     * onMessage.
     */
    PicsWatchDownloadHandler(PicsWatchGalleryDowloadActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 扫描媒体库
                String filepath = (String) msg.obj;
                // The file is scanned twice here: once through MediaScannerConnection with no MIME
                // type, and once through SystemUtils.scanMediaFile.
                if(SystemUtils.isKitKatOrLater()){
                    MediaScannerConnection.scanFile(activity,new String[]{filepath},null,new PicsWatchScanListener(this));
                    SystemUtils.scanMediaFile(filepath,activity);
                }else{
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
                }
                // Runs after either branch, without waiting for the scan to complete.
                ToastUtil.show(activity.context, "图片成功下载到" + AppConstants.imageDir);
                break;
            case 2:
                ToastUtil.show(activity.context, "下载失败");
                break;
            default:
                break;
        }
    }
}
