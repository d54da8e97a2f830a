/*
 * Handles the thumbs-up response on the live page: on code 0 it logs the like when content is
 * loaded, marks the like view as liked and handles the credit notice according to login state.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

class ZbLikeCallback extends JsonCallback<SingleResult<ThumbsUp>> {
    final VideoZBActivity activity;

    ZbLikeCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        activity.dismissLoading();
        // Loading is dismissed before the null check, so it ends even for an empty response.
        if(null == response){
            Logger.debug("--------->response==null");
            return;
        }
        if(0==response.getCode()){
            try {
                if (ObjectUtils.isNotEmpty(activity.content)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(),
                            activity.content.getId(), activity.content.getTitle(), 1, "3");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Everything below needs data in the response; a success code with no data changes
            // nothing on screen.
            if(ObjectUtils.isNotEmpty(response.getData())){
                response.getData().getLike_countString();
                //点赞
                activity.likeView.setLiked(true);
                // A logged-out user has any pending action notice cleared; a logged-in user sees
                // the message only when it carries the #CREDIT# marker, which is stripped, so
                // "+5#CREDIT#" shows as "+5".
                if (!UserSession.isLogin()) {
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
