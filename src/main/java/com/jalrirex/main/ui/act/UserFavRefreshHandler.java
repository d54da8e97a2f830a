/*
 * Starts a fresh favourites load on pull-to-refresh. It leaves edit mode, resets paging, empties
 * the list and requests it again.
 */
package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class UserFavRefreshHandler extends PtrDefaultHandler {
    final UserFavActivity activity;

    UserFavRefreshHandler(UserFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.editMode = false;
        activity.updateEditMode(false);
        if (activity.adapter != null) {
            activity.adapter.setEditMode(activity.editMode);
        }
        // Page resets to 1 and the list is cleared before the request, so the reply fills from the
        // start.
        activity.page = 1;
        activity.favList.clear();
        activity.requestList(activity.listCallback);
        // Load-more is turned back on if it was off, so paging works again after the refresh.
        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
