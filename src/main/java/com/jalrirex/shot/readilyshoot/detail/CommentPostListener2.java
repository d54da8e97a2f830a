/*
 * After a comment is posted on the shot detail screen, refreshes the comment manager and then the
 * current article's stats. The sent text is not used.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.popup.CommentPopup;

/**
 * 功能描述：评论发送成功回调
 */
class CommentPostListener2 implements CommentPopup.CommentSentListener {

    private final ShotDetailActivity activity;

    CommentPostListener2(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String text) {
        activity.commentManager.refresh();
        activity.showCurrentStats();
    }
}
