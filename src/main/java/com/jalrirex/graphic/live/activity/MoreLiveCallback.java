/*
 * Takes the reply of a request for more live entries and hands the list to the activity's
 * setNewsList with the first argument 2. A non-zero code, missing data, an empty list or a request
 * error all leave the activity's list untouched.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MoreLive;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * Request callback passing the returned live entries to the activity when available.
 */
class MoreLiveCallback extends JsonCallback<SingleResult<MoreLive>> {

    private final TwLiveDetailActivity activity;

    MoreLiveCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<MoreLive> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            // An empty list is not passed on, so the activity never receives an empty replacement.
            if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
                activity.setNewsList(2, response.getData().getLists());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
