package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Listener restarting the position list from the first page when the user triggers a pull down refresh.
 */
class PositionListRefreshListener implements ContentListView.OnRefreshListener {

    private final GraphicVideoLivePositionListActivity activity;

    PositionListRefreshListener(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        activity.noDataView.setVisibility(View.GONE);
        // The page is reset to 1 before loading, so the refresh replaces the list from its start.
        activity.page = 1;
        activity.loadData(activity.firstLoadCallback);
    }
}
