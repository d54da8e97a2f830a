/*
 * Applies the result of one page request from MyCommentActivity to its list, paging state and
 * views. Both the error and the response path first end a running pull-to-refresh. Failures go to
 * the full-screen loading view while it is visible or before the first success, and to the
 * load-more footer otherwise.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class MyCommentListCallback extends JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> {
    final MyCommentActivity activity;

    MyCommentListCallback(MyCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Call call, Exception e) {
        if (activity.ptrLayout.isRefreshing()) activity.ptrLayout.refreshComplete();
        // A visible loading view means an initial load or reload is in progress, so its error
        // state with retry is shown.
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showError();
        } else {
            activity.ptrLayout.setLoadMoreFail();
        }
    }


    @Override
    public void onResponse(SingleResult<ListDataResult<MyCommentBean>> response) {
        if (activity.ptrLayout.isRefreshing()) activity.ptrLayout.refreshComplete();
        // Only a non-empty response with code 0 counts as success; any other code takes the
        // failure branch.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.isFirstLoad = false;
            if (activity.loadingView.getVisibility() == View.VISIBLE) activity.loadingView.hide();

            // Page 1 means a refresh, so the old items are dropped before the new ones are added.
            if (activity.page == 1) {
                activity.comments.clear();
            }
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                activity.comments.addAll(response.getData().getLists());
                if (!activity.ptrLayout.isLoadMoreEnable())
                    activity.ptrLayout.setLoadMoreEnable(true);
                if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                    // Example: pages 3 and nowpage 2 keeps load-more open and moves page to 3;
                    // nowpage 3 closes it and leaves page as it is.
                    if (response.getData().getPagebar().getPages() > response.getData().getPagebar().getNowpage()) {
                        activity.ptrLayout.loadMoreComplete(true);
                        activity.page++;
                    } else {
                        activity.ptrLayout.loadMoreComplete(false);
                    }
                } else {
                    // Without a pagebar, more pages are assumed and page is advanced.
                    activity.ptrLayout.loadMoreComplete(true);
                    activity.page++;
                }
            } else {
                // An empty page ends load-more without touching page.
                activity.ptrLayout.loadMoreComplete(false);
            }
            activity.adapter.notifyDataSetChanged();
            // The no-data layout follows the whole list, so an empty later page keeps the earlier
            // items shown.
            if (ObjectUtils.isNotEmpty(activity.comments)) {
                activity.noDataLayout.setVisibility(View.GONE);
            } else {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.isFirstLoad) {
                activity.loadingView.showError();
            } else {
                activity.ptrLayout.setLoadMoreFail();
            }
        }
    }
}
