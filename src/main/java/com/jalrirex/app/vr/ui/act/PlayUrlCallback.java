/*
 * Receives the play-address response for both live and on-demand content. A usable URL is stored
 * in activity.videoUrl and handed to showLoadingAndPlay, while a request error switches the
 * activity to its load-error view.
 */
package com.jalrirex.app.vr.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import okhttp3.Call;
import core.util.base.ObjectUtils;

/** 获取播放地址接口 */
class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    private final VRActivity activity;

    PlayUrlCallback(VRActivity a) {
        activity = a;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showLoadErrorView();
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        // A null result, a nonzero code, empty data or an empty URL returns silently and leaves
        // the screen as it is.
        if (!ObjectUtils.isNotEmpty(result) || result.getCode() != 0 || !ObjectUtils.isNotEmpty(result.getData()) || !ObjectUtils.isNotEmpty(result.getData().getUrl()))
            return;
        // Overwriting videoUrl means later retries through loadPlayUrl(videoUrl) send this
        // resolved address.
        activity.videoUrl = result.getData().getUrl();
        activity.showLoadingAndPlay(activity.videoUrl);
    }
}
