/*
 * Handles the follow-toggle reply for the account of the current content. onAfter runs on every
 * outcome to hide loading and show the follow image again. onResponse takes is_follow from the
 * data as the new state, updates the button through the activity, shows a message and saves the
 * state for the user and contentId in the follow prefs.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 关注接口回调
 */
class FollowResultCallback extends JsonCallback<SingleResult<FollowEntity>> {

    final TxtImgRefreshCopyActivity activity;

    FollowResultCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.dismissLoading();
        activity.followImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> response) {
        // Any non-zero code stops here with the server message, and isFollowed keeps its old
        // value.
        if(response.getCode() != 0) {
            ToastUtil.show(activity.context, response.getMessage());
            return;
        }
        FollowEntity data =  response.getData();
        if (ObjectUtils.isNotEmpty(data)) {
            activity.isFollowed = data.isIs_follow();
            TxtImgRefreshCopyActivity.callShowFollowState(activity, activity.isFollowed);
            if (activity.isFollowed) {
                // A message carrying the #CREDIT# marker is shown as a points notice with the
                // marker removed; for example "+5#CREDIT#" is shown as "+5".
                if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                } else if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
                } else {
                    ToastUtil.show(activity.context.getApplicationContext(), "");
                }
                FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.contentId, true);
            } else {
                if(ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
                } else {
                    ToastUtil.show(activity.context.getApplicationContext(), "取消关注成功");
                }
                FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.contentId, false);
                // A follow queued before login is sent now that the account is known to be not
                // followed. The flag is cleared afterwards, so a later reply does not repeat it.
                if (activity.followAfterLogin) {
                    TxtImgRefreshCopyActivity.callToggleFollow(activity, true);
                    activity.followAfterLogin = false;
                }
            }
        }
    }
}
