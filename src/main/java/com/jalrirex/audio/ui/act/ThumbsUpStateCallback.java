/*
 * Handles the reply to a like on the replay screen. A code 0 reply marks the like view as liked
 * and, for a logged-in user, shows any credit notice. Other codes, null replies and errors change
 * nothing on screen.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class ThumbsUpStateCallback extends JsonCallback<SingleResult<ThumbsUp>> {
    final AudioReplayActivity replayActivity;

    ThumbsUpStateCallback(AudioReplayActivity activity) {
        this.replayActivity = activity;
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
            replayActivity.likeView.setLiked(true);
            // Guests get the action notice cleared instead of a credit notice.
            if (!UserSession.isLogin()) {
                NoticeToast.clearNotice(replayActivity.context, "float_type_action");
                return;
            }
            // Only messages carrying the #CREDIT# marker are shown, with the marker stripped
            // before display.
            if (ObjectUtils.isNotEmpty(response.getMessage()) &&
                    response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(replayActivity.context,
                        response.getMessage().replace("#CREDIT#", ""));
            }
        }
    }
}
