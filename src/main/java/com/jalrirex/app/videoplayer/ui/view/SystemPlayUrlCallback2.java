/*
 * Request callback for CustomSystemVideoView. When the response has code 0 with non-empty data and
 * URL, it stores the URL in currentUrl and then calls pausePlayback on that view. onError is
 * empty.
 */
package com.jalrirex.app.videoplayer.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 系统播放器回调
 */
class SystemPlayUrlCallback2 extends JsonCallback<SingleResult<NewPlayUrl>> {
    final CustomSystemVideoView systemView;

    SystemPlayUrlCallback2(CustomSystemVideoView systemView) {
        this.systemView = systemView;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // A missing response, data or URL, or a non-zero code, leaves currentUrl as it was.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            systemView.currentUrl = response.getData().getUrl();
            systemView.pausePlayback();
        }
    }
}
