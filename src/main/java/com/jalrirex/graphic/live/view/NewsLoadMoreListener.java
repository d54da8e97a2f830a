/*
 * Forwards the news list's load-more event to the news view's loadNews, leaving page as the last
 * response callback set it.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class NewsLoadMoreListener implements OnLoadMoreListener {

    final GraphicVideoLiveNewsView newsView;

    NewsLoadMoreListener(GraphicVideoLiveNewsView graphicVideoLiveNewsView) {
        this.newsView = graphicVideoLiveNewsView;
    }

    @Override
    public void loadMore() {
        this.newsView.loadNews();
    }
}
