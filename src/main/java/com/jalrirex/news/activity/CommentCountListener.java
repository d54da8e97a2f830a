/*
 * Shows the comment count reported by the comment list manager on the activity's count label, and
 * hides the label when the count is zero or negative.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.SystemUtils;

/**
 * 评论数量统计结果回调
 */
class CommentCountListener implements CommentListManager.StatusListener {
	final TxtImgRefreshCopyActivity activity;

	CommentCountListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onStatusChanged(int status) {
		// A status of 5 shows the label with SystemUtils.formatCount(5); 0 or below uses
		// INVISIBLE, so the label keeps its layout space.
		if (status > 0) {
			activity.commentCountText.setVisibility(View.VISIBLE);
			activity.commentCountText.setText(SystemUtils.formatCount(status));
		} else {
			activity.commentCountText.setVisibility(View.INVISIBLE);
		}
	}
}
