/*
 * Applies the like and favourite status returned for the audio page. On code 0 it sets the like
 * view's liked state and count text, and stores the favourite id on the activity and the content.
 * It then marks the bottom bar by iffavorite. Other codes toast the server message. Loading is
 * dismissed on every path, and errors do nothing more.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 点赞状态回调 - 音频直播页
 */
class ThumbsUpCallback2 extends JsonCallback<SingleResult<ThumbsUpData>> {

    final AudioActivity activity;

    ThumbsUpCallback2(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            String like_count = response.getData().getLikeCountString();
            boolean is_like = response.getData().isLiked();
            activity.likeView.setData(is_like, like_count);
            // The favourite id is kept both in favoriteId and on the content; FavAddCallback2
            // writes the same two places.
            activity.favoriteId = response.getData().getFavoriteid();
            // intValue narrows the stored id to an int for setIfinfavorite.
            activity.content.setIfinfavorite(activity.favoriteId.intValue());
            // The bottom bar follows the iffavorite flag, not whether favoriteid is non-zero.
            if (response.getData().isIffavorite()) {
                activity.bottomView.setLike(true);
            } else {
                activity.bottomView.setLike(false);
            }

            // Only messages containing #CREDIT# are shown, as a points notice with the marker
            // removed; for example, "+5 #CREDIT#" shows "+5 ".
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            }

        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
