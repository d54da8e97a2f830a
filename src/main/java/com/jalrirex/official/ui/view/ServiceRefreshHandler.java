/*
 * Blocks pull-to-refresh for OfficialServiceView: returning false from checkCanDoRefresh keeps the
 * PtrFrameLayout from starting a refresh, and onRefreshBegin does nothing.
 */
package com.jalrirex.official.ui.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * Pull-to-refresh handler that never allows refreshing
 */
class ServiceRefreshHandler implements PtrHandler {

    final OfficialServiceView serviceView;

    ServiceRefreshHandler(OfficialServiceView listView) {
        this.serviceView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frameLayout) {

    }

}
