/*
 * Calls showCommentPopup on the replay activity whenever the runnable is executed.
 */
package com.jalrirex.audio.ui.act;

/**
 * 延迟显示评论弹窗
 */
class ReplayUpdateRunnable implements Runnable {

    final AudioReplayActivity activity;

    ReplayUpdateRunnable(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCommentPopup();
    }
}
