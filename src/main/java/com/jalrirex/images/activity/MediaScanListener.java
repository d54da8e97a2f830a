/*
 * After the media scanner has indexed a saved image, sends the two new-picture broadcasts carrying
 * the scanned URI, reaching the activity through its SaveImageHandler.
 */
package com.jalrirex.images.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描完成后，发送新图片广播
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SaveImageHandler handler;

    MediaScanListener(SaveImageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        handler.activity.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
        handler.activity.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
    }
}
