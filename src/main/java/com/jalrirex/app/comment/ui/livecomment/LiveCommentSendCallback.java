/*
 * After a comment is posted from the popup, passes the sent text to the list view's reply-success
 * listener if one is set. It then resets and reloads the list so the new comment can appear.
 */
package com.jalrirex.app.comment.ui.livecomment;

import com.jalrirex.app.comment.popup.CommentPopup;
import core.util.base.ObjectUtils;

/**
 * 评论发送回调
 */
class LiveCommentSendCallback implements CommentPopup.CommentSentListener {
    private final LiveCommentListView listView;

    LiveCommentSendCallback(LiveCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onCommentSent(String comment) {
        if (ObjectUtils.isNotEmpty(this.listView.replySuccessListener)) {
            this.listView.replySuccessListener.onReplySuccess(comment);
        }
        // 重新加载评论列表
        this.listView.resetAndReload();
    }
}
