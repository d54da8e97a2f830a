/*
 * Handles a play URL request for CustomVideoView. A network error hides the loading layout and
 * shows the replay layout. A valid response stores the URL on the view and calls setVideoSource.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class PlayUrlErrorCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final CustomVideoView videoView;

    PlayUrlErrorCallback(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        videoView.loadingLayout.setVisibility(View.GONE);
        videoView.replayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // All four checks must pass: a non-empty response, code 0, non-empty data and a non-empty
        // URL. For example, code 1 leaves the view unchanged.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            videoView.currentUrl = response.getData().getUrl();
            videoView.setVideoSource();
        }
    }
}
