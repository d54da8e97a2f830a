/*
 * Handles pull-to-refresh of the news list by re-enabling load-more if needed and reloading from
 * page 1.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class NewsRefreshHandler extends PtrDefaultHandler {

    final GraphicVideoLiveNewsView newsView;

    NewsRefreshHandler(GraphicVideoLiveNewsView graphicVideoLiveNewsView) {
        this.newsView = graphicVideoLiveNewsView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!this.newsView.ptrLayout.isLoadMoreEnable()) {
            this.newsView.ptrLayout.setLoadMoreEnable(true);
        }
        GraphicVideoLiveNewsView graphicVideoLiveNewsView = this.newsView;
        // page must be set before loadNews, since the news callbacks treat page 1 as the signal to
        // replace the list instead of appending.
        graphicVideoLiveNewsView.page = 1;
        graphicVideoLiveNewsView.loadNews();
    }
}
