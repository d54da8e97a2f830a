/*
 * Asks ReplyListPopup for more replies when the list wants more, using the popup's current page
 * value.
 */
package com.jalrirex.app.comment.popup;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final ReplyListPopup popup;
    LoadMoreListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void loadMore() {
        popup.loadReplies();
    }
}
