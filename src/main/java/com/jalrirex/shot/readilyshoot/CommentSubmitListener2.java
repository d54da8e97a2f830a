/*
 * Runs after a comment is sent from the popup. It passes the article's comment content id to
 * MyReadliyshootAct, then records an action for the article's id through ArticleApi. The response
 * to that record goes to EmptyStringCallback.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.model.AticleBean;

/**
 * 评论提交监听器
 */
class CommentSubmitListener2 implements CommentPopup.CommentSentListener {

    private final MyReadliyshootAct readilyShootAct;
    private final AticleBean article;

    CommentSubmitListener2(MyReadliyshootAct readilyShootAct, AticleBean article) {
        this.readilyShootAct = readilyShootAct;
        this.article = article;
    }

    @Override
    public void onCommentSent(String content) {
        readilyShootAct.postCommentEvent(article.getComment_contentid());
        ArticleApi.getInstance().addActionRecord(article.getArticle_id(), 
                new EmptyStringCallback(this));
    }
}
