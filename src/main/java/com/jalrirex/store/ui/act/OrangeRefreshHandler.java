/*
 * Pull-to-refresh handler. It resets goldPage, gamePage and page to 1 and reloads through
 * listCallback, so both modes start again from page 1 after a refresh.
 */
package com.jalrirex.store.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

class OrangeRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final OrangeMallActivity activity;

    OrangeRefreshHandler(OrangeMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout view) {
        activity.goldPage = 1;
        activity.gamePage = 1;
        activity.page = 1;
        // Refresh uses listCallback, while load-more uses loadMoreCallback.
        activity.loadCommodities(activity.listCallback);
        // Load-more is switched back on at each refresh if it had been turned off.
        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
