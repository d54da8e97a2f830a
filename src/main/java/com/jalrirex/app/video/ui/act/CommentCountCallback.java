/*
 * Receives a comment count reply for one content item, stores the count on the item and asks its
 * view holder to redraw the count.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 评论数量回调内部类
 *
 */
class CommentCountCallback extends JsonCallback<CommentCountBean> {

    final VideoPlayListActivity activity;
    final ContentStruct struct;
    final ContentViewHolder listener;

    CommentCountCallback(VideoPlayListActivity activity, ContentStruct struct, ContentViewHolder listener) {
        this.activity = activity;
        this.struct = struct;
        this.listener = listener;
    }

    /**
     * Failures are ignored, so the item keeps whatever count it already had.
     */
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(CommentCountBean commentCountBean) {
        // Only a non-empty reply with code 0 is applied. For example, data 12 sets the item's
        // count to 12, and the holder then shows 12.
        if (ObjectUtils.isNotEmpty(commentCountBean) && commentCountBean.getCode() == 0) {
            int data = commentCountBean.getData();
            struct.setCommentCount(data);

            listener.updateCommentCount(struct);
        }
    }
}
