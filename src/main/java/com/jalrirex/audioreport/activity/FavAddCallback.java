/*
 * Handles the add-favorite response for the audio report activity; the loading indicator is hidden
 * on every outcome and the server message is toasted whenever a response arrives.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.audio.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FavAddCallback extends JsonCallback<SingleResult<FavAddResult>> {

    final AudioReportActivity activity;

    FavAddCallback(AudioReportActivity a) {
        activity = a;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();
        if (null == response)
            return;
        // Success needs code 0 and a non-empty ifinfavorite string, which is parsed as the
        // favorite id so that the next collect() cancels it.
        if ((0 == response.getCode()) && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
            activity.bottomView.setLike(true);
            try {
                activity.favoriteId = Long.parseLong(response.getData().getIfinfavorite());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(activity.context, response.getMessage());
    }
}
