/*
 * Handles the response to the comment content request for CommentDetailPresenterImpl, reading the
 * presenter's package-private fields. Both the error path and the response path first hide loading
 * and show the load state. A failed result shows the detail and then requests reply page 1 with 15
 * per page, using the ids the presenter stored in loadContent.
 */
package com.jalrirex.app.message.commentdetail.presenter;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;

import okhttp3.Call;

class CommentContentCallback extends JsonCallback<SingleResult<MsgCommentDetailBean>> {
    final CommentDetailPresenterImpl presenter;

    CommentContentCallback(CommentDetailPresenterImpl commentDetailPresenterImpl) {
        this.presenter = commentDetailPresenterImpl;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.presenter.view.hideLoading();
        this.presenter.view.showLoadState(true, "");

        this.presenter.loadView.onLoadFailed();

    }

    @Override
    public void onResponse(SingleResult<MsgCommentDetailBean> bean) {
        this.presenter.view.hideLoading();
        this.presenter.view.showLoadState(true, "");

        // Counts as failure: a null result, any code other than 0, or missing data.
        if (!ObjectUtils.isNotEmpty(bean) || bean.getCode() != 0 || !ObjectUtils.isNotEmpty(bean.getData())) {
            this.presenter.loadView.onLoadFailed();
        } else {
            this.presenter.loadView.onLoadSuccess();
            this.presenter.view.showDetail(bean.getData());
            // The reply request is made only after showDetail returns, so the detail row is in
            // place before any replies arrive.
            this.presenter.loadReplies(presenter.moduleKey,presenter.module,presenter.commentId, 1, 15);
        }
    }
}
