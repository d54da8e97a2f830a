/*
 * Handles each paged response for UserCommentListView, merging the page into the view's comments
 * list and driving its pull-to-refresh and load-more state. The view's page counter decides
 * whether the list is replaced or appended. The loading view's visibility decides whether a
 * failure shows as a full-screen error or as a failed load-more.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class CommentListCallback extends JsonCallback<SingleResult<ListDataResult<MyCommentBean>>>{
    final UserCommentListView view;
    CommentListCallback(UserCommentListView view){
        this.view=view;
    }
    @Override
    public void onError(Call call, Exception e) {
        // A pending pull-to-refresh is closed first, on failure as on success.
        if (this.view.ptrLayout.isRefreshing()) {
            this.view.ptrLayout.refreshComplete();
        }
        // A visible loading view means the first load failed, so the error page is shown;
        // otherwise only the load-more footer reports the failure.
        if (this.view.loadingView.getVisibility() == View.VISIBLE) {
            this.view.loadingView.showError();
        } else {
            this.view.ptrLayout.setLoadMoreFail();
        }
    }

    @Override
    public void onResponse(SingleResult<ListDataResult<MyCommentBean>> response) {
        if (this.view.ptrLayout.isRefreshing()) {
            this.view.ptrLayout.refreshComplete();
        }
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            //加载成功
            if (this.view.loadingView.getVisibility() == View.VISIBLE) {
                this.view.loadingView.hide();
            }
            // Page 1 means a first load or a refresh, so old rows are dropped before the new ones
            // are added.
            if (this.view.page == 1) {
                this.view.comments.clear();
            }
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.view.comments.addAll(response.getData().getLists());
                if (!this.view.ptrLayout.isLoadMoreEnable()) {
                    this.view.ptrLayout.setLoadMoreEnable(true);
                }
                if(ObjectUtils.isNotEmpty(response.getData().getPagebar())){
                    //总页数大于当前页数,说明还有下一页
                    if(response.getData().getPagebar().getPages()> response.getData().getPagebar().getNowpage()){
                        this.view.ptrLayout.loadMoreComplete(true);
                        this.view.page ++;
                    } else {
                        this.view.ptrLayout.loadMoreComplete(false);
                    }
                }else{
                    // Without a pagebar, another page is assumed to exist.
                    this.view.ptrLayout.loadMoreComplete(true);
                    this.view.page++;
                }
            } else {
                // A page with no rows closes load-more.
                this.view.ptrLayout.loadMoreComplete(false);
            }
            this.view.adapter.notifyDataSetChanged();
            if (ObjectUtils.isNotEmpty(this.view.comments)) {
                this.view.noDataView.setVisibility(View.GONE);
            } else {
                this.view.noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.view.loadingView.getVisibility() == View.VISIBLE) {
                this.view.loadingView.showError();
            } else {
                this.view.ptrLayout.setLoadMoreFail();
            }
        }
    }
}
