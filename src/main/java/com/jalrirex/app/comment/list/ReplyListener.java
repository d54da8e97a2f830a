/*
 * After a reply is sent, passes its comment id to the manager's replySubmitListener if one is set,
 * reloads the comment list, and reloads the options popup when it is showing.
 */
package com.jalrirex.app.comment.list;

import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.popup.CommentPopup;

class ReplyListener implements CommentPopup.CommentSentListener {

    final CommentListManager manager;

    ReplyListener(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCommentSent(String commentid) {
        if (ObjectUtils.isNotEmpty(manager.replySubmitListener)) {
            manager.replySubmitListener.onSubmit(commentid);
        }
        //回复发送成功后，刷新列表
        manager.refresh();
        if (ObjectUtils.isNotEmpty(manager.optionsPopup) && manager.optionsPopup.isShowing()) {
            manager.optionsPopup.reload();
        }
    }

}
