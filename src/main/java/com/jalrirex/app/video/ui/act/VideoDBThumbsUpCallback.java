/*
 * Applies the like and favourite status reply to the video page. The like button gets its state
 * and count, the favourite id is stored on the activity and the content, and the bottom bar's like
 * button mirrors the favourite flag.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class VideoDBThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final VideoDBActivity activity;

    VideoDBThumbsUpCallback(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    /**
     * Network failures are silent apart from dismissing loading.
     */
    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        this.activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                String count = response.getData().getLikeCountString();
                boolean islike = response.getData().isLiked();
                this.activity.likeView.setData(islike, count);
                this.activity.favoriteId = response.getData().getFavoriteid();
                // The stored favourite id is narrowed with intValue before it goes to the content.
                this.activity.currentContent.setIfinfavorite(this.activity.favoriteId.intValue());
                if (response.getData().isIffavorite()) {
                    this.activity.bottomView.setLike(true);
                } else {
                    this.activity.bottomView.setLike(false);
                }
            }
            // Unlike the data block, the credit notice needs only a success code and the
            // "#CREDIT#" marker, which is stripped before showing.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(this.activity.context, response.getMessage().replace("#CREDIT#", ""));
            }
        }
    }
}
