/*
 * Comment list view callback for the article detail screen; it only stores the activity passed in
 * and overrides no methods.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 功能描述：评论列表回调
 */
class ArticleCommentListener implements CommentListManager.ViewCallback {

    private final AticleDetailAct activity;

    ArticleCommentListener(AticleDetailAct activity) {
        this.activity = activity;
    }
}
