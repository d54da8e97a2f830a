/*
 * Handles the server reply to a thumbs-up on a play-list item. Code 0 logs the event and copies
 * the returned like count into the item. For a logged-in user it also shows a credit notice when
 * the message carries the marker. Errors and other codes change nothing.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class ThumbsUpCallback2 extends JsonCallback<SingleResult<ThumbsUp>> {
    final VideoPlayListActivity activity;
    /**
     * The item being liked; the reply overwrites its like count.
     */
    final ContentStruct content;

    ThumbsUpCallback2(VideoPlayListActivity activity, ContentStruct content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            try {
                if (ObjectUtils.isNotEmpty(content)) {
                    StatisticsTool.logThumbsUp(UserSession.getUserId(), content.getId(), content.getTitle(), 1, "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ObjectUtils.isNotEmpty(response.getData())) {
                int likeCount = response.getData().getLike_count();
                // Counts of 0 or below are stored as 0, so a negative value never reaches the
                // item.
                if (likeCount > 0) {
                    content.setLikeCount(likeCount);
                    // Guests get the action notice cleared instead. For logged-in users the marker
                    // is removed before the message is shown, so "#CREDIT#+5" is displayed as
                    // "+5".
                    if (!UserSession.isLogin()) {
                        NoticeToast.clearNotice(activity.context, "float_type_action");
                    } else if (ObjectUtils.isNotEmpty(response.getMessage())) {
                        if (response.getMessage().contains("#CREDIT#")) {
                            NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                        }
                    }
                } else {
                    content.setLikeCount(0);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
