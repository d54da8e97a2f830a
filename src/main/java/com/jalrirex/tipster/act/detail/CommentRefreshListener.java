/*
 * Reloads the comment list through the activity's comment helper whenever the comment popup
 * reports a sent comment.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.popup.CommentPopup;

// -------------------------- 评论弹窗监听 --------------------------
class CommentRefreshListener implements CommentPopup.CommentSentListener {
    final JnTipsterDetailActivity activity;

    CommentRefreshListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // com.jalrirex.app.comment.popup.CommentPopup.CommentSentListener
    public void onCommentSent(String str) {
        // The sent text in str is ignored; only a full refresh is triggered.
        this.activity.commentHelper.refresh();
    }
}
