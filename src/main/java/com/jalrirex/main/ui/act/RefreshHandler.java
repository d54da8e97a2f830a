/*
 * Pull-to-refresh restarts the follower list at page 1 and reloads it. If load-more is switched
 * off, it is switched back on so paging works after the refresh.
 */
package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {
    final FollowerListActivity activity;

    RefreshHandler(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.loadFollowers();
        if (!frame.isLoadMoreEnable()) {
            frame.setLoadMoreEnable(true);
        }
    }
}
