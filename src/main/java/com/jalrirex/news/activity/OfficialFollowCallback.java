/*
 * Handles the reply to following the official account given by objectId. A code of 0 marks the
 * activity as followed, updates the button and shows a message. It also saves the follow state for
 * the logged-in user and posts an OfficialFollowEvent on RxBus for its subscribers. Any other
 * reply, or a network error, only shows a message, and onAfter hides loading on every outcome.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 关注回调
 */
class OfficialFollowCallback extends JsonCallback<ObjResult> {

    final TxtImgRefreshCopyActivity activity;
    final String objectId;

    OfficialFollowCallback(TxtImgRefreshCopyActivity activity, String objectId) {
        this.activity = activity;
        this.objectId = objectId;
    }

    @Override
    public void onResponse(ObjResult response) {
        // A null response falls through to the else branch, where it gets the fixed failure text.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.isFollowed = true;
            TxtImgRefreshCopyActivity.callShowFollowState(activity, true);
            // A message containing #CREDIT# goes to the points notice with the marker stripped; an
            // empty message falls back to a fixed success text.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            } else if (ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
            } else {
                ToastUtil.show(activity.context.getApplicationContext(), "关注成功");
            }
            FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), objectId, true);
            RxBus.getInstance().post(new OfficialFollowEvent(objectId, true));
        } else {
            if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context, response.getMessage());
            } else {
                ToastUtil.show(activity.context, "关注失败");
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
        ToastUtil.show(activity.context, "关注失败，请稍后重试");
    }
}
