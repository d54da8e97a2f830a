/*
 * Connects the pull-to-refresh frame to the comment helper, reloading comments whenever a refresh
 * begins.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final JnTipsterDetailActivity activity;

    RefreshHandler(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always returns false, so a pull gesture never starts a refresh; onRefreshBegin runs only
        // when a refresh is started some other way.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.activity.commentHelper.refresh();
    }
}
