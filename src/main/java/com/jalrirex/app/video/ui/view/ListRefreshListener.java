/*
 * On refresh it restarts paging at page 1, hides the no-data view and calls loadData with the
 * current title, which decides whether a banner is fetched first.
 */
package com.jalrirex.app.video.ui.view;

import android.view.View;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ListRefreshListener implements ContentListView.OnRefreshListener {
    final ActivityLiveListView owner;

    ListRefreshListener(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        owner.nextPage = 1;
        owner.noDataView.setVisibility(View.GONE);
        owner.loadData(owner.title);
    }
}
