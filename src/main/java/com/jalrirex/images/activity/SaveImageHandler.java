/*
 * Reports the outcome of an image download. Message 1 carries the saved file path, gets the file
 * into the media library and toasts the image directory; message 2 toasts a failure.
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
 *  图片下载
 */
class SaveImageHandler extends WeakHandler2 {
    final PicsWatchGalleryActivity activity;

    SaveImageHandler(PicsWatchGalleryActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    protected void onMessage(Message msg) {
        Intent intent;
        // Message codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case 1:
                // On KitKat and later only that file is scanned, and MediaScanListener then sends
                // the new-picture broadcasts. Older versions instead broadcast
                // ACTION_MEDIA_MOUNTED for the whole external storage directory.
                if (SystemUtils.isKitKatOrLater()) {
                    MediaScannerConnection.scanFile(activity, new String[]{(String) msg.obj}, new String[]{"image/*"}, new MediaScanListener(this));
                    SystemUtils.scanMediaFile((String) msg.obj, activity);
                } else {
                    intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    activity.sendBroadcast(intent);
                }
                ToastUtil.show(activity.context, "图片成功下载到" + AppConstants.imageDir);
                break;
            case 2:
                /**  失败提示 */
                ToastUtil.show(activity.context, "下载失败");
                break;
        }
    }

}
