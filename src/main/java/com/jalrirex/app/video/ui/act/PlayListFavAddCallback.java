/*
 * Handles the reply to adding a playlist item to favourites. Loading is always dismissed, success
 * logs the collect event and stores the returned favourite id, and a non-zero code shows the
 * server's message.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import core.util.base.Logger;

import okhttp3.Call;

class PlayListFavAddCallback extends JsonCallback<SingleResult<FavAddResult>> {

    final VideoPlayListActivity activity;
    final ContentStruct content;

    PlayListFavAddCallback(VideoPlayListActivity videoPlayListActivity, ContentStruct contentStruct) {
        this.activity = videoPlayListActivity;
        this.content = contentStruct;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        this.activity.dismissLoading();
        // A null response is only logged at debug level, with no toast.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // Success returns without a toast; the item is marked collected only when the reply
        // carries data with a non-empty favourite id, otherwise its fields stay as they were.
        if (response.getCode() == 0) {
            try {
                StatisticsTool.logNewsInfoCollectFlagged(UserSession.getUserId(), this.content.getId(), this.content.getTitle(), "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getIfinfavorite())) {
                // The id from the reply is converted by HashUtils.toLong before it is stored.
                this.content.setIfinfavorite(HashUtils.toLong(response.getData().getIfinfavorite()));
                this.content.setHasCollected(true);
            }
            return;
        }
        // Reached only for non-zero codes.
        ToastUtil.show(this.activity.context, "" + response.getMessage());
    }
}
