/*
 * Handles the add-favourite response for the audio page. Loading is dismissed first on both paths.
 * On code 0 it logs a collect statistic, stores the returned favourite value, and marks the bottom
 * bar as favourited. Any non-null response then toasts the server message, whether or not it
 * succeeded. A network error toasts the generic HTTP error text.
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
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 添加收藏回调 - 音频直播页
 */
class FavAddCallback2 extends JsonCallback<SingleResult<FavAddResult>> {

    final AudioActivity activity;

    FavAddCallback2(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // 收藏统计
            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(),
                        activity.content.getId(), activity.content.getTitle(), "12");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            FavAddResult favResult = response.getData();
            // The favourite value arrives as text and is converted with HashUtils: to a long for
            // the content, to an int for favoriteId.
            activity.content.setIfinfavorite(HashUtils.toLong(favResult.getIfinfavorite()));
            // favoriteId keeps the same favourite value as the content, matching what
            // ThumbsUpCallback2 stores.
            activity.favoriteId = HashUtils.parseInt(response.getData().getIfinfavorite());
            activity.bottomView.setLike(true);

        }
        // This also runs for non-zero codes, so failures are shown with the server's own message.
        ToastUtil.show(activity.context, response.getMessage());
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }
}
