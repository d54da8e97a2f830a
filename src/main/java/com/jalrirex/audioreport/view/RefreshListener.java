/*
 * Starts a first-page reload on pull-to-refresh and turns load-more back on if it had been
 * switched off.
 */
package com.jalrirex.audioreport.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RefreshListener extends PtrDefaultHandler {
    final AudioReportView audioReportView;

    RefreshListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload is requested before load-more is re-enabled.
        audioReportView.loadFirstPage();
        //当切换分类，外层下拉刷新没反应时。则重新开启加载更多功能。
        if (!audioReportView.ptrLayout.isLoadMoreEnable())
            audioReportView.ptrLayout.setLoadMoreEnable(true);
    }
}
