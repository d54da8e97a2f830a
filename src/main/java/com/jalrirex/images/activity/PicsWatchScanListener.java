/*
 * Called when the media scanner finishes a saved file. It sends two new-picture broadcasts
 * carrying the scanned file's uri, using the activity reached through the handler that created
 * this listener.
 */
package com.jalrirex.images.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描完成监听
 */
class PicsWatchScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final PicsWatchDownloadHandler handler;

    /**
     * The handler is the only route to the activity, through its activity field.
     */
    PicsWatchScanListener(PicsWatchDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // 刷新媒体库
        handler.activity.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
        // 刷新媒体库
        handler.activity.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
    }
}
