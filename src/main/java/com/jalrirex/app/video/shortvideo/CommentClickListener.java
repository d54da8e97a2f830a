/*
 * Closes the activity's comment popup when the comment list's close control is clicked; if the
 * popup field is empty, the click does nothing.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import core.util.base.ObjectUtils;
import com.jalrirex.app.comment.ui.view.CommentListView;

/**
 * 评论弹窗关闭监听
 */
class CommentClickListener implements CommentListView.OnCloseListener {
    final VideoBigListActivity activity;

    CommentClickListener(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ObjectUtils.isNotEmpty(activity.commentPopup)){
            activity.commentPopup.dismiss();
        }
    }
}
