/*
 * Handles each page reply for GraphicVideoLiveStoreView. On code 0 it appends the returned items,
 * clearing the list first when page is 1, and advances page. Errors show the loading view's error
 * state only on the first page, so a failed later page keeps the current list.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLiveStoreList;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class GraphicVideoLiveStoreCallback extends JsonCallback<SingleResult<GraphicVideoLiveStoreList>> {
    final GraphicVideoLiveStoreView storeView;

    GraphicVideoLiveStoreCallback(GraphicVideoLiveStoreView storeView) {
        this.storeView = storeView;
    }

    @Override
    public void onError(Call call, Exception e) {
        storeView.refreshLayout.refreshComplete();
        // Both indicators are ended on every reply. The empty-data branch below calls
        // loadMoreComplete again with false.
        storeView.refreshLayout.loadMoreComplete(true);
        if (storeView.page == 1) {
            storeView.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<GraphicVideoLiveStoreList> result) {
        storeView.refreshLayout.refreshComplete();
        storeView.refreshLayout.loadMoreComplete(true);
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            // The loading view is hidden on any code-0 reply, even one with no items.
            storeView.loadingView.hide();
            if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                if (storeView.page == 1) {
                    storeView.items.clear();
                }
                storeView.items.addAll(result.getData().getLists());
                storeView.adapter.notifyDataSetChanged();
                // page holds the next page to fetch: after page 1 arrives it becomes 2.
                storeView.page += 1;
            } else {
                // An empty reply ends load-more, with the no-data message only when nothing is
                // shown yet; page stays as it was.
                if (!ObjectUtils.isNotEmpty(storeView.items)) {
                    storeView.refreshLayout.loadMoreComplete(false, "暂无数据");
                } else {
                    storeView.refreshLayout.loadMoreComplete(false);
                }
            }
        } else {
            if (storeView.page == 1) {
                storeView.loadingView.showError();
            }
        }
    }
}
