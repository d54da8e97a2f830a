/*
 * Pull-to-refresh handler for GovAreaActivity that never lets a pull start, because
 * checkCanDoRefresh always returns false, and does nothing when a refresh begins.
 */
package com.jalrirex.sys.ui.act;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

class GovAreaPullChecker implements com.chanven.lib.cptr.PtrHandler {
    final GovAreaActivity activity;

    GovAreaPullChecker(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
