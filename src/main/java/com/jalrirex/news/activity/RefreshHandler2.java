/*
 * Supplies the pull-to-refresh rules for the frame. checkCanDoRefresh always returns false, so a
 * pull never starts a refresh, and onRefreshBegin reloads the comment list.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class RefreshHandler2 implements PtrHandler {

    final TxtImgRefreshCopyActivity activity;

    RefreshHandler2(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return  false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.commentListManager.refresh();
    }

}
