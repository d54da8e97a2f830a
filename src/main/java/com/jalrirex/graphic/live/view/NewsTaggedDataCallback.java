/*
 * Handles news pages like NewsDataCallback, but each result is tagged with a key, and results
 * whose key no longer equals the view's sortOrder are dropped. A matching response appends items
 * to newsItems, replacing them on page 1, and advances page. onAfter updates sort layout
 * visibility whatever the key.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.MoreLive;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class NewsTaggedDataCallback extends KeyedCallback<SingleResult<MoreLive>> {

    final GraphicVideoLiveNewsView newsView;

    /**
     * str becomes the key that both result callbacks compare with sortOrder.
     */
    NewsTaggedDataCallback(GraphicVideoLiveNewsView graphicVideoLiveNewsView, String str) {
        super(str);
        this.newsView = graphicVideoLiveNewsView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The indicators are stopped before the key check, so even a stale error ends the refresh
        // and load-more spinners.
        this.newsView.ptrLayout.refreshComplete();
        this.newsView.ptrLayout.loadMoreComplete(true);
        // Ignore results requested for a sort order that is no longer current
        if (!this.newsView.sortOrder.equals(key)) {
            return;
        }
        if (this.newsView.page == 1) {
            this.newsView.newsItems.clear();
            this.newsView.newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(SingleResult<MoreLive> singleResult) {
        // Unlike onError, a stale response returns before stopping the indicators, so it leaves
        // the refresh and load-more state untouched.
        if (!this.newsView.sortOrder.equals(key)) {
            return;
        }
        this.newsView.ptrLayout.refreshComplete();
        this.newsView.ptrLayout.loadMoreComplete(true);
        if (ObjectUtils.isNotEmpty(singleResult) && singleResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                if (this.newsView.page == 1) {
                    this.newsView.newsItems.clear();
                }
                this.newsView.newsItems.addAll(singleResult.getData().getLists());
                this.newsView.newsAdapter.notifyDataSetChanged();
                // Example: with sortOrder equal to key, page 1 and three items, newsItems is
                // replaced by those three and page becomes 2.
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
