/*
 * Called when the media scanner finishes the downloaded picture. It sends two new-picture
 * broadcasts with the scanned uri through the activity held by the creating handler.
 */
package com.jalrirex.images.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描的回调
 */
class ShowPicScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final ShowPicDownloadHandler handler;

    /**
     * The handler supplies the activity used to send the broadcasts.
     */
    ShowPicScanListener(ShowPicDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // 刷新媒体库
        handler.activity.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
        // 刷新媒体库
        handler.activity.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
    }
}
