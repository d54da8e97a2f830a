/*
 * Shows the total returned by the comment count request on the activity's commentCount view, and
 * hides that view when the total is zero or less.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 评论数回调
 */
class CommentCountCallback2 extends JsonCallback<CommentCountBean> {
    final PicsWatchGalleryActivity activity;

    CommentCountCallback2(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CommentCountBean response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            int count = response.getData();
            // Positive counts are formatted by SystemUtils.formatCount. A null response or a
            // nonzero code changes nothing, so the view keeps whatever state it had.
            if (count > 0) {
                activity.commentCount.setVisibility(View.VISIBLE);
                activity.commentCount.setText(SystemUtils.formatCount(count));

            } else {
                activity.commentCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
