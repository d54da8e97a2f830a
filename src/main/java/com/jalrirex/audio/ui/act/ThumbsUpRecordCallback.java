/*
 * Confirms a submitted like on the audio page. On code 0 it logs a thumbs-up statistic when
 * content is present and sets the like view to liked. It then clears the action notice for guests
 * or shows the points notice for logged-in users. Errors and non-zero codes change nothing.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 提交点赞记录回调 - 音频直播页
 */
class ThumbsUpRecordCallback extends JsonCallback<SingleResult<ThumbsUp>> {

    final AudioActivity activity;

    ThumbsUpRecordCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // 记录点赞统计
            try {
                // Empty content skips only the statistic, and the like view is still set below.
                // Exceptions here are printed and ignored.
                if (ObjectUtils.isNotEmpty(activity.content)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(), activity.content.getId(),
                            activity.content.getTitle(), 1, "12");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.likeView.setLiked(true);
            // Guests get the float_type_action notice cleared instead of a points message.
            if(!UserSession.isLogin()){
                NoticeToast.clearNotice(activity.context, "float_type_action");
            }else{
                //积分提示
                if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                    // This appears only when the message contains #CREDIT#, and the marker is
                    // stripped before display.
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                }
            }

        }
    }
}
