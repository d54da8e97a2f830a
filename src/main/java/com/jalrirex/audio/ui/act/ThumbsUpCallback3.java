/*
 * Handles the thumbs-up request of the broadcast activity. On success it logs the thumbs-up for
 * the current item and marks the like view as liked. A logged-in user then sees any credit notice
 * carried in the message, while for a guest the action notice is cleared.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ThumbsUpCallback3 extends JsonCallback<SingleResult<ThumbsUp>> {

    final AudioBroadcastActivity activity;

    ThumbsUpCallback3(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        //失败不给提示
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        // Loading is dismissed for every response, even a null one, but onError leaves it shown.
        activity.dismissLoading();
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            try {
                // Logging is skipped when there is no current item, and its exceptions do not stop
                // the like-view update below.
                if (ObjectUtils.isNotEmpty(activity.currentItem)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(), activity.currentItem.getId(), activity.currentItem.getTitle(), 1, "5");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ObjectUtils.isNotEmpty(response.getData())) {
                String countStr = response.getData().getLike_countString();
                activity.likeView.setLiked(true);
                if (UserSession.isLogin()) {
                    // The #CREDIT# marker flags a credit message and is stripped before display;
                    // for example "#CREDIT#+5" is shown as "+5".
                    if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                        NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                    }
                } else {
                    NoticeToast.clearNotice(activity.context, "float_type_action");
                }

            }
        }
    }
}
