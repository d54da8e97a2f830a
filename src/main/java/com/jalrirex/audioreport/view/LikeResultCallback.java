/*
 * Handles the result of a like request on the broadcast view. It marks the like view liked only
 * when the server reports success with data. A logged-out user has the action notice cleared; a
 * logged-in user whose message carries a credit marker gets that message as a notice.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class LikeResultCallback extends JsonCallback<SingleResult<ThumbsUp>> {

    final AudioReportBroadcastView broadcastView;

    LikeResultCallback(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    /**
     * Errors are ignored, so the like view keeps its current state.
     */
    @Override
    public void onError(Call call,
                        Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        if (null == response) return;
        if (0 == response.getCode()) {//操作成功
            if (ObjectUtils.isNotEmpty(response.getData())) {
                ThumbsUp result = response.getData();
                String count = result.getLike_countString();
                // Set on any successful response with data; the returned count string is read but
                // not shown.
                broadcastView.likeView.setLiked(true);
                // Guests get the action notice cleared. For logged-in users, only a message
                // containing "#CREDIT#" is shown, with the marker removed.
                if (!UserSession.isLogin()) {
                    NoticeToast.clearNotice(broadcastView.context, "float_type_action");
                }
                else if (ObjectUtils.isNotEmpty(response.getMessage())
                        && response.getMessage().contains("#CREDIT#")){
                    NoticeToast.showNotice(broadcastView.context, response.getMessage().replace("#CREDIT#",""));
                }
            }

        }
    }
}
