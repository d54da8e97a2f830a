/*
 * Applies a follow-status reply to OfficialMainActivity. With code 0 and data, it writes the
 * follower and view counts into both header variants. Then, for a logged-in user, it sets the
 * button state and saves it per user and account. A failed reply or an error only dismisses the
 * loading state.
 */
package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.official.model.OfficialStatusBean;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<OfficialStatusBean>> {
    final OfficialMainActivity activity;
    final String officialId;

    FollowStatusCallback(OfficialMainActivity activity, String officialId) {
        this.activity = activity;
        this.officialId = officialId;
    }

    @Override
    public void onResponse(SingleResult<OfficialStatusBean> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // Appending an empty string passes text rather than an int, so TextView does not
                // treat the count as a string resource id.
                activity.followNumText.setText(response.getData().getFollows() + "");
                activity.browseNumText.setText(response.getData().getViews() + "");

                // The counts are written to both headers because either descLayout or
                // descLayoutOther may be the one showing.
                activity.followNumTextOther.setText(response.getData().getFollows() + "");
                activity.browseNumTextOther.setText(response.getData().getViews() + "");

                // The button state is set and saved only when UserSession.isLogin() holds. Otherwise the
                // buttons keep their current images.
                if (response.getData().isFollow() && UserSession.isLogin()) {
                    // A follow of true maps to state 1 and false to -1. The saved flag is skipped
                    // when UserSession has no user info.
                    activity.setFollowState(1);
                    if (ObjectUtils.isNotEmpty(UserSession.getUserInfo()))
                        FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), officialId, true);

                } else if (!response.getData().isFollow() && UserSession.isLogin()) {
                    activity.setFollowState(-1);
                    if (ObjectUtils.isNotEmpty(UserSession.getUserInfo()))
                        FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), officialId, false);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception ex) {
        activity.dismissLoading();
    }
}
