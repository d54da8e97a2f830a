/*
 * Replay page handler for the add-favourite response. It dismisses loading, and on code 0 copies
 * the returned favourite value onto the content and marks the bottom bar as favourited. It logs no
 * statistics and keeps no separate favourite id. Any non-null response toasts its message; a
 * network error toasts the generic HTTP error.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.audio.R;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 添加收藏回调（回放页）
 */
class FavAddReplayCallback extends JsonCallback<SingleResult<FavAddResult>> {

    final AudioReplayActivity activity;

    FavAddReplayCallback(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<FavAddResult> response) {
        activity.dismissLoading();

        // A null response returns before the toast, so the user sees nothing.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            FavAddResult favResult = response.getData();
            activity.content.setIfinfavorite(HashUtils.toLong(favResult.getIfinfavorite()));
            activity.bottomView.setLike(true);
        }
        ToastUtil.show(activity.context, response.getMessage());
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }
}
