/*
 * Checks whether the related-content request returned any items and, if so, sets the detail
 * screen's relationEnabled flag; nothing here ever clears that flag.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.GraphicListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback that flags whether the related list has items.
 */
class TwLiveDetailListCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final TwLiveDetailActivity activity;

    TwLiveDetailListCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Responses arriving after the screen starts finishing are dropped, and errors are
        // otherwise ignored.
        if (activity.isFinishing()) return;
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> response) {
        if (activity.isFinishing()) return;

        // Needs all of these: a non-null response, code 0, data and a non-empty list.
        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.relationEnabled = true;
        }
    }
}
