/*
 * Lists the screen updates a comments presenter can ask of its view: loading, error and empty
 * states, refresh and load-more footers, and new items.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import com.jalrirex.app.common.model.MyCommentBean;

import java.util.List;

public interface MyCommentsView  {
    void setPresenter(CommentsLoader presenter);

    void hideRefresh();

    void showLoading();

    void showComments(List<MyCommentBean> comments);

    void showLoadMoreResult(boolean success, String str);

    void showEmptyView();

    void hideLoading();

    void showNoMoreData();

    void showError();
}
