/*
 * Logs each submitted comment body to the statistics tool, along with the current user id and the
 * activity's content id and title.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论提交结果回调
 */
class CommentStatisticsListener implements CommentListManager.ReplySubmitListener {
	final TxtImgRefreshCopyActivity activity;

	CommentStatisticsListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onSubmit(String body) {
		// Any exception from reading the content or from logging is printed and caught, so it does
		// not propagate out of onSubmit.
		try {
			//统计
			StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), body, "4");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
