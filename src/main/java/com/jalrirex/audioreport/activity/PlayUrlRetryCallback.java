/*
 * Handles a play-URL reply the same way as PlayUrlCallback: with a zero code and data, the URL is
 * stored on the host and the audio service is started for the captured position.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlRetryCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final AudioReportActivity activity;
    final int position;

    PlayUrlRetryCallback(final AudioReportActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                String playUrl = result.getData().getUrl();
                activity.playingUrl = playUrl;
                activity.startAudioService(playUrl, position);
            }
        }
    }

    /**
     * Errors are ignored, so a failed request ends here with no new attempt from this callback and
     * the service is not started.
     */
    @Override
    public void onError(Call call, Exception e) {
    }
}
