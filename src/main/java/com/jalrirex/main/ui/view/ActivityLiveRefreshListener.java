/*
 * Handles pull-to-refresh on the live activity list. It restarts paging at page 1, hides the
 * no-data view and requests the list again for the view's bannerCatId.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ActivityLiveRefreshListener implements ContentListView.OnRefreshListener {

    final ActivityLiveListView activityView;

    ActivityLiveRefreshListener(ActivityLiveListView activityView) {
        this.activityView = activityView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        activityView.page = 1;
        activityView.noDataView.setVisibility(View.GONE);
        activityView.requestList(activityView.bannerCatId);
    }
}
