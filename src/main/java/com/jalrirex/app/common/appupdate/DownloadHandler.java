/*
 * Relays messages that ProgressPoller posts from its scheduler thread to the DownloadListener,
 * calling it on this handler's Looper thread instead.
 */
package com.jalrirex.app.common.appupdate;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

final class DownloadHandler extends Handler {
    final ApkDownloader downloader;

    DownloadHandler(final ApkDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    // 1: complete, 2: progress, 3: failed
    public void handleMessage(final Message message) {
        // Each case is dropped when no listener is set, and any other what value is ignored; for
        // 2, arg1 holds the 0 to 100 percentage that ProgressPoller computed.
        switch (message.what) {
            case 1: {
                if (ObjectUtils.isNotEmpty(downloader.listener)) {
                    downloader.listener.onComplete();
                    break;
                }
                break;
            }
            case 2: {
                final int arg1 = message.arg1;
                if (ObjectUtils.isNotEmpty(downloader.listener)) {
                    downloader.listener.onProgress(arg1);
                    break;
                }
                break;
            }
            case 3: {
                if (ObjectUtils.isNotEmpty(downloader.listener)) {
                    downloader.listener.onFailed();
                    break;
                }
                break;
            }
        }
    }
}
