/*
 * Request callback that ignores the reply and only dismisses the detail activity's loading
 * indicator, on success and on failure alike.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class SimpleCallback extends JsonCallback<SingleResult<String>> {

    final VideoDBActivity activity;

    SimpleCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
    }
}
