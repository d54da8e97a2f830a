/*
 * Handles the follow-status reply for TxtImgRefreshCopyActivity. A valid reply copies is_follow
 * into activity.isFollowed. If a follow was requested before login and the user still isn't
 * following, it follows now. The follow state is then shown, and onAfter dismisses loading and
 * reveals the follow icon.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 内容页 关注回调
 */
class FollowCallback extends JsonCallback<SingleResult<FollowEntity>> {
  final TxtImgRefreshCopyActivity activity;

  FollowCallback(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e) {
    ToastUtil.show(activity.context, "网络连接异常");
  }

  @Override
  public void onResponse(SingleResult<FollowEntity> response) {
    if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&ObjectUtils.isNotEmpty(response.getData())) {
      FollowEntity entity = response.getData();

      activity.isFollowed = entity.isIs_follow();
      if(activity.followAfterLogin && !activity.isFollowed){
        // The flag is cleared before the toggle, so a later status reply cannot trigger a second
        // follow.
        activity.followAfterLogin = false;
        TxtImgRefreshCopyActivity.callToggleFollow(activity, true);
      }
    }
    // This runs on failed or empty replies too, and then shows the previous isFollowed value.
    TxtImgRefreshCopyActivity.callShowFollowState(activity, activity.isFollowed);
  }

  @Override
  public void onAfter() {
    super.onAfter();
    activity.dismissLoading();
    activity.followImage.setVisibility(View.VISIBLE);
  }
}
