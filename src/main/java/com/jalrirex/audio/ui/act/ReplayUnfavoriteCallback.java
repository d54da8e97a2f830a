/*
 * Handles the remove-favourite response on the replay page. On code 0 the content's favourite
 * value becomes 0 and the bottom bar is unmarked. Any non-null response toasts its message. Errors
 * dismiss loading and toast the generic HTTP error.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.audio.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 取消收藏回调（回放页）
 */
class ReplayUnfavoriteCallback extends JsonCallback<SingleResult<String>> {

    final AudioReplayActivity activity;

    ReplayUnfavoriteCallback(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();

        // A null response only logs; loading has already been dismissed above.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            activity.content.setIfinfavorite(0L);
            activity.bottomView.setLike(false);
        }
        // This runs for failure codes too, so the server's reason is shown.
        ToastUtil.show(activity.context, response.getMessage());
    }
}
