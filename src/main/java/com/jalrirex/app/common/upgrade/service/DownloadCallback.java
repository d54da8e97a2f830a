/*
 * Relays ApkDownloader events to the DownloadService. Each callback updates the service's shared
 * progress and downloading fields, then posts to its handler: what 1 for completion, 2 for
 * progress and 3 for failure.
 */
package com.jalrirex.app.common.upgrade.service;

import android.os.Message;

import core.util.base.Logger;

import com.jalrirex.app.common.appupdate.ApkDownloader;

class DownloadCallback implements ApkDownloader.DownloadListener {

    final DownloadService service;

    DownloadCallback(DownloadService service){
      this.service = service;
    }

    @Override
    public void onFailed() {
        service.progress = 0;
        service.downloading = false;
        // Removing any pending failure message first leaves only one queued.
        service.handler.removeMessages(3);
        service.handler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete() {
        service.handler.removeMessages(1);
        service.handler.sendEmptyMessage(1);
        service.progress = 0;
        service.downloading = false;
    }

    @Override
    public void onProgress(int progress) {
        // Repeated values are dropped, so a run of callbacks all reporting 42 posts one message;
        // removing pending what 2 messages keeps only the newest progress queued.
        if (progress != service.progress) {
            Logger.debug("file download progress " + progress);
            service.progress = progress;
            service.handler.removeMessages(2);
            Message msg = service.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = progress;
            service.handler.sendMessage(msg);
        }
    }
}
