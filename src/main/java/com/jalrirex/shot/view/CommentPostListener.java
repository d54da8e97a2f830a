/*
 * Reacts to a sent comment in the comment popup: it asks the view to post a comment for the bean's
 * comment content id, then records an action for the bean's article through ArticleApi, handing
 * that request a callback that ignores its result.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.request.ArticleApi;

/**
 * comment post sent listener
 */
class CommentPostListener implements CommentPopup.CommentSentListener {

    final ReadilyShotView view;
    final AticleBean bean;

    CommentPostListener(ReadilyShotView view, AticleBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onCommentSent(String content) {
        view.postComment(bean.getComment_contentid());
        ArticleApi.getInstance().addActionRecord(bean.getArticle_id(), new EmptyStringCallback(this));
    }
}
