/*
 * Applies a like or favourite reply on the replay screen. The loading dialog is dismissed on every
 * outcome. A code 0 reply then updates the like view, stores favoriteId on the activity and its
 * content, and sets the bottom bar's like state. Any other code shows the server message as a
 * toast.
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

class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {
    final AudioReplayActivity replayActivity;

    ThumbsUpCallback(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        replayActivity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        // Loading is dismissed before the null check, so even a null reply clears the dialog.
        replayActivity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            String likeCountString = response.getData().getLikeCountString();
            boolean isLiked = response.getData().isLiked();
            replayActivity.likeView.setData(isLiked, likeCountString);
            replayActivity.favoriteId = response.getData().getFavoriteid();
            replayActivity.content.setIfinfavorite(replayActivity.favoriteId.intValue());
            if (response.getData().isIffavorite()) {
                replayActivity.bottomView.setLike(true);
            } else {
                replayActivity.bottomView.setLike(false);
            }
            // A message containing #CREDIT# is shown as a points notice with the marker removed,
            // so "#CREDIT#+5" shows "+5"; other messages are not shown on success.
            if (ObjectUtils.isNotEmpty(response.getMessage()) &&
                    response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(replayActivity.context,
                        response.getMessage().replace("#CREDIT#", ""));
            }
        } else {
            ToastUtil.show(replayActivity.context, response.getMessage());
        }
    }
}
