/*
 * Handles the programme schedule request for the broadcast view. A non-empty schedule opens the
 * schedule popup; anything else shows a toast.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.PlayBillListStruct;
import com.jalrirex.news.R;

import okhttp3.Call;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class PlayBillCallback extends JsonCallback<SingleResult<PlayBillListStruct>> {

    final AudioReportBroadcastView broadcastView;

    PlayBillCallback(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onError(Call call,
                        Exception e) {
        // A network failure shows the common HTTP error text, not the no-schedule message.
        ToastUtil.show(broadcastView.context, broadcastView.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<PlayBillListStruct> response) {
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())
                    && ObjectUtils.isNotEmpty(response.getData().getLists())) {

                broadcastView.showPlayBillPopup(response.getData().getLists());

            }else {
                // An empty list and a failed code both show the same fixed no-schedule toast, and
                // no popup opens.
                ToastUtil.show(broadcastView.context, "暂无节目单");
            }
        } else {
            ToastUtil.show(broadcastView.context, "暂无节目单");
        }
    }
}
