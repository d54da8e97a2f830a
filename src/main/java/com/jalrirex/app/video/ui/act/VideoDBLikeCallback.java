/*
 * Handles the reply to liking the video page's content. Success logs a thumbs-up, marks the like
 * button liked and, depending on login, clears or shows a credit notice. A non-zero code is
 * silent; network errors show the shared HTTP error text.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.video.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class VideoDBLikeCallback extends JsonCallback<SingleResult<ThumbsUp>> {

    final VideoDBActivity activity;

    VideoDBLikeCallback(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        this.activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            try {
                // Logged only when currentContent is set; a logging error is caught so the UI
                // update below still runs.
                if (ObjectUtils.isNotEmpty(this.activity.currentContent)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(), this.activity.currentContent.getId(), this.activity.currentContent.getTitle(), 1, "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ObjectUtils.isNotEmpty(response.getData())) {
                response.getData().getLike_countString();
                // The button changes only when the reply carries data.
                this.activity.likeView.setLiked(true);
                // Guests get the "float_type_action" notice cleared; for logged-in users the
                // message is shown only if it has the "#CREDIT#" marker, which is removed first,
                // so "+5#CREDIT#" displays as "+5".
                if (!UserSession.isLogin()) {
                    NoticeToast.clearNotice(this.activity.context, "float_type_action");
                } else if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(this.activity.context, response.getMessage().replace("#CREDIT#", ""));
                }
            }
        }
    }
}
