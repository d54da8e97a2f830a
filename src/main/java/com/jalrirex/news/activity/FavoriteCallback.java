/*
 * Handles the reply to the favourite request, and loading is dismissed on every outcome. A code of
 * 0 clears the favourite state on the content, on the activity flag and on both like images, then
 * logs a statistics event; the server message is shown whatever the code.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.Logger;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 收藏回调
 */
class FavoriteCallback extends JsonCallback<SingleResult<String>> {

    final TxtImgRefreshCopyActivity activity;

    FavoriteCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if(response.getCode() == 0) {
            // Success always ends in the not-favourite state: the stored value becomes 0, so the
            // state is set off rather than toggled.
            activity.content.setIfinfavorite(0L);
            activity.isFavorite = false;
            activity.likeImage.setSelected(false);
            activity.likeImage1.setSelected(false);
            // A failure while logging is caught here, so it cannot skip the message toast below.
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(), activity.content.getId(),activity.content.getTitle(),"4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(activity.context, response.getMessage());
    }
}
