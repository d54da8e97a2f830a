/*
 * Handles the play-URL response for VideoDBActivity, hiding the loading indicator first on every
 * path. A successful response with a non-empty URL is URL-decoded as UTF-8 and stored in hdUrl,
 * and then playback starts. A non-zero code shows the server message as a toast, and a null
 * response is only logged.
 */
package com.jalrirex.app.video.ui.act;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.video.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final VideoDBActivity activity;

    PlayUrlCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
                String url;
                try {
                    // If decoding throws, hdUrl keeps its old value and neither DLNA nor playback
                    // starts.
                    url = URLDecoder.decode(response.getData().getUrl(), "utf-8");
                    activity.hdUrl = url;
                    // hdUrl is assigned before both start calls, and DLNA starts only when
                    // floatDismissed is true.
                    if (activity.floatDismissed) {
                        activity.startDlna();
                    }
                    activity.startVideoPlayback();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null.
            ToastUtil.show(activity.context, "" + response.getMessage());
        }

    }
}
