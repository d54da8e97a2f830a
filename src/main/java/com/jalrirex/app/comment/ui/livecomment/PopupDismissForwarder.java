/*
 * Tells the list view's reply listener, if one is set, that the reply popup has closed, pairing
 * the onReplyStart call made by CommentSelectHandler.
 */
package com.jalrirex.app.comment.ui.livecomment;

import com.jalrirex.app.comment.popup.CommentPopup;
import core.util.base.ObjectUtils;

class PopupDismissForwarder implements CommentPopup.DismissCallback {
    final LiveCommentListView view;
    PopupDismissForwarder(LiveCommentListView view){
        this.view=view;
    }
    @Override
    public void onDismiss() {
        if (ObjectUtils.isNotEmpty(this.view.replyListener)) {
            this.view.replyListener.onReplyDismiss();
        }
    }
}
