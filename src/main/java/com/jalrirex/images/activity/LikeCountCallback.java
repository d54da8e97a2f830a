/*
 * Handles the reply after likes are submitted. Every reply or failure re-enables zanImage, and a
 * code of 0 logs the thumbs-up and, when data is present, updates the like counter. For a positive
 * count, a guest has the action notice cleared, while a signed-in user whose message contains
 * #CREDIT# sees it as a notice. A count of zero or less hides the counter.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 看/赞保存的接口回调
 */
class LikeCountCallback extends JsonCallback<SingleResult<ThumbsUp>> {
    final PicsWatchGalleryActivity activity;

    LikeCountCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Re-enabling even on failure keeps the like button from staying disabled.
        activity.zanImage.setEnabled(true);
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        activity.zanImage.setEnabled(true);
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            try {
                // Logging needs the loaded content and is skipped while activity.content is empty.
                if (ObjectUtils.isNotEmpty(activity.content)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(),activity.content.getId(),activity.content.getTitle(),1,"12");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // 更新点赞数
            if (ObjectUtils.isNotEmpty(response.getData())) {
                int count = response.getData().getLike_count();
                if (count > 0) {
                    activity.zanCount.setText(SystemUtils.formatCount(count));
                    activity.zanCount.setVisibility(View.VISIBLE);
                    if (!UserSession.isLogin()) {
                        NoticeToast.clearNotice(activity.context, "float_type_action");
                    }else{
                        // The marker is removed before display; for example, "+5#CREDIT#" shows as
                        // "+5".
                        if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                            NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#",""));
                        }
                    }
                } else {
                    // GONE removes the counter from the layout, unlike the INVISIBLE that
                    // LikeStateCallback uses.
                    activity.zanCount.setVisibility(View.GONE);
                }
            }
        }
    }
}
