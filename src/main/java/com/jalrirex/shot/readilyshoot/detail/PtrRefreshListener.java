/*
 * Connects the pull-to-refresh frame to the comment presenter, so that a refresh reloads the
 * comments.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class PtrRefreshListener implements PtrHandler {
    final DetailShotActivity activity;
    PtrRefreshListener(DetailShotActivity activity){
        this.activity =activity;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.commentPresenter.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        // Returning false means a pull gesture never starts a refresh, so onRefreshBegin runs only
        // when a refresh is begun some other way.
        return false;
    }
}
