/*
 * Handles the detail refresh request: on success it stores the server time on the screen and keeps
 * the start, end and current times, otherwise it resets serverTime to 0. onAfter then picks the
 * comment range to load from those times.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.graphic.live.model.DetailRefreshBean;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback for the detail refresh request.
 */
class TwLiveDetailRefreshCallback extends JsonCallback<SingleResult<DetailRefreshBean>> {

    final TwLiveDetailActivity activity;
    /**
     * Written only on success, and a start of 0 means no time window is known.
     */
    int startTime = 0;
    int endTime = 0;
    int currentTime = 0;

    TwLiveDetailRefreshCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (activity.isFinishing()) return;
        activity.serverTime = 0;
    }

    @Override
    public void onResponse(SingleResult<DetailRefreshBean> response) {
        if (activity.isFinishing()) return;

        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            activity.serverTime = response.getData().getTime();
            activity.serverTime = response.getData().getTime();
            startTime = response.getData().getStart_time();
            endTime = response.getData().getEnd_time();
            currentTime = response.getData().getTime();
        } else {
            activity.serverTime = 0;
        }
    }

    @Override
    public void onAfter() {
        int status = 0;
        if (startTime > 0) {
            // With start 100 and end 200: current 150 gives status 2 and loads from 100 with end
            // 0, current 250 gives status 3 and loads 100 to 200, and current 50 keeps status 0.
            if (startTime <= currentTime && currentTime < endTime) {
                status = 2;
            } else if (currentTime >= endTime) {
                status = 3;
            } else if (startTime < currentTime) {
                status = 1;
            }
        }
        // Any other status, including 1, loads with both bounds at 0.
        if (status == 2) {
            activity.loadComments(startTime, 0);
        } else if (status == 3) {
            activity.loadComments(startTime, endTime);
        } else {
            activity.loadComments(0, 0);
        }
    }
}
