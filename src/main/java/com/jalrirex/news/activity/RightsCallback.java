/*
 * Stores the activity-rights result on the screen and has the activity check the award state
 * again. Network errors, and replies that are null, have a non-zero code or carry no data, are
 * ignored.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AppRightResultStruct;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 活动权益回调
 */
class RightsCallback extends JsonCallback<SingleResult<AppRightResultStruct>> {

    final TxtImgRefreshCopyActivity activity;

    RightsCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<AppRightResultStruct> response) {
        if (!ObjectUtils.isNotEmpty(response)) {
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            // The rights are assigned before checkAwardTaken is called, so that call runs after
            // the new rights are in place.
            activity.appRightResult = response.getData();
            activity.checkAwardTaken();
        }
    }
}
