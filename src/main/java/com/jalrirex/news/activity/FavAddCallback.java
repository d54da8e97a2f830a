/*
 * Handles the add-to-favourites response. Both the error and response paths dismiss the loading
 * indicator. On a zero code, the collect statistic is logged, and the content is marked as
 * favourited when the server returns a favourite value. Every non-null response toasts the server
 * message.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 收藏接口
 */
class FavAddCallback extends JsonCallback<SingleResult<FavAddResult>> {
    final TxtImgRefreshCopyActivity activity;

    FavAddCallback(TxtImgRefreshCopyActivity act) {
        this.activity = act;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        // Dismissed before the null check, so the indicator also closes for a null response, which
        // then returns without a toast.
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            //统计
            try {
                // An exception from logging is printed and does not stop the favourite state
                // update below.
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(),activity.content.getId(),
                        activity.content.getTitle(),"4");
            }catch (Exception e){
                e.printStackTrace();
            }
            // The favourite state changes only when data and its ifinfavorite field are both
            // non-empty; a zero code without them leaves isFavorite and both icons unchanged.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
                // The returned ifinfavorite string is turned into a long with HashUtils.toLong and
                // stored on the content, and both like icons are selected to match.
                activity.content.setIfinfavorite(HashUtils.toLong(response.getData().getIfinfavorite()));
                activity.isFavorite = true;
                activity.likeImage.setSelected(true);
                activity.likeImage1.setSelected(true);
            }
        }
        // Runs for every non-null response, so failure codes toast their message as well.
        ToastUtil.show(activity.context, response.getMessage());
    }
}
