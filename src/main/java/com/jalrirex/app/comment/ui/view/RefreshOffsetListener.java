/*
 * Tracks the pull-to-refresh header position. Once comments are loaded, it hides the floating
 * title while the header is pulled down and shows it again at rest. It records this in the list
 * view's autoLoaded flag, which ListScrollHintListener reads to keep the title hidden during a
 * pull.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class RefreshOffsetListener implements PtrClassicFrameLayout.PositionChangeListener {
    final CommentListView listView;

    RefreshOffsetListener(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onPositionChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.indicator.PtrIndicator ptrIndicator) {
        Logger.debug("getOffsetToRefresh:" + frame.getOffsetToRefresh() + ", " + ptrIndicator.getCurrentPosY() + ", " + ptrIndicator.getLastPosY());
        if (ObjectUtils.isNotEmpty(listView.commentManager.getItems())
                && listView.commentManager.isLoaded()) {
            // Any positive Y offset counts as pulled, and at 0 the title returns. Before the first
            // load, or when there are no items, nothing changes.
            if (ptrIndicator.getCurrentPosY() > 0) {
                listView.autoLoaded = true;
                listView.titleLayout.setVisibility(View.GONE);
            } else {
                listView.autoLoaded = false;
                listView.titleLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
