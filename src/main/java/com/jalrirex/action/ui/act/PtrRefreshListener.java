/*
 * Pull-to-refresh handler for NewUserBenefitsActivity; PtrDefaultHandler decides when a pull may
 * start, and each refresh start calls loadDetail.
 */
package com.jalrirex.action.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新时重新加载详情
 */
class PtrRefreshListener extends com.chanven.lib.cptr.PtrDefaultHandler {
    private final NewUserBenefitsActivity activity;

    PtrRefreshListener(NewUserBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadDetail();
    }
}
