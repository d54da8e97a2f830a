/*
 * Pull-down handler for LastRankListView that keeps pull-to-refresh from starting.
 * checkCanDoRefresh always returns false, and onRefreshBegin does nothing. Refreshing goes through
 * reload or refresh instead.
 */
package com.jalrirex.action.ui.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

class LastRankPtrHandler implements com.chanven.lib.cptr.PtrHandler {
    final LastRankListView owner;

    LastRankPtrHandler(LastRankListView view) {
        this.owner = view;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout layout) {
    }
}
