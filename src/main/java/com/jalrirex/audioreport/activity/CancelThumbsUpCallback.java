/*
 * Handles the reply to a request that removes a like: loading is dismissed on both error and
 * response, and a zero result code turns the bottom bar's like state off.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.audio.R;
import core.util.base.ToastUtil;

import okhttp3.Call;

class CancelThumbsUpCallback extends JsonCallback<SingleResult<String>> {

    final AudioReportActivity activity;

    CancelThumbsUpCallback(AudioReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context,activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        activity.dismissLoading();
        // A null result returns silently, with no toast.
        if (null == result) {
            return;
        }

        if (result.getCode() == 0){
            activity.bottomView.setLike(false);
        }
        // The server message is shown for any non-null result, whether the code was zero or not.
        ToastUtil.show(activity.context,result.getMessage());
    }
}
