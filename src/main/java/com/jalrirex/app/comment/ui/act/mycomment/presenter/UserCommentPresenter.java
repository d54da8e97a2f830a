/*
 * Connects a MyCommentsView to the comment request. The constructor registers this object as the
 * view's presenter, and loadComments requests a page whose reply goes to CommentListCallback.
 */
package com.jalrirex.app.comment.ui.act.mycomment.presenter;

import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.ui.act.mycomment.CommentsLoader;
import com.jalrirex.app.comment.ui.act.mycomment.MyCommentsView;

public class UserCommentPresenter implements CommentsLoader {
    MyCommentsView view;

    public UserCommentPresenter(MyCommentsView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadComments(boolean refresh, int page) {
        if (refresh){
            // Only a refresh shows the loading state; paging requests are sent without it.
            view.showLoading();
        }
        CommentRequest.getInstance().loadMyComments(page, new CommentListCallback(this, page));
    }
}
