/*
 * Declares the one call a view uses to request a page of comments.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

/**
 * 用途：评论加载器
 */
public interface CommentsLoader  {

    void loadComments(boolean isFirstLoad,int page);
}
