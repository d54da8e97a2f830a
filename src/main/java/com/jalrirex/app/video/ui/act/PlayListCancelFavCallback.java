/*
 * Handles the server reply to removing a playlist item from favourites. Loading is dismissed in
 * every case, a successful reply clears the item's favourite fields and logs the event, and any
 * non-null reply shows the server's message.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.ToastUtil;

import okhttp3.Call;

class PlayListCancelFavCallback extends JsonCallback<SingleResult<String>> {

    final VideoPlayListActivity activity;
    final ContentStruct content;

    PlayListCancelFavCallback(VideoPlayListActivity videoPlayListActivity, ContentStruct contentStruct) {
        this.activity = videoPlayListActivity;
        this.content = contentStruct;
    }

    /**
     * Network failures leave the content unchanged and show the shared HTTP error text.
     */
    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        this.activity.dismissLoading();
        // A null response only dismisses loading, with no toast.
        if (response != null) {
            if (response.getCode() == 0) {
                // Code 0 means success: the favourite id drops to 0 and the collected flag clears,
                // so later views treat the item as not saved.
                this.content.setIfinfavorite(0L);
                this.content.setHasCollected(false);
                // Logging failures are caught so they cannot stop the toast below.
                try {
                    StatisticsTool.logNewsInfoCollect(UserSession.getUserId(), this.content.getId(), this.content.getTitle(), "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Shown for success and failure alike; the concatenation always passes a String, the
            // text "null" when the message is null.
            ToastUtil.show(this.activity.context, "" + response.getMessage());
        }
    }
}
