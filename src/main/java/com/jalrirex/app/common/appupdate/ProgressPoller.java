/*
 * One poll tick, run on the downloader's scheduler thread: it reads the current DownloadManager
 * row and posts the matching message to the downloader's handler.
 */
package com.jalrirex.app.common.appupdate;

import android.app.DownloadManager;
import android.os.Message;

import core.util.base.Logger;

final class ProgressPoller implements Runnable {
    final ApkDownloader downloader;

    ProgressPoller(final ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        final long[] status = this.downloader.queryStatus(this.downloader.downloadId);
        Logger.debug("DownloadManger download >> " + status[0] + " | " + status[1] + " | " + status[2]);
        // Example: 512 bytes of 2048 gives 512*100/2048 = 25. While the total is not yet above 0,
        // arg1 keeps the 0 that obtainMessage starts with.
        if (status[2] == DownloadManager.STATUS_RUNNING) {
            // Drops a progress message not yet handled, so only the newest percentage stays
            // queued.
            this.downloader.handler.removeMessages(2);
            final Message progressMessage = this.downloader.handler.obtainMessage();
            progressMessage.what = 2;
            if (status[0] >= 0L && 0L < status[1]) {
                progressMessage.arg1 = (int)(status[0] * 100L / status[1]);
            }
            this.downloader.handler.sendMessage(progressMessage);
        }
        else if (status[2] == DownloadManager.STATUS_SUCCESSFUL) {
            // stop() must come first because it clears the handler queue; messages sent after it
            // survive. The 100 percent message goes at once and completion 200 ms later, so the
            // listener sees full progress before onComplete.
            this.downloader.stop();
            final Message doneProgressMessage = this.downloader.handler.obtainMessage();
            doneProgressMessage.what = 2;
            doneProgressMessage.arg1 = 100;
            this.downloader.handler.sendMessage(doneProgressMessage);
            this.downloader.handler.removeMessages(1);
            final Message completeMessage = this.downloader.handler.obtainMessage();
            completeMessage.what = 1;
            this.downloader.handler.sendMessageDelayed(completeMessage,200L);
        }
        else if (status[2] == DownloadManager.STATUS_FAILED) {
            // Pending, paused or missing rows match no branch, post nothing and leave polling
            // running; only success and failure stop it.
            this.downloader.stop();
            this.downloader.handler.removeMessages(3);
            final Message failedMessage = this.downloader.handler.obtainMessage();
            failedMessage.what = 3;
            this.downloader.handler.sendMessage(failedMessage);
        }
    }
}
