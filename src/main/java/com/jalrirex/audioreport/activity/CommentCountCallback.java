/*
 * Shows the comment count from the server on the host's bottom bar, and falls back to zero when
 * the request fails.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.comment.model.CommentCountBean;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class CommentCountCallback extends JsonCallback<CommentCountBean> {

    final AudioReportActivity activity;

    CommentCountCallback(AudioReportActivity host) { activity = host; }

    @Override
    public void onResponse(CommentCountBean response) {
        // A response that fails this check or has a non-zero code leaves the shown count as it
        // was; a negative count is shown as zero.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            int num = response.getData();

            //评论数量
            if (num > 0) {
                activity.bottomView.setCommentCount(num);
            } else {
                activity.bottomView.setCommentCount(0);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.bottomView.setCommentCount(0);
    }
}
