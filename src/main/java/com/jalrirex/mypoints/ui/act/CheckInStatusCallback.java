/*
 * Handles the check-in status reply for MyPointActivity. A successful reply with data sets the
 * sign-in button. When the request completes, onAfter marks the status as loaded and asks the
 * activity to attempt sign-in.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.mypoints.model.PointCheckInStatusBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class CheckInStatusCallback extends JsonCallback<SingleResult<PointCheckInStatusBean>> {
    
    final MyPointActivity activity;
    
    CheckInStatusCallback(MyPointActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Sets statusLoaded even when the request failed.
     */
    @Override
    public void onAfter() {
        activity.statusLoaded = true;
        activity.trySignInIfReady();
    }
    
    @Override
    public void onResponse(SingleResult<PointCheckInStatusBean> result) {
        // A null result, a non-zero code or empty data leaves the button as it was.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0
                && ObjectUtils.isNotEmpty(result.getData())) {
            String days;
            // If already checked in, the button shows the server's consecutive-day count;
            // otherwise it shows "0" days.
            if (result.getData().is_qiandao()) {
                days = result.getData().getLianxu();
                activity.updateSignInButton(true, days);
            } else {
                days = "0";
                activity.updateSignInButton(false, days);
            }
        }
    }
    
    @Override
    public void onError(Call call, Exception e) {
    }
    
}
