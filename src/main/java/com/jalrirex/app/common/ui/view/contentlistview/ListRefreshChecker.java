/*
 * Pull-to-refresh handler whose checkCanDoRefresh always returns false, so it refuses every
 * pull-refresh check. Its onRefreshBegin has nothing to do.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class ListRefreshChecker implements PtrHandler {
    final ContentListView listView;

    ListRefreshChecker(ContentListView listView) {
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
