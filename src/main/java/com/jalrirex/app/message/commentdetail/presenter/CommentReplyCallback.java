/*
 * Handles one page of replies for CommentDetailPresenterImpl and remembers which page it was
 * created for. An empty or failed result means a load error on page 1 and the end of the list on
 * later pages. Otherwise the replies are shown, and the Pagebar decides between the end-of-list
 * text and the load state.
 */
package com.jalrirex.app.message.commentdetail.presenter;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.message.commentdetail.model.bean.CommentReplyListData;

import okhttp3.Call;

class CommentReplyCallback extends JsonCallback<SingleResult<CommentReplyListData>> {
    final int page;
    final CommentDetailPresenterImpl presenter;

    @Override
    public void onError(Call call, Exception e) {
    }

    CommentReplyCallback(CommentDetailPresenterImpl commentDetailPresenterImpl, int i) {
        this.presenter = commentDetailPresenterImpl;
        this.page = i;
    }

    @Override
    public void onResponse(SingleResult<CommentReplyListData> result) {
        // For example, if page 3 comes back with an empty list, showNoMoreData runs instead of
        // showLoadError.
        if (!ObjectUtils.isNotEmpty(result) || result.getCode() != 0 || !ObjectUtils.isNotEmpty(result.getData()) || !ObjectUtils.isNotEmpty(result.getData().getLists())) {
            if (page == 1) {
                this.presenter.view.showLoadError();
            } else {
                this.presenter.view.showNoMoreData();
            }
        } else {

            this.presenter.view.showReplies(result.getData().getLists(),page);


            Pagebar bar = result.getData().getPagebar();
            try {
                // Nowpage 2 of 2 pages ends the list, while nowpage 1 of 3 pages keeps loading
                // open. A null pagebar throws inside this try and is printed, which leaves only
                // the replies shown.
                if (bar.getNowpage() >= bar.getPages()) {
                    this.presenter.view.showNoMoreData();
                } else {
                    this.presenter.view.showLoadState(true, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
