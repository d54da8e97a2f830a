/*
 * Shows or hides the detail screen's comment-count label whenever the comment list reports a new
 * status, and uses that status as the count.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.SystemUtils;

/**
 * <pre>
 * desc   : 评论数量监听器
 * </pre>
 */
class CommentCountListener implements CommentListManager.StatusListener {
    final TipsterDetailActivity activity;

    /**
     * Instantiates a new Comment count listener.
     *
     * @param activity the activity
     */
    CommentCountListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status) {
        // Zero or negative counts use INVISIBLE rather than GONE, so the label keeps its space and
        // the layout does not shift.
        if (status > 0) {
            this.activity.commentCountTv.setVisibility(View.VISIBLE);
            this.activity.commentCountTv.setText(SystemUtils.formatCount(status));
        } else {
            this.activity.commentCountTv.setVisibility(View.INVISIBLE);
        }
    }
}
