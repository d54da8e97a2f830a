/*
 * Starts a pull-to-refresh by loading page 1 with isRefresh set, so addMsgs replaces the list.
 * firstLoad is passed once and then cleared, and load-more is switched back on if showEmpty had
 * disabled it.
 */
package com.jalrirex.app.message.msgs;

import com.chanven.lib.cptr.PtrFrameLayout;

class MsgRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {

    final MsgsActivity activity;

    MsgRefreshHandler(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.isRefresh = true;
        activity.presenter.loadMsgs(activity.firstLoad, activity.page);
        activity.firstLoad = false;

        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
