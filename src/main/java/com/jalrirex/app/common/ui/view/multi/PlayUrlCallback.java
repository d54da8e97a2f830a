/*
 * Passes a play url response to MultiLiveBigVideoView.onPlayUrlResult. onError does nothing, so on
 * a failed request the view receives no call.
 */
package com.jalrirex.app.common.ui.view.multi;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final MultiLiveBigVideoView view;

    PlayUrlCallback(MultiLiveBigVideoView view) {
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
