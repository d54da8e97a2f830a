/*
 * Handles the reply to a remove-from-favorites request. Every outcome hides the loading indicator.
 * A code of 0 clears isLiked, sets the content's favorite id to 0, restores the plain icon and
 * logs the event, and every reply that arrives toasts its message.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.images.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 取消收藏的接口回调
 */
class CancelFavoriteCallback extends JsonCallback<SingleResult<String>> {
    final PicsWatchGalleryActivity activity;

    CancelFavoriteCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "取消收藏失败");
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // Unlike the add path, the server message is toasted for success and failure alike.
        if (response.getCode() == 0) {
            activity.isLiked = false;
            // 0L is stored as the favorite id once the favorite is removed.
            activity.content.setIfinfavorite(0L);
            activity.imgLike.setImageResource(R.drawable.common_icon_bottom_favorite);
            // Logging is wrapped so that its exceptions cannot reach the toast below.
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(),activity.content.getId(),activity.content.getTitle(),"12");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ToastUtil.show(activity.context, "" + response.getMessage());
    }
}
