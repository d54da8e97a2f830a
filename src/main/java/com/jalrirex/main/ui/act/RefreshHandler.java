package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class RefreshHandler extends b_2 {
    final FollowerListActivity activity;

    RefreshHandler(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // A pull-to-refresh restarts from page 1 before reloading the followers.
        activity.page = 1;
        activity.loadFollowers();
        if (!frame.d()) {
            frame.setLoadMoreEnable(true);
        }
    }
}
