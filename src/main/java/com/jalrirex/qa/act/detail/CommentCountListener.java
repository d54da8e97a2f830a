/*
 * Keeps the answer count shown on the page in step with the comment manager's count, updating both
 * the bottom bar and the header.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

import core.util.base.ObjectUtils;

class CommentCountListener implements CommentListManager.StatusListener {
    CommentCountListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onStatusChanged(int paramInt) {
        //更新底部栏和头部的回答数
        activity.bottomView.setCommentCount(paramInt);
        // The bottom bar is updated unconditionally, while the header is updated only when it
        // exists.
        if (ObjectUtils.isNotEmpty(activity.headView)) {
            activity.headView.setCommentCount(paramInt);
        }
    }
}
