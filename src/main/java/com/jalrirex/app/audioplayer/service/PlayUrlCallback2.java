/*
 * Handles the JSON reply of a play-url request and passes the returned url to service.play. It
 * acts only when the result is non-empty, its code is 0 and its data is non-empty. onError is
 * empty, so a failed request leaves playback as it was.
 */
package com.jalrirex.app.audioplayer.service;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class PlayUrlCallback2 extends JsonCallback<SingleResult<NewPlayUrl>> {

    final AudioPlayServiceVitamio service;

    PlayUrlCallback2(AudioPlayServiceVitamio service) {
        this.service = service;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> data) {
        if (ObjectUtils.isNotEmpty(data)) {
            if (data.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(data.getData())) {
                    String url = data.getData().getUrl();
                    service.play(url);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

}
