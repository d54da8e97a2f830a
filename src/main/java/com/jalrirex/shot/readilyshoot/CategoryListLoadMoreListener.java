package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.i;

class CategoryListLoadMoreListener implements i {
    final ReadilyshootCategoryListAct activity;

    CategoryListLoadMoreListener(ReadilyshootCategoryListAct activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Page is kept as the previous response left it; only refresh resets it to 1.
        activity.parseIntentExtras();
    }
}
