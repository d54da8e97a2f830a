/*
 * Handles the follow-status reply for FansHomeActivity, reading and writing that activity's
 * loadingView and userStatus fields directly.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class FansHomeFollowStatusCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FansHomeActivity activity;

    FansHomeFollowStatusCallback(FansHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading view shows an error only while it is still visible, so a failure after
        // content appears changes nothing.
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {
        // Hidden before the checks, so even a failed or empty reply removes the spinner.
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.hide();
        }
        if (!ObjectUtils.isNotEmpty(response) || response.getCode() != 0 || !ObjectUtils.isNotEmpty(response.getData())) {
            return;
        }
        // Stores the status first, then binds it and adds the intro tab, in that order.
        activity.userStatus = response.getData();
        activity.bindUserStatus(activity.userStatus);
        activity.addIntroTab();
    }
}
