/*
 * Handles the response to a thumbs-up request for the detail activity. It first switches the like
 * icon to its selected image on every response. For a non-null response with code 0, it logs a
 * thumbs-up statistic and updates the points notice when the returned like count is positive.
 * Request errors are ignored.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.graphic.live.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUp>> {

    final TwLiveDetailActivity activity;

    ThumbsUpCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        //点赞完成，改变颜色
        activity.likeBtnImg.setImageResource(R.drawable.app_config_graphic_video_live_icon_detail_like_selected);
        // The icon has already changed before this check, so a null response still leaves it
        // selected.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            try {
                // Failures while logging are printed and swallowed, so the notice handling below
                // still runs.
                if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                    //数据统计：点赞
                    StatisticsTool.logThumbsUp(UserSession.getUserId(),
                            activity.liveInfo.getId(),
                            activity.liveInfo.getTitle(),
                            1,
                            "2");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notice handling needs data with a like_count above 0. A logged-out user's action
            // notice is cleared, while a logged-in user sees the message only if it contains the
            // #CREDIT# marker, which is removed before display.
            if (ObjectUtils.isNotEmpty(response.getData()) && response.getData().getLike_count() > 0) {
                //刷新积分
                if (!UserSession.isLogin()) {
                    //未登录
                    NoticeToast.clearNotice(activity.context, "float_type_action");
                } else {
                    if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                        NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                    }
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
