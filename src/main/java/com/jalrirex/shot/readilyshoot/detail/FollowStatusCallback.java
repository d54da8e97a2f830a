/*
 * Reads the current follow relation for the author shown in DetailShotHeadView, then reveals the
 * follow icon and syncs its level and the following flag. Failures and non-zero codes leave the
 * icon as it was.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final DetailShotHeadView view;

    FollowStatusCallback(DetailShotHeadView h) {
        view = h;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> wrapperInfo) {
        if (ObjectUtils.isNotEmpty(wrapperInfo) && (wrapperInfo.getCode() == 0)) {
            if (ObjectUtils.isNotEmpty(wrapperInfo.getData())) {
                UserFollowStatus data = wrapperInfo.getData();
                view.followImg.setVisibility(View.VISIBLE);
                view.following = data.isFollow();
                view.followImg.setImageLevel(data.getFollowLevel());
                String userId = UserSession.getUserId();
                // Completes a follow that was waiting for login. It runs only if loginRequested is
                // set, a user id now exists, the user is not yet following, and the user is not
                // the author. The flag is cleared first so the follow fires once.
                if (view.loginRequested && !view.following && ObjectUtils.isNotEmpty(userId) && !userId.equals(data.getUserid())) {
                    view.loginRequested = false;
                    view.toggleFollow(view.following);
                }
            }
        }
    }

}
