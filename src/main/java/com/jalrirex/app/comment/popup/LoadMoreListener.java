package com.jalrirex.app.comment.popup;

import com.chanven.lib.cptr.loadmore.i;

class LoadMoreListener implements i {

    final ReplyListPopup popup;
    LoadMoreListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void a() {
        // Requests whatever page number is currently stored in popup.page.
        popup.loadReplies();
    }
}
