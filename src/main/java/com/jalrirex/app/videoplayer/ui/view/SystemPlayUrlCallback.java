/*
 * Receives a play url response for CustomSystemVideoView. On a successful, complete response it
 * stores the url in currentUrl and then calls pausePlayback on the owner.
 */
package com.jalrirex.app.videoplayer.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class SystemPlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final CustomSystemVideoView owner;

    SystemPlayUrlCallback(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    /**
     * Request failures leave the view unchanged.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // Success needs code 0 plus non-empty data and url; any other response is dropped without
        // effect.
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode() && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            owner.currentUrl = response.getData().getUrl();
            owner.pausePlayback();
        }
    }

}
