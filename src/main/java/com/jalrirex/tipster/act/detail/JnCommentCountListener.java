/*
 * Shows the detail screen's comment count badge when the comment list reports a positive count,
 * and hides it otherwise.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.comment.list.CommentListManager;

class JnCommentCountListener implements CommentListManager.StatusListener {
    final JnTipsterDetailActivity activity;

    JnCommentCountListener(JnTipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.StatusListener
    public void onStatusChanged(int count) {
        if (count > 0) {
            this.activity.commentCount.setVisibility(View.VISIBLE);
            this.activity.commentCount.setText(SystemUtils.formatCount(count));
        } else {
            // A zero or negative count hides the badge with INVISIBLE, which keeps its layout
            // space.
            this.activity.commentCount.setVisibility(View.INVISIBLE);
        }
    }
}
