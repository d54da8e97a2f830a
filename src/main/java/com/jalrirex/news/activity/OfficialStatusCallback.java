/*
 * Loads the follow state of one official account, given by objectId, for the screen. The result is
 * applied only when the response is non-null, its code is 0, its data is present and the user is
 * logged in. In that case the button and the saved prefs are updated, and if the account is not
 * followed, a follow queued before login is sent now. Loading is dismissed in both onResponse and
 * onError, and onAfter shows the follow image.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.official.OfficialStatusBean;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 加载单个号关注状态回调
 */
class OfficialStatusCallback extends JsonCallback<SingleResult<OfficialStatusBean>> {

    final TxtImgRefreshCopyActivity activity;
    final String objectId;

    OfficialStatusCallback(TxtImgRefreshCopyActivity activity, String objectId) {
        this.activity = activity;
        this.objectId = objectId;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.followImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<OfficialStatusBean> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData()) && UserSession.isLogin()) {
            activity.isFollowed = response.getData().isFollow();
            TxtImgRefreshCopyActivity.callShowFollowState(activity, activity.isFollowed);
            if (activity.isFollowed) {
                // The saved state is keyed by user id, so it is written only when user info is
                // present.
                if (ObjectUtils.isNotEmpty(UserSession.getUserInfo())) {
                    FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), objectId, true);
                }
            } else {
                if (ObjectUtils.isNotEmpty(UserSession.getUserInfo())) {
                    FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), objectId, false);
                }
                // A follow queued before login is sent here, because the account is now known to
                // be not followed.
                if (activity.followAfterLogin) {
                    TxtImgRefreshCopyActivity.callToggleFollow(activity, true);
                    activity.followAfterLogin = false;
                }
                if (activity.followAfterLogin) {
                    activity.followAfterLogin = false;
                    TxtImgRefreshCopyActivity.callToggleFollow(activity, true);
                }
            }
        }
    }
}
