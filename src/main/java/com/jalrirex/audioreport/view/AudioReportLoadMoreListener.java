/*
 * Popup load-more hook that sets loadingMore before loadNextPage, so AudioReportDataCallback adds
 * the new batch size to currentIndex.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.audioreport.popup.AudioReportPopupWindow;

class AudioReportLoadMoreListener implements AudioReportPopupWindow.OnLoadMoreListener {

    final AudioReportView activity;

    AudioReportLoadMoreListener(AudioReportView activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadingMore = true;
        activity.loadNextPage();
    }
}
