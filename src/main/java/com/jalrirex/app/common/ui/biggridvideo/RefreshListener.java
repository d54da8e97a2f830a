package com.jalrirex.app.common.ui.biggridvideo;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.b.h;

/**
 * 刷新
 */
class RefreshListener implements h {

    final BigGridVideoView view;

    RefreshListener(BigGridVideoView view) {
        this.view = view;
    }

    // 下拉刷新
    @Override
    public void a(@NonNull f refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of appending.
        view.page = 1;
        view.noDataView.setVisibility(View.GONE);
        view.loadData();
    }

    // 加载更多
    @Override
    public void b(@NonNull f refreshLayout) {
        // Requests the page already advanced by the previous response.
        view.loadData();
    }
}
