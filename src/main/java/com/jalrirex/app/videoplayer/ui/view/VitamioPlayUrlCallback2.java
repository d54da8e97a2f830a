/*
 * Request callback for CustomVitamioVideoView. On a response with code 0 and a non-empty URL, it
 * sets currentUrl and then calls openVideo. onError is empty, so failures leave the view
 * unchanged.
 */
package com.jalrirex.app.videoplayer.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class VitamioPlayUrlCallback2 extends JsonCallback<SingleResult<NewPlayUrl>> {

    final CustomVitamioVideoView vitamioView;

    VitamioPlayUrlCallback2(CustomVitamioVideoView vitamioView) {
        this.vitamioView = vitamioView;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // Any failed check, such as a non-zero code or an empty URL, skips both the assignment and
        // openVideo.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            vitamioView.currentUrl = response.getData().getUrl();
            vitamioView.openVideo();
        }
    }
}
