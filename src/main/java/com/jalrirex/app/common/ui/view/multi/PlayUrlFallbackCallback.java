/*
 * Handles a play url response exactly like PlayUrlCallback, feeding the same onPlayUrlResult, so
 * the view cannot tell which callback delivered it. Failures are ignored.
 */
package com.jalrirex.app.common.ui.view.multi;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import okhttp3.Call;

class PlayUrlFallbackCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final MultiLiveBigVideoView view;

    PlayUrlFallbackCallback(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        view.onPlayUrlResult(response);
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
