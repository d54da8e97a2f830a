/*
 * Handles a sent comment on one article in ReadilyshootConListAct. It posts a comment event for
 * the article's comment content id and records the action through ArticleApi, whose reply goes to
 * ArticleCallback.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.request.ArticleApi;

class CommentSubmitListener3 implements CommentPopup.CommentSentListener {
    final ReadilyshootConListAct activity;
    final AticleBean article;

    CommentSubmitListener3(ReadilyshootConListAct activity, AticleBean article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onCommentSent(String comment) {
        // The comment text is not passed on; only the article's ids are used.
        activity.postCommentEvent(article.getComment_contentid());
        ArticleApi.getInstance().addActionRecord(article.getArticle_id(), new ArticleCallback(this));
    }
}
