/*
 * Close listener for the shot detail comment list that dismisses the activity's dialog; a null
 * dialog is skipped.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.comment.ui.view.CommentListView;
import core.util.base.ObjectUtils;

/**
 * 功能描述：评论列表关闭点击监听
 */
class CommentInputClickListener implements CommentListView.OnCloseListener {

    private final ShotDetailActivity activity;

    CommentInputClickListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(activity.dialog)) {
            activity.dialog.dismiss();
        }
    }
}
