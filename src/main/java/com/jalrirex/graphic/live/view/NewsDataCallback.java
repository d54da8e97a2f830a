/*
 * Receives news list pages for the news view: on success it appends the returned items to
 * newsItems and advances page, replacing instead of appending on page 1. Refresh and load-more
 * indicators stop on every outcome, and onAfter always asks the view to update its sort layout
 * visibility.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.MoreLive;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class NewsDataCallback extends JsonCallback<SingleResult<MoreLive>> {

    final GraphicVideoLiveNewsView newsView;

    NewsDataCallback(GraphicVideoLiveNewsView graphicVideoLiveNewsView) {
        this.newsView = graphicVideoLiveNewsView;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.newsView.ptrLayout.refreshComplete();
        this.newsView.ptrLayout.loadMoreComplete(true);
        // Only a failed first page clears the list; a failed later page keeps what is already
        // shown.
        if (this.newsView.page == 1) {
            this.newsView.newsItems.clear();
            this.newsView.newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(SingleResult<MoreLive> singleResult) {
        this.newsView.ptrLayout.refreshComplete();
        this.newsView.ptrLayout.loadMoreComplete(true);
        if (ObjectUtils.isNotEmpty(singleResult) && singleResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                if (this.newsView.page == 1) {
                    this.newsView.newsItems.clear();
                }
                this.newsView.newsItems.addAll(singleResult.getData().getLists());
                this.newsView.newsAdapter.notifyDataSetChanged();
                // page is incremented locally rather than taken from the response, so each
                // non-empty page moves it by exactly one.
                this.newsView.page++;
            } else if (this.newsView.page == 1) {
                this.newsView.newsItems.clear();
                this.newsView.newsAdapter.notifyDataSetChanged();
                this.newsView.updateEmptyView();
            }
        } else if (this.newsView.page == 1) {
            this.newsView.newsItems.clear();
            this.newsView.newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAfter() {
        this.newsView.updateSortLayoutVisibility();
    }
}
