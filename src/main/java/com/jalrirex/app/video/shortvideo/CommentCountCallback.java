/*
 * Receives the comment-count reply for one list item and writes the count into that item's
 * ShortVideoHolder; a failed call, a non-zero code or another holder type leaves the view
 * unchanged.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CommentCountCallback extends JsonCallback<CommentCountBean> {
    final VideoBigListActivity activity;
    final RecyclerView.ViewHolder holder;

    CommentCountCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResponse(CommentCountBean bean) {
        // Code 0 marks success, and the type check means only ShortVideoHolder rows take the
        // count.
        if (ObjectUtils.isNotEmpty(bean) && bean.getCode() == 0 && this.holder instanceof ShortVideoHolder) {
            ((ShortVideoHolder)this.holder).setCommentCount(bean.getData());
        }

    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
