/*
 * Comment-popup listener for one article: once a comment is sent, it posts a comment event for the
 * article's comment content id, then records an action for the article and discards the reply to
 * that request.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.request.ArticleApi;

class  CommentSubmitListener implements CommentPopup.CommentSentListener {
    final UserReadliyshootView view;
    final AticleBean article;

    CommentSubmitListener(UserReadliyshootView view,AticleBean article){
        this.view = view;
        this.article = article;
    }

    @Override
    public void onCommentSent(String commentText) {
        view.postCommentEvent(article.getComment_contentid());
        ArticleApi.getInstance().addActionRecord(article.getArticle_id(), new EmptyResultCallback(this));
    }
}
