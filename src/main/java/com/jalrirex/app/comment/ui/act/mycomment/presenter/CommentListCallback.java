/*
 * Handles the server reply for one page of the current user's comments and drives the
 * MyCommentsView through the presenter's view field. On success, a non-empty page goes to
 * showComments, and the pagebar decides whether more pages remain. An empty reply on page 1 shows
 * the empty view; on later pages it ends paging. A failure on page 1 shows the error screen, while
 * later failures only end the load-more state.
 */
package com.jalrirex.app.comment.ui.act.mycomment.presenter;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ListDataResult;

import okhttp3.Call;

class CommentListCallback extends JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> {
    final UserCommentPresenter presenter;
    final int page;

    CommentListCallback(UserCommentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Call call, Exception error) {
        presenter.view.hideRefresh();
        presenter.view.showLoadMoreResult(false, "");
        if (page == 1){
            presenter.view.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ListDataResult<MyCommentBean>> response) {
        presenter.view.hideLoading();
        presenter.view.hideRefresh();
        presenter.view.showLoadMoreResult(true, "");
        if (ObjectUtils.isNotEmpty(response)
                && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())){
            presenter.view.showComments(response.getData().getLists());

            Pagebar pagebar = response.getData().getPagebar();
            try {
                // Reaching the last page, for example nowpage 3 of pages 3, switches to
                // no-more-data. The catch keeps a null pagebar from escaping the callback as a
                // NullPointerException.
                if (pagebar.getNowpage() >= pagebar.getPages()){
                    presenter.view.showNoMoreData();
                } else {
                    presenter.view.showLoadMoreResult(true, "");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            if (page == 1){
                presenter.view.showEmptyView();
            } else {
                presenter.view.showNoMoreData();
            }
        }
    }
}
