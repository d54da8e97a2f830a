/*
 * Handles a reply from the live refresh endpoint. Each successful reply stores the server time on
 * the activity, and a changed update time reloads both the live detail and the live status. Errors
 * are ignored, so a failed request leaves the stored times unchanged.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.graphic.live.model.DetailRefreshBean;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * Request callback handling the refresh endpoint, reloading details when the update time changes.
 */
class DetailRefreshCallback extends JsonCallback<SingleResult<DetailRefreshBean>> {

    private final TwLiveDetailActivity activity;

    DetailRefreshCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<DetailRefreshBean> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            activity.serverTime = response.getData().getTime();
            // Example: with lastPlayTime 100, an updatetime of 100 does nothing, 120 stores 120
            // and triggers one reload, and 0 never triggers one.
            if (response.getData().getUpdatetime() != 0 && activity.lastPlayTime != response.getData().getUpdatetime()) {
                activity.lastPlayTime = response.getData().getUpdatetime();
                // The update time is recorded even when no live id is set, so the same update will
                // not trigger a reload later.
                if (ObjectUtils.isNotEmpty(activity.liveId)) {
                    activity.loadLiveDetail();
                    activity.loadLiveStatus();
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
