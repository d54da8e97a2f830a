/*
 * Takes a resolved play URL for the item at the stored position, records it as the host's playing
 * URL and starts the audio service with it.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final AudioReportActivity activity;
    final int position;

    PlayUrlCallback(final AudioReportActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        // Both a zero code and non-empty data are needed; otherwise, and on a request error,
        // nothing changes and the service is not started.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                String playUrl = result.getData().getUrl();
                activity.playingUrl = playUrl;
                activity.startAudioService(playUrl, position);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
