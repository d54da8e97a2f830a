/*
 * When a comment is sent from the popup, reloads the article's comment list through the activity's
 * presenter and then reports an action record for the article id to the API.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.shot.request.ArticleApi;

class CommentSubmitListener implements CommentPopup.CommentSentListener {
    final AticleDetailAct activity;

    CommentSubmitListener(AticleDetailAct aticleDetailAct) {
        this.activity = aticleDetailAct;
    }

    @Override
    public void onCommentSent(String comment) {
        activity.commentListPresenter.refresh();
        ArticleApi.getInstance().addActionRecord(activity.article.getArticle_id(), new EmptyStringCallback(this));
    }
}
