/*
 * Handles the play-bill request for the broadcast activity. Both the error path and the response
 * path dismiss the loading indicator first. A non-empty list then opens the bill popup, and every
 * other outcome shows a toast.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.PlayBillListStruct;
import com.jalrirex.audio.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class PlayBillCallback extends JsonCallback<SingleResult<PlayBillListStruct>> {

    final AudioBroadcastActivity activity;

    PlayBillCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<PlayBillListStruct> response) {
        activity.dismissLoading();
        // A null response, a nonzero code, missing data and an empty list all end in the same
        // toast saying there is no programme list.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.showBillPopup(response.getData().getLists());
        } else {
            ToastUtil.show(activity.context, "暂无节目单");
        }
    }
}
