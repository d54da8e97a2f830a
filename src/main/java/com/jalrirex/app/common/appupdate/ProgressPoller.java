package com.jalrirex.app.common.appupdate;

import android.os.Message;

import core.util.base.Logger;

final class ProgressPoller implements Runnable {
    final ApkDownloader downloader;

    ProgressPoller(final ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        final long[] queryStatus = this.downloader.queryStatus(this.downloader.downloadId);
        Logger.debug("DownloadManger download >> " + queryStatus[0] + " | " + queryStatus[1] + " | " + queryStatus[2]);
        // status: 2 running, 8 successful, 16 failed
        if (queryStatus[2] == 2L) {
            this.downloader.handler.removeMessages(2);
            final Message obtainMessage = this.downloader.handler.obtainMessage();
            obtainMessage.what = 2;
            if (queryStatus[0] >= 0L && 0L < queryStatus[1]) {
                obtainMessage.arg1 = (int)(queryStatus[0] * 100L / queryStatus[1]);
            }
            this.downloader.handler.sendMessage(obtainMessage);
        }
        else if (queryStatus[2] == 8L) {
            this.downloader.stop();
            final Message obtainMessage2 = this.downloader.handler.obtainMessage();
            obtainMessage2.what = 2;
            obtainMessage2.arg1 = 100;
            this.downloader.handler.sendMessage(obtainMessage2);
            this.downloader.handler.removeMessages(1);
            final Message obtainMessage3 = this.downloader.handler.obtainMessage();
            obtainMessage3.what = 1;
            this.downloader.handler.sendMessageDelayed(obtainMessage3,200L);
        }
        else if (queryStatus[2] == 16L) {
            this.downloader.stop();
            this.downloader.handler.removeMessages(3);
            final Message obtainMessage4 = this.downloader.handler.obtainMessage();
            obtainMessage4.what = 3;
            this.downloader.handler.sendMessage(obtainMessage4);
        }
    }
}
