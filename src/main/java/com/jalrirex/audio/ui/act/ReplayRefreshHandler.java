/*
 * Pull-to-refresh handler for the replay comment list; when a refresh begins, the comments are
 * reloaded through the comment manager.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * 评论列表下拉刷新处理（回放页）
 */
class ReplayRefreshHandler implements PtrHandler {

    final AudioReplayActivity activity;

    ReplayRefreshHandler(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.commentManager.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        // Returning false tells the frame that no pull can start, so a gesture alone does not
        // begin a refresh here.
        return false;
    }
}
