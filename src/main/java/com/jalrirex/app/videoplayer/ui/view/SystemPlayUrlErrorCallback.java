/*
 * Handles a successful response the same way as SystemPlayUrlCallback, storing the url and then
 * calling pausePlayback. A failed request is also shown to the user: the stack trace is printed,
 * the loading layout is hidden and the replay layout is shown.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class SystemPlayUrlErrorCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final CustomSystemVideoView owner;

    SystemPlayUrlErrorCallback(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        // Loading must be hidden here, because nothing else in this callback clears it on failure.
        owner.loadingLayout.setVisibility(View.GONE);
        owner.replayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // Example: code 0 with an empty url changes nothing, so the loading layout stays as it
        // was.
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode() && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            owner.currentUrl = response.getData().getUrl();
            owner.pausePlayback();
        }
    }

}
