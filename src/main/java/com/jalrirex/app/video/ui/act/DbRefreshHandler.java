/*
 * Connects the pull-to-refresh frame to the activity's comment view, whose refresh runs when a
 * refresh begins.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * 刷新
 */
class DbRefreshHandler implements PtrHandler {
    final VideoDBActivity activity;

    DbRefreshHandler(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        activity.commentView.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the frame that the content may not be pulled down to start a
        // refresh.
        return false;
    }
}
