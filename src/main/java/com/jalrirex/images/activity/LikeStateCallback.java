/*
 * Applies the server's like and favorite state to the current content. Whatever the outcome, it
 * hides loading, reattaches the activity as zanLayout's touch listener and re-enables zanImage. A
 * code of 0 with data sets likeCount, isPraised and the like icon level and shows or hides the
 * counter. It also copies favoriteid and the favorite flag into the content and the icon. A
 * non-zero code toasts the message.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.images.R;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 查询点赞状态
 */
class LikeStateCallback extends JsonCallback<SingleResult<ThumbsUpData>> {
    final PicsWatchGalleryActivity activity;

    LikeStateCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.zanImage.setEnabled(true);
        activity.zanLayout.setOnTouchListener(activity);
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        activity.dismissLoading();
        // The touch listener is set again here and in onError, so like presses work after either
        // outcome.
        activity.zanLayout.setOnTouchListener(activity);
        activity.zanImage.setEnabled(true);
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                /** 点赞相关 */
                activity.likeCount = response.getData().getLike_count();
                // The like icon uses image level 1 when liked and 0 otherwise, and isPraised
                // follows the same flag.
                if (response.getData().isLiked()) {
                    activity.isPraised = true;
                    activity.zanImage.setImageLevel(1);
                } else {
                    activity.isPraised = false;
                    activity.zanImage.setImageLevel(0);
                }
                // Zero likes uses INVISIBLE here, which keeps the counter's space in the layout.
                if (activity.likeCount > 0) {
                    activity.zanCount.setVisibility(View.VISIBLE);
                    activity.zanCount.setText(SystemUtils.formatCount(activity.likeCount));
                } else {
                    activity.zanCount.setVisibility(View.INVISIBLE);
                }
                /** 收藏相关 */
                activity.likeNum = response.getData().getFavoriteid();
                // favoriteid is narrowed with intValue() before being stored on content, which
                // must already be set.
                activity.content.setIfinfavorite(activity.likeNum.intValue());
                activity.isLiked = response.getData().isIffavorite();
                if (response.getData().isIffavorite()) {
                    //已收藏
                    activity.imgLike.setImageResource(R.drawable.common_icon_bottom_favorite_selected);
                } else {
                    //未收藏
                    activity.imgLike.setImageResource(R.drawable.common_icon_bottom_favorite);
                }
            }

            // This check runs for every code-0 reply, even one without data; for example,
            // "+5#CREDIT#" shows as "+5".
            if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#",""));
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
