/*
 * Loads the current follow state for the detail page. For a logged-in user, it sets the follow
 * checkbox and saves the state in FollowPrefs.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;

import okhttp3.Call;

/**
 * 关注状态查询回调内部类
 *
 */
class FollowStatusCallback extends JsonCallback<SingleResult<FollowEntity>> {

    final VideoDBActivity activity;

    FollowStatusCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed query is ignored, leaving the checkbox and stored state as they were.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> followEntitySingleResult) {
        if (followEntitySingleResult != null && followEntitySingleResult.getData() != null) {
            // isFollowed is updated even with no user logged in; only the checkbox and the stored
            // state require a login.
            activity.isFollowed = followEntitySingleResult.getData().isIs_follow();
            // 根据返回的关注状态设置UI每次都重置组件
            if (activity.isFollowed && UserSession.isLogin()) {
                // 已关注用户设置为已选中并更新本地存储
                activity.followCheckBox.setChecked(true);
                // The state is stored under the user id and catId, the same keys the follow
                // request callback writes.
                FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.catId, true);
            } else if (!activity.isFollowed && UserSession.isLogin()) {
                // 未关注用户设置为未选中并更新本地存储
                activity.followCheckBox.setChecked(false);
                FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.catId, false);
            } 
        }
    }
}
