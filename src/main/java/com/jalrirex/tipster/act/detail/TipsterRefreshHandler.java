/*
 * Pull-to-refresh handler whose refresh start reloads the activity's comment list through its
 * manager.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class TipsterRefreshHandler implements PtrHandler {

    final TipsterDetailActivity activity;

    TipsterRefreshHandler(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.commentListManager.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

}
