package com.jalrirex.tipster.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

/**
 * Pull checks are inherited from PtrDefaultHandler; only the start of a refresh is handled here.
 */
class RefreshForwarder extends PtrDefaultHandler {

    final TipsterListView listView;

    RefreshForwarder(TipsterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Load-more is switched back on unless ptrLayout.isLoadMoreEnable() is true, and this happens before
        // refreshListener is told.
        if (!listView.ptrLayout.isLoadMoreEnable()) {
            listView.ptrLayout.setLoadMoreEnable(true);
        }
        if (ObjectUtils.isNotEmpty(listView.refreshListener)) {
            listView.refreshListener.onRefresh(frame);
        }
    }
}
