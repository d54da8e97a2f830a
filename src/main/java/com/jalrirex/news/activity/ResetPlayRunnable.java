/*
 * Clears the deferred-refresh flag and resumes the video when posted to run later.
 */
package com.jalrirex.news.activity;

/**
 * 清除延迟刷新标记并恢复播放的 Runnable
 */
class ResetPlayRunnable implements Runnable {

    private final TxtImgRefreshCopyActivity activity;

    ResetPlayRunnable(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // videoView must be non-null when this runs.
        activity.pendingRefresh = false;
        activity.videoView.resumePlayback();
    }
}
