/*
 * A Runnable whose run opens the activity's comment popup, so that the call can be posted and run
 * later.
 */
package com.jalrirex.news.activity;

class ReloadRunnable implements Runnable {

    final TxtImgRefreshCopyActivity activity;

    ReloadRunnable(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCommentPopup();
    }
}
