/*
 * Reloads the answer list after the reply popup reports a sent answer.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.comment.popup.CommentPopup;

class ReplyPostListener implements CommentPopup.CommentSentListener {
    ReplyPostListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onCommentSent(String paramString) {
        // The list reloads from the first page, so the new answer appears together with the
        // refreshed count.
        this.activity.commentManager.refresh();
    }
}
