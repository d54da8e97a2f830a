/*
 * Disables pulling on the list's refresh frame: checkCanDoRefresh always answers false and
 * onRefreshBegin does nothing. The frame still drives load-more through LoadMoreListener.
 */
package com.jalrirex.official.ui.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class ListRefreshHandler implements PtrHandler {
    final OfficialListView listView;

    ListRefreshHandler(OfficialListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
