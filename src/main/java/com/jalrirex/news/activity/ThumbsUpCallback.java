/*
 * Handles the server's reply to a like on the article in TxtImgRefreshCopyActivity. Both outcomes
 * dismiss the loading indicator and re-enable the like button. A reply shows the server's liked
 * state and count and logs the like for statistics. For a logged-in user, it also shows a notice
 * when the message carries the #CREDIT# marker.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUp>> {
    
    final TxtImgRefreshCopyActivity activity;
    
    ThumbsUpCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A failed request dismisses the loading indicator and re-enables the button.
     */
    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        // 设置赞按钮可点
        activity.likeView.setEnabled(true);
    }
    
    @Override
    public void onResponse(SingleResult<ThumbsUp> response) {
        activity.dismissLoading();
        // 设置赞按钮可点
        activity.likeView.setEnabled(true);
        // 显示服务器记下的点赞数
        if (ObjectUtils.isNotEmpty(response.getData())) {
            // The liked state and count come from the server reply rather than from a local
            // increment.
            activity.likeView.setData(response.getData().isLiked(), "" + response.getData().getLike_count());
        }
        /**
         * 数据分析接口，记录点赞数
         */
        try {
            if (ObjectUtils.isNotEmpty(activity.content)) {
                // Logging is skipped without content, and any exception from it is only printed.
                StatisticsTool.logThumbsUp(UserSession.getUserId(), activity.content.getId(),
                        activity.content.getTitle(), 1, "4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 登录后消息中带有积分时显示获得的积分
        if (!UserSession.isLogin()) {
            // When logged out, any "float_type_action" notice is cleared instead of a points
            // notice being shown.
            NoticeToast.clearNotice(activity.context, "float_type_action");
        } else {
            // Only messages containing #CREDIT# are shown, with the marker removed; "#CREDIT#+5"
            // would show "+5".
            if (ObjectUtils.isNotEmpty(response.getMessage())
                    && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context,
                        response.getMessage().replace("#CREDIT#", ""));
            }
        }
    }
    
}
