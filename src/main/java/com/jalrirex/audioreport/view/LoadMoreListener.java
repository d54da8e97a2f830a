package com.jalrirex.audioreport.view;

import com.chanven.lib.cptr.loadmore.i;

/**
 * Each load-more request asks the report view for the next page.
 */
class LoadMoreListener implements i {
    final AudioReportView audioReportView;

    LoadMoreListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void a() {
        audioReportView.loadNextPage();
    }
}
