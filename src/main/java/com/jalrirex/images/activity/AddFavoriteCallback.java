/*
 * Handles the server's reply to an add-to-favorites request for the gallery's content. Every
 * outcome first hides the loading indicator, and a failed call shows a failure toast. A code of 0
 * marks the content as favorited on the activity and switches the bottom-bar icon to its selected
 * form; any other code toasts the server message.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.images.R;

import core.util.base.Logger;
import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 添加收藏
 */
class AddFavoriteCallback extends JsonCallback<SingleResult<FavAddResult>> {
    final PicsWatchGalleryActivity activity;

    AddFavoriteCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "收藏失败");
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // The statistics call is wrapped so that an exception while logging cannot stop the
            // favorite state below from being updated.
            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(),activity.content.getId(),activity.content.getTitle(),"12");
            }catch (Exception e){
                e.printStackTrace();
            }
            activity.isLiked = true;
            ToastUtil.show(activity.context, "收藏成功");
            activity.imgLike.setImageResource(R.drawable.common_icon_bottom_favorite_selected);
            // The favorite id is copied into content, converted with HashUtils.toLong, only when
            // the reply carries data with a non-empty id; otherwise the earlier value stays.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
                activity.content.setIfinfavorite(HashUtils.toLong(response.getData().getIfinfavorite()));
            }
        } else {
            // The + "" turns a null message into the text "null" rather than passing null to the
            // toast.
            ToastUtil.show(activity.context, response.getMessage() + "");
        }
    }
}
