/*
 * Applies the reply to a follow or unfollow request on the detail page. A code 0 reply with data
 * sets the activity's follow flag, checkbox and zanStatus counter, shows a message and saves the
 * state in FollowPrefs. A non-zero code only shows the server message.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 关注结果回调内部类
 *
 */
class FollowResultCallback extends JsonCallback<SingleResult<FollowEntity>> {

    final VideoDBActivity activity;

    FollowResultCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    /**
     * Cleanup lives here and does not depend on the reply's content: the checkbox is enabled again
     * and loading is closed.
     */
    @Override
    public void onAfter() {
        super.onAfter();
        activity.followCheckBox.setEnabled(true);
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request leaves the flag, checkbox, counter and stored state unchanged, and
        // shows only the generic HTTP error text.
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> followEntitySingleResult) {
        if (followEntitySingleResult.getCode() == 0) {
            FollowEntity data = followEntitySingleResult.getData();
            // A code 0 reply with empty data changes nothing and shows no message.
            if (ObjectUtils.isNotEmpty(data)) {
                activity.isFollowed = data.isIs_follow();
                if (activity.isFollowed) {
                    activity.followCheckBox.setChecked(true);
                    activity.zanStatus++;
                    // The credit marker is looked for in the reply's message, not in data. For
                    // example, "+5#CREDIT#" shows a notice reading "+5". Without the marker,
                    // data's message is shown, and failing that a default text.
                    if (ObjectUtils.isNotEmpty(followEntitySingleResult.getMessage()) && followEntitySingleResult.getMessage().contains("#CREDIT#")) {
                        NoticeToast.showNotice(activity.context, followEntitySingleResult.getMessage().replace("#CREDIT#", ""));
                    } else if (ObjectUtils.isNotEmpty(data.getMessage())) {
                        ToastUtil.show(activity.context, data.getMessage());
                    } else {
                        ToastUtil.show(activity.context, "关注成功");
                    }
                    // The state is saved under the logged-in user's id and catId, so each user
                    // keeps a separate follow state per category.
                    FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.catId, true);
                } else {
                    activity.followCheckBox.setChecked(false);
                    activity.zanStatus--;
                    // Unfollow reads the reply's message rather than data's, and shows its toast
                    // on the application context.
                    if (ObjectUtils.isNotEmpty(followEntitySingleResult.getMessage())) {
                        ToastUtil.show(activity.context.getApplicationContext(), followEntitySingleResult.getMessage());
                    } else {
                        ToastUtil.show(activity.context.getApplicationContext(), "取消关注成功");
                    }
                    FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), activity.catId, false);
                }
            }
        }else{
            if(ObjectUtils.isNotEmpty(followEntitySingleResult.getMessage())) {
                ToastUtil.show(activity.context, followEntitySingleResult.getMessage());
            }
        }
    }
}
