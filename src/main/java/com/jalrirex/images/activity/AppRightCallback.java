/*
 * Network callback for the gallery screen's rights request. A successful, non-empty result is
 * stored on the activity as rightResult, and checkTakeLimit runs afterwards so that it sees the
 * fresh data.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AppRightResultStruct;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 权限回调
 */
class AppRightCallback extends JsonCallback<SingleResult<AppRightResultStruct>> {
    final PicsWatchGalleryActivity activity;

    AppRightCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<AppRightResultStruct> response) {
        if (!ObjectUtils.isNotEmpty(response)) {
            return;
        }
        // A nonzero code or empty data leaves the previous rightResult untouched, and onError does
        // nothing.
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            activity.rightResult = response.getData();
            activity.checkTakeLimit();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
