/*
 * ViewCallback that loadComments registers on the comment manager; it keeps only a reference to
 * the activity.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentStateListener
        implements CommentListManager.ViewCallback
{
    CommentStateListener(DetailQaActivity paramDetailQaActivity)
    {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;
}
