package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smart.refresh.layout.b.h {

    final StaggeredListView view;

    RefreshListener(StaggeredListView view) {
        this.view = view;
    }

    @Override
    public void a(@NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
        // Clears the playing position and returns to page 1 before reloading. This keeps the
        // cleared list from being read with an old position.
        view.playingPosition = -1;
        view.page = 1;
        view.loadData();
    }

    @Override
    public void b(@NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
        // Requests whatever page the last response set as next.
        view.loadData();
    }
}
