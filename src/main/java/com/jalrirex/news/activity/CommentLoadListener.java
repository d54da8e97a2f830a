/*
 * Passes comment list loading states to the activity's pull-to-refresh frame. Load-more is
 * switched on after successful loads, and the refresh or load-more state is ended in each case.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 评论列表的状态回调接口
 */
class CommentLoadListener implements CommentListManager.CommentStateCallback {
	final TxtImgRefreshCopyActivity activity;

	CommentLoadListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void showResult(boolean success) {
		// Load-more is switched on only after a success; a failure leaves the enable state as it
		// was but still ends the load-more.
		if (success) activity.ptrFrame.setLoadMoreEnable(success);
		activity.ptrFrame.loadMoreComplete(success);
	}

	@Override
	public void hideRefresh() {
		activity.ptrFrame.setLoadMoreEnable(true);
		activity.ptrFrame.refreshComplete();
	}

	@Override
	public void showLoading() {
		activity.ptrFrame.setLoadMoreFail();
	}

	@Override
	public void showResultMessage(boolean success, String msg) {
		// Unlike showResult, this variant and showResultDetail check ptrFrame for null first, so a
		// callback that arrives with no frame set does nothing.
		if (activity.ptrFrame != null) {
			if (success) activity.ptrFrame.setLoadMoreEnable(success);
			activity.ptrFrame.loadMoreComplete(success, msg);
		}
	}
	@Override
	public void showResultDetail(boolean success, String title, String body) {
		if (activity.ptrFrame != null) {
			if (success) activity.ptrFrame.setLoadMoreEnable(success);
			activity.ptrFrame.loadMoreComplete(success, title, body);
		}
	}
}
