/*
 * Implements CommentListManager.ViewCallback with no methods of its own and keeps only a reference
 * to the activity.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.comment.list.CommentListManager;

class EmptyCommentActionListener implements CommentListManager.ViewCallback {
	final TxtImgRefreshCopyActivity activity;

	EmptyCommentActionListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}
}
