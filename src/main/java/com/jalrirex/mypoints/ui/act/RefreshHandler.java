/*
 * Runs a full reload on pull-to-refresh. It re-enables load more, restarts paging at page 1 with
 * an empty list, and requests the details, totals, status and check-in records.
 */
package com.jalrirex.mypoints.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    private final MyPointActivity activity;

    RefreshHandler(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
        activity.pageIndex = 1; // 恢复页数
        activity.pointDetails.clear();

        activity.loadPointDetails();
        activity.loadPointTotal();
        activity.loadSignInStatus();
        activity.loadCheckInRecords();
    }
}
