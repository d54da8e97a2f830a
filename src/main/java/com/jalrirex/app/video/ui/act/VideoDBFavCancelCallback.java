/*
 * Handles the reply to removing the video page's content from favourites. Success sets its
 * favourite id to 0, turns off the bottom bar's like button and logs the event, and any non-null
 * reply shows the server's message.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.ToastUtil;

import okhttp3.Call;

class VideoDBFavCancelCallback extends JsonCallback<SingleResult<String>> {

    final VideoDBActivity activity;

    VideoDBFavCancelCallback(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        this.activity.dismissLoading();
        // A null reply only dismisses loading.
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            this.activity.currentContent.setIfinfavorite(0L);
            this.activity.bottomView.setLike(false);
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(), this.activity.currentContent.getId(), this.activity.currentContent.getTitle(), "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shown whatever the code; a null message is shown as "null".
        ToastUtil.show(this.activity.context, "" + response.getMessage());
    }
}
