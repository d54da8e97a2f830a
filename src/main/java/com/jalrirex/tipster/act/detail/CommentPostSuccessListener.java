package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.popup.CommentPopup;

/**
 * <pre>
 * desc   : 发送评论成功的监听类
 * </pre>
 */
class CommentPostSuccessListener implements CommentPopup.CommentSentListener {
    final TipsterDetailActivity activity;

    /**
     * Instantiates a new Comment post success listener.
     *
     * @param activity the activity
     */
    CommentPostSuccessListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String content) {
        // The sent text is not used; the whole list is reloaded rather than the comment being
        // inserted locally.
        activity.commentListManager.refresh();//刷新评论列表
    }
}
