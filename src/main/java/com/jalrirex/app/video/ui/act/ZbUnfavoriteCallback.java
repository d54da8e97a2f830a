/*
 * Handles the remove-favorite request for the live page: it ends loading, and on code 0 it clears
 * the favorite marker, turns off the like icon and logs the change, then toasts the server
 * message.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.ToastUtil;
import okhttp3.Call;

class ZbUnfavoriteCallback extends JsonCallback<SingleResult<String>> {
    final VideoZBActivity activity;

    ZbUnfavoriteCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        // A null response ends the loading state but shows no toast.
        if(null == response){return;}
        if(0==response.getCode()){
            // The marker is reset to 0 and the icon turned off before logging, so a logging error
            // cannot leave them stale.
            activity.content.setIfinfavorite(0L);
            activity.bottomView.setLike(false);
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(),
                        activity.content.getId(), activity.content.getTitle(), "3");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(activity.context, ""+response.getMessage());
    }
}
