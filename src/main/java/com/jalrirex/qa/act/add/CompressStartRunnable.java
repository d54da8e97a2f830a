/*
 * Shows the blocking video-compression loader on the UI thread when compression starts.
 */
package com.jalrirex.qa.act.add;

class CompressStartRunnable implements Runnable {

    final VideoCompressCallback callback;

    CompressStartRunnable(VideoCompressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 显示加载对话框
        callback.activity.showBlockingLoading("视频压缩中..");
    }

}
