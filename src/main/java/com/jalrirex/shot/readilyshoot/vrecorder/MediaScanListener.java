/*
 * Receives the media scanner's completion callback for FFmpegPreviewActivity and only writes the
 * scanned path to the debug log.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体库扫描完成（只记录日志）
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final FFmpegPreviewActivity activity;

    MediaScanListener(FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        core.util.base.Logger.debug("scan completed: " + path);
    }
}
