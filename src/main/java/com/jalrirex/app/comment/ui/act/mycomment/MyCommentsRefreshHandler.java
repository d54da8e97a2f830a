/*
 * Runs each pull-to-refresh of MyCommentsActivity: it resets page to 1 and sets isRefreshing so
 * the result replaces the list, then asks the presenter for that page.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class MyCommentsRefreshHandler extends PtrDefaultHandler {
    final MyCommentsActivity activity;

    MyCommentsRefreshHandler(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.isRefreshing = true;
        activity.presenter.loadComments(activity.isFirstLoad, activity.page);
        // Passed once and then cleared, so only the first refresh counts as a first load.
        activity.isFirstLoad = false;
        // Turns load-more back on if showEmptyView had switched it off.
        if (!activity.ptrLayout.isLoadMoreEnable()) activity.ptrLayout.setLoadMoreEnable(true);
    }
}
