/*
 * Handles the remove-favourite response on the audio page. On code 0 it resets the content's
 * favourite value to 0, unmarks the bottom bar and logs a collect statistic. Any non-null
 * response's message is then toasted. Network errors dismiss loading and toast the generic HTTP
 * error.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.audio.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 取消收藏回调 - 音频直播页
 */
class UnfavoriteCallback extends JsonCallback<SingleResult<String>> {

    final AudioActivity activity;

    UnfavoriteCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // The UI is updated before the statistic, so a failing log call cannot leave the
            // favourite mark in place.
            activity.content.setIfinfavorite(0L);
            activity.bottomView.setLike(false);
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(), activity.content.getId(),
                        activity.content.getTitle(), "12");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // This is reached for non-zero codes as well, reporting the server's reason.
        ToastUtil.show(activity.context, response.getMessage());
    }
}
