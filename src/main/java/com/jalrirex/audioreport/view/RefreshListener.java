package com.jalrirex.audioreport.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

/**
 * Refresh handler for AudioReportView; every refresh reloads from the first page.
 */
class RefreshListener extends b_2 {
    final AudioReportView audioReportView;

    RefreshListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        audioReportView.loadFirstPage();
        //当切换分类，外层下拉刷新没反应时。则重新开启加载更多功能。
        if (!audioReportView.ptrLayout.d())
            audioReportView.ptrLayout.setLoadMoreEnable(true);
    }
}
