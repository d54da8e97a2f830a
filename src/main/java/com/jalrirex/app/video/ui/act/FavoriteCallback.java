/*
 * Handles the server reply to a favourite request for the detail activity's current content. Both
 * outcomes dismiss the loading indicator first. Code 0 logs the event, stores the returned
 * favourite flag and lights the like icon on the bottom bar. Any other code shows the server
 * message as a toast.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FavoriteCallback extends JsonCallback<SingleResult<FavAddResult>> {
    final VideoDBActivity activity;

    FavoriteCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(), activity.currentContent.getId(), activity.currentContent.getTitle(), "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is parsed only when data and ifinfavorite are present. The same parsed
            // number goes into the content and into favoriteId, while setLike(true) runs either
            // way.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
                activity.currentContent.setIfinfavorite(HashUtils.parseInt(response.getData().getIfinfavorite()));
                activity.favoriteId = HashUtils.parseInt(response.getData().getIfinfavorite());
            }

            activity.bottomView.setLike(true);
        } else {
            // Concatenating with an empty string shows "null" instead of throwing when the message
            // is absent.
            ToastUtil.show(activity.context, "" + response.getMessage());
        }
    }
}
