/*
 * Wraps opening the activity's comment popup as a Runnable so that it can be posted or scheduled.
 */
package com.jalrirex.app.video.ui.act;

/**
 * 显示评论弹窗
 */
class DbShowBottomRunnable implements  Runnable {
    final VideoDBActivity activity;

    DbShowBottomRunnable(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        //评论弹窗
        activity.showCommentPopup();
    }
}
