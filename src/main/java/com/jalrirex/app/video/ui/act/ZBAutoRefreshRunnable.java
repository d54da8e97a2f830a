/*
 * Task that opens the comment popup on the live page when run, the same action as the bottom bar's
 * comment button.
 */
package com.jalrirex.app.video.ui.act;

class ZBAutoRefreshRunnable implements Runnable {

    final VideoZBActivity activity;

    ZBAutoRefreshRunnable(VideoZBActivity videoZBActivity) {
        this.activity = videoZBActivity;
    }

    @Override
    public void run() {
        this.activity.showCommentPopup();
    }
}
