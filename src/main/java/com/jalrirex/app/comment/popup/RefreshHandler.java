/*
 * On pull-to-refresh, sets ReplyListPopup back to page 1, requests replies, and turns load-more on
 * again if it had been turned off.
 */
package com.jalrirex.app.comment.popup;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {

    final ReplyListPopup popup;
    RefreshHandler(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        popup.page = 1;
        popup.loadReplies();
        if (!popup.refreshLayout.isLoadMoreEnable())
        {
            popup.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
