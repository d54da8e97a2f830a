package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class CategoryListRefreshHandler extends b_2 {
    final ReadilyshootCategoryListAct activity;

    CategoryListRefreshHandler(ReadilyshootCategoryListAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        if (!activity.refreshLayout.d()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
        activity.listView.setSelection(0);
        // Resetting page to 1 before reloading makes the callback clear typeList instead of
        // appending to it.
        activity.page = 1;
        activity.parseIntentExtras();
    }
}
