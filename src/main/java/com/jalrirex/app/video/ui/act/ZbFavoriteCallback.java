/*
 * Handles the add-favorite request for the live page: it ends the loading state, and on code 0 it
 * logs the collect, stores the favorite marker and lights the bottom bar's like icon.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class ZbFavoriteCallback extends JsonCallback<SingleResult<FavAddResult>> {
    final VideoZBActivity activity;

    ZbFavoriteCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        // A network failure leaves the favorite state untouched and only shows the generic HTTP
        // error.
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();
        if(null == response){
            Logger.debug("--------->response==null");
            return;
        }
        if(0==response.getCode()){
            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(),
                        activity.content.getId(), activity.content.getTitle(), "3");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The marker is converted with HashUtils.toLong and stored only when both the data and
            // ifinfavorite are present; otherwise the old value stays, but the icon is still set.
            if(ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())){
                activity.content.setIfinfavorite(HashUtils.toLong(response.getData().getIfinfavorite()));
            }
            activity.bottomView.setLike(true);
        }
        // The server's message is toasted for every non-null response, whether or not it
        // succeeded.
        ToastUtil.show(activity.context, ""+response.getMessage());
    }
}
