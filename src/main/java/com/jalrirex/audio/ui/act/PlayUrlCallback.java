/*
 * Receives a resolved play URL for the broadcast screen, stores it as activity.playingUrl and
 * starts the audio service with it; errors and unsuccessful replies are ignored.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final AudioBroadcastActivity activity;
    /**
     * Fixed at construction and passed unchanged to startAudioService, so each callback instance
     * serves one URL type.
     */
    final int urlType;

    PlayUrlCallback(AudioBroadcastActivity activity, int urlType) {
        this.activity = activity;
        this.urlType = urlType;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                ObjectUtils.isNotEmpty(response.getData())) {
            String playUrl = response.getData().getUrl();
            activity.playingUrl = playUrl;
            activity.startAudioService(playUrl, urlType);
        }
    }
}
