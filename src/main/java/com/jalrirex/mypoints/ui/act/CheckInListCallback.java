/*
 * Receives the check-in calendar response for MyPointActivity and hides its loading view. It
 * paints the signed days when the result is usable, and afterwards it feeds the sign-in readiness
 * gate.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.mypoints.model.PointCheckInBean;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback for the check-in records API.
 */
class CheckInListCallback extends JsonCallback<ListResult<PointCheckInBean>> {
    private final MyPointActivity activity;

    CheckInListCallback(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<PointCheckInBean> response) {
        activity.loadingView.hide();
        // A usable result is a non-null response with code 0 and non-empty data. Anything else
        // leaves the calendar unchanged.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            activity.showSignedDays(response.getData());
        }
    }

    @Override
    public void onAfter() {
        // The flag is set here rather than in the success branch, so a nonzero code or empty data
        // still counts as loaded for trySignInIfReady.
        activity.checkInLoaded = true;
        activity.trySignInIfReady();
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.hide();
    }
}
