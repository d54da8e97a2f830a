/*
 * Runnable that opens the article comment popup on the activity when run, so that step can be
 * posted or scheduled.
 */
package com.jalrirex.shot.readilyshoot.detail;

/**
 * 功能描述：弹出评论框的任务
 */
class ArticleRefreshRunnable implements Runnable {

    private final AticleDetailAct activity;

    ArticleRefreshRunnable(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 弹出文章评论框
        activity.showCommentPopup();
    }
}
