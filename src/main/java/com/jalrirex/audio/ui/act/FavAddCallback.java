/*
 * Handles the add-favorite response for AudioBroadcastActivity and dismisses its loading view on
 * every outcome. A failed call shows the common network error toast, and a null response is only
 * logged. Code 0 logs a collect statistic. When the data also carries an ifinfavorite value, it is
 * stored on currentItem as a long and the bottom bar is marked liked. Any non-null response shows
 * the server's message.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.audio.R;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FavAddCallback extends JsonCallback<SingleResult<FavAddResult>> {

    final AudioBroadcastActivity activity;

    FavAddCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // 收藏成功

            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(), activity.currentItem.getId(), activity.currentItem.getTitle(),"5");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ObjectUtils.isNotEmpty(response.getData()) &&
                    ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
                // toggleFavorite later sends this stored value to cancel the favorite, and a value
                // above 0 selects that branch.
                activity.currentItem.setIfinfavorite(HashUtils.toLong(response.getData().getIfinfavorite()));
                activity.bottomView.setLike(true);
            }
        }

        ToastUtil.show(activity.context, response.getMessage());
    }
}
