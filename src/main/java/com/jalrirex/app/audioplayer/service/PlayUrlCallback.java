/*
 * Handles the reply of a play-URL request by passing the returned URL to
 * AudioPlayService.startPlayback. It acts only when the reply object and its data are non-empty
 * and the code is 0; request errors are dropped with no retry or message.
 */
package com.jalrirex.app.audioplayer.service;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final AudioPlayService service;

    PlayUrlCallback(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> value) {
        if (ObjectUtils.isNotEmpty(value) && value.getCode() == 0 && ObjectUtils.isNotEmpty(value.getData())) {
            String url = value.getData().getUrl();
            service.startPlayback(url);
        }
    }
}
