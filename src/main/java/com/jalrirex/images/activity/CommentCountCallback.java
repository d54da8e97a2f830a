/*
 * Shows the comment total from a comment-list reply. A positive count from the page bar is
 * formatted with SystemUtils.formatCount and shown, while zero or less hides the counter.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 评论数量
 */
class CommentCountCallback extends JsonCallback<SingleResult<ReviewDetails>> {
    final PicsWatchGalleryActivity activity;

    CommentCountCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the counter keeps whatever it showed before.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ReviewDetails> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // When data or its page bar is missing, the counter's text and visibility are left
            // unchanged.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                int count = response.getData().getPagebar().getCount();
                if (count > 0) {
                    activity.commentCount.setText(SystemUtils.formatCount(count));
                    activity.commentCount.setVisibility(View.VISIBLE);
                } else {
                    activity.commentCount.setVisibility(View.GONE);
                }
            }
        }
    }
}
