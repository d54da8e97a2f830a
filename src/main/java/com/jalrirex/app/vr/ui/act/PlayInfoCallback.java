/*
 * Receives the content-info response. On success it binds the video info and starts playback of
 * the content's video URL. An empty response, a nonzero code or a network error each end in a
 * toast instead.
 */
package com.jalrirex.app.vr.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.vr.R;

import okhttp3.Call;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/** 获取播放信息接口 */
class PlayInfoCallback extends JsonCallback<SingleResult<ContentStruct>> {
    private final VRActivity activity;

    PlayInfoCallback(VRActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> result) {
        // An empty or null result counts as a network failure, so it gets the generic HTTP error
        // text rather than a server message.
        if (!ObjectUtils.isNotEmpty(result)) {
            ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
            return;
        }
        if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            ContentStruct data = result.getData();
            // bindVideoInfo runs before playUrl, so the quality URLs are recorded before the
            // player is rebuilt.
            activity.bindVideoInfo(result.getData());
            activity.playUrl(result.getData().getVideourl());
        } else {
            // Prefixing with an empty string turns a null message into the text "null" instead of
            // throwing.
            ToastUtil.show(activity.context, "" + result.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }
}
