/*
 * Comment-list view callback tied to a DetailShotActivity, attached by its loadComments.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentListener implements CommentListManager.ViewCallback {

    final DetailShotActivity activity;

    CommentListener(DetailShotActivity activity) {
        this.activity = activity;
    }
}
