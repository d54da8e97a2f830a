/*
 * On pull-to-refresh, restarts paging at page 1, hides the empty view and requests the first page,
 * whose callback replaces the list contents.
 */
package com.jalrirex.tipster.act.mytipster;

import android.view.View;

import com.jalrirex.tipster.view.TipsterListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshListener implements TipsterListView.RefreshListener {
    final MyTipsterListView view;

    RefreshListener(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        view.page = 1;
        view.emptyView.setVisibility(View.GONE);
        view.requestList(view.firstPageCallback);
    }
}
