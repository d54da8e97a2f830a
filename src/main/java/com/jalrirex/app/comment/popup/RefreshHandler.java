package com.jalrirex.app.comment.popup;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class RefreshHandler extends b_2 {

    final ReplyListPopup popup;
    RefreshHandler(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Pull to refresh restarts at page 1, so ReplyListCallback replaces the list instead of
        // appending.
        popup.page = 1;
        popup.loadReplies();
        if (!popup.refreshLayout.d())
        {
            popup.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
