/*
 * Forwards each load-more request from the pull-to-refresh layout to the report view's
 * loadNextPage.
 */
package com.jalrirex.audioreport.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final AudioReportView audioReportView;

    LoadMoreListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void loadMore() {
        audioReportView.loadNextPage();
    }
}
