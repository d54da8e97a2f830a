package com.jalrirex.app.common.ui.view.contentlistview;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import core.util.base.ObjectUtils;

class ContentRefreshHandler extends PtrDefaultHandler {
    final ContentListView listView;

    ContentRefreshHandler(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Load-more is enabled at each refresh start unless ptrLayout.isLoadMoreEnable() returns true. The
        // outside refresh listener runs after that.
        if (!listView.ptrLayout.isLoadMoreEnable()) {
            listView.ptrLayout.setLoadMoreEnable(true);
        }

        if (ObjectUtils.isNotEmpty(listView.refreshListener)) {
            listView.refreshListener.onRefresh(frame);
        }
    }
}
