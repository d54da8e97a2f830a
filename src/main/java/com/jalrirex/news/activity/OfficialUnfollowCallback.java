/*
 * Handles the reply to unfollowing the official account given by objectId. A code of 0 clears
 * isFollowed, updates the button, saves false for the user in the follow prefs and shows the
 * server message or a fixed text. It then posts an OfficialFollowEvent carrying false on RxBus.
 * Other replies and network errors only show a message, and onAfter hides loading each time.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 取消关注回调
 */
class OfficialUnfollowCallback extends JsonCallback<ObjResult> {

    final TxtImgRefreshCopyActivity activity;
    final String objectId;

    OfficialUnfollowCallback(TxtImgRefreshCopyActivity activity, String objectId) {
        this.activity = activity;
        this.objectId = objectId;
    }

    @Override
    public void onResponse(ObjResult response) {
        // Only a non-null response with code 0 counts as success.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.isFollowed = false;
            TxtImgRefreshCopyActivity.callShowFollowState(activity, false);
            FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), objectId, false);
            if (ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context, response.getMessage());
            } else {
                ToastUtil.show(activity.context, "取消关注成功");
            }
            RxBus.getInstance().post(new OfficialFollowEvent(objectId, false));
        } else {
            // A null response or an empty message gets the fixed failure text.
            if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context, response.getMessage());
            } else {
                ToastUtil.show(activity.context, "取消关注失败");
            }
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, "取消关注失败，请稍后重试");
    }
}
