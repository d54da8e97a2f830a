/*
 * Keeps a reference to the audio activity and implements the comment list view callback without
 * overriding any of its methods.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 评论列表 - 视图回调
 */
class AudioCommentEmptyListener implements CommentListManager.ViewCallback {

    final AudioActivity activity;

    AudioCommentEmptyListener(AudioActivity activity) {
        this.activity = activity;
    }
}
