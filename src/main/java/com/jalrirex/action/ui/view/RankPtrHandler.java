/*
 * Pull-down handler for RankListView that keeps pull-to-refresh from starting. checkCanDoRefresh
 * always returns false, and onRefreshBegin does nothing. Refreshing goes through reload or
 * refresh.
 */
package com.jalrirex.action.ui.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

class RankPtrHandler implements com.chanven.lib.cptr.PtrHandler {
    final RankListView owner;

    RankPtrHandler(RankListView view) {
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
