/*
 * Handles the JSON reply of a play-URL request by passing the returned URL to
 * AudioPlayService.startPlayback, but only when the reply object and its data are non-empty and
 * its code is 0; request errors are dropped with no retry or message.
 */
package com.jalrirex.app.audioplayer.service;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class AltPlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final AudioPlayService service;

    AltPlayUrlCallback(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> value) {
        // A reply with any non-zero code leaves the service untouched.
        if (ObjectUtils.isNotEmpty(value) && value.getCode() == 0 && ObjectUtils.isNotEmpty(value.getData())) {
            String url = value.getData().getUrl();
            service.startPlayback(url);
        }
    }
}
