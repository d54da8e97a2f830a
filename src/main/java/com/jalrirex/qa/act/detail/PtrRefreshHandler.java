/*
 * Connects the pull-to-refresh frame to the comment list. A refresh reloads the answers through
 * the comment manager.
 */
package com.jalrirex.qa.act.detail;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {
    PtrRefreshHandler(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        //刷新评论列表
        this.activity.commentManager.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2) {
        // Returning false tells the frame that no pull may start a refresh, so onRefreshBegin is
        // not reached through dragging.
        return false;
    }
}
