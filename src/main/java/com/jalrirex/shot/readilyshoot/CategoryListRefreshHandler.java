/*
 * Pull-to-refresh handler for the category list: it re-enables load-more, scrolls to the first row
 * and reloads from page 1.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class CategoryListRefreshHandler extends PtrDefaultHandler {
    final ReadilyshootCategoryListAct activity;

    CategoryListRefreshHandler(ReadilyshootCategoryListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
        activity.listView.setSelection(0);
        // Setting page to 1 before loadArticles makes CategoryListCallback clear typeList when the
        // reply arrives.
        activity.page = 1;
        activity.loadArticles();
    }
}
