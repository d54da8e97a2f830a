/*
 * Holds the live activity for the comment list manager's view callback without overriding any
 * method.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class ZbCommentCallback implements CommentListManager.ViewCallback {
    final VideoZBActivity activity;

    ZbCommentCallback(VideoZBActivity activity) { this.activity = activity; }
}
