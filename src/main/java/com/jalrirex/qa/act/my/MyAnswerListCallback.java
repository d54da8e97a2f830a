/*
 * Handles the network result for a MyAnswerListView's answer list, updating the view's shared page
 * counter, answers list, refresh layout, loading view and empty-state layout. A successful
 * response replaces the list when page is 1 and appends otherwise. It then advances page only when
 * more may follow. Failures go either to the full-screen loading view or to the load-more footer.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class MyAnswerListCallback extends JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> {
    final MyAnswerListView answerListView;

    MyAnswerListCallback(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void onError(Call call, Exception exc) {
        // Any pull-to-refresh in progress is finished first, on both paths, so the header never
        // stays open.
        if (answerListView.refreshLayout.isRefreshing()) {
            answerListView.refreshLayout.refreshComplete();
        }
        // While the loading view still covers the list, the error is shown there; otherwise only
        // the load-more footer reports failure.
        if (answerListView.loadingView.getVisibility() == View.VISIBLE) {
            answerListView.loadingView.showError();
        } else {
            answerListView.refreshLayout.setLoadMoreFail();
        }
    }

    @Override
    public void onResponse(SingleResult<ListDataResult<MyCommentBean>> singleResult) {
        if (answerListView.refreshLayout.isRefreshing()) {
            answerListView.refreshLayout.refreshComplete();
        }
        // A missing result or any nonzero code counts as failure; here loadEnabled, not the
        // loading view's visibility, picks where the error goes.
        if (!ObjectUtils.isNotEmpty(singleResult) || singleResult.getCode() != 0) {
            if (answerListView.loadEnabled) {
                answerListView.loadingView.showError();
            } else {
                answerListView.refreshLayout.setLoadMoreFail();
            }
        } else {
            // After the first success loadEnabled is false, so later failed responses go to the
            // load-more footer instead of the loading view.
            answerListView.loadEnabled = false;
            if (answerListView.loadingView.getVisibility() == View.VISIBLE) {
                answerListView.loadingView.hide();
            }
            // Page 1 means a refresh or first load, so old rows are dropped before the new batch
            // is added.
            if (answerListView.page == 1) {
                answerListView.answers.clear();
            }
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                answerListView.answers.addAll(singleResult.getData().getLists());
                if (!answerListView.refreshLayout.isLoadMoreEnable()) {
                    answerListView.refreshLayout.setLoadMoreEnable(true);
                }
                if (ObjectUtils.isNotEmpty(singleResult.getData().getPagebar())) {
                    // Example: pages 5 with nowpage 2 keeps load-more on and moves page to 3;
                    // pages 2 with nowpage 2 ends paging.
                    if (singleResult.getData().getPagebar().getPages() > singleResult.getData().getPagebar().getNowpage()) {
                        answerListView.refreshLayout.loadMoreComplete(true);
                        answerListView.page++;
                    } else if (ObjectUtils.isNotEmpty(answerListView.answers)) {
                        answerListView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        answerListView.refreshLayout.loadMoreComplete(false);
                    }
                } else {
                    // Without a page bar, a non-empty batch is taken to mean more may follow, so
                    // page still advances.
                    answerListView.refreshLayout.loadMoreComplete(true);
                    answerListView.page++;
                }
            } else if (ObjectUtils.isNotEmpty(answerListView.answers)) {
                answerListView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                answerListView.refreshLayout.loadMoreComplete(false);
            }
            // The adapter is notified after every successful response, even one that added
            // nothing, because page 1 may have cleared the list.
            answerListView.adapter.notifyDataSetChanged();
            if (ObjectUtils.isNotEmpty(answerListView.answers)) {
                answerListView.noDataLayout.setVisibility(View.GONE);
            } else {
                answerListView.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
