/*
 * Runs on the delivery executor and reports the written share as a float, so 512 of 2048 bytes
 * gives 0.25; a zero total gives NaN or Infinity, not an exception.
 */
package com.jalrirex.app.common.upload;

/**
 * 网络请求进度回调
 *
 */

class ProgressRunnable implements Runnable {
    final ProgressForwarder listener;
    final long bytesWritten;
    final long totalBytes;

    ProgressRunnable(ProgressForwarder listener, long bytesWritten, long totalBytes) {
        this.listener = listener;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        listener.callback.inProgress(bytesWritten * 1.0f / totalBytes);
    }
}
