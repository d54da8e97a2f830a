/*
 * Handles the server reply to an unfavorite request for the current item of
 * AudioBroadcastActivity. Both callbacks first hide the loading indicator. On code 0 the reply
 * clears the item's favorite flag, unsets the like state of the bottom bar and logs a statistics
 * event.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.audio.R;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AudioUnfavoriteCallback extends JsonCallback<SingleResult<String>> {

    final AudioBroadcastActivity activity;

    AudioUnfavoriteCallback(AudioBroadcastActivity audioBroadcastActivity) {
        this.activity = audioBroadcastActivity;
    }

    @Override
    public void onError(Call call, Exception exc) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, this.activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> singleResult) {
        this.activity.dismissLoading();
        // A null reply is only logged, with no toast and no change to the item.
        if (singleResult == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (singleResult.getCode() == 0) {
            this.activity.currentItem.setIfinfavorite(0L);
            this.activity.bottomView.setLike(false);
            // A failure while logging statistics is caught here, so the toast below still shows.
            try {
                StatisticsTool.logNewsInfoCollect(UserSession.getUserId(), this.activity.currentItem.getId(), this.activity.currentItem.getTitle(), "5");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The server message is shown for every non-null reply, whatever its code.
        ToastUtil.show(this.activity.context, singleResult.getMessage());
    }
}
