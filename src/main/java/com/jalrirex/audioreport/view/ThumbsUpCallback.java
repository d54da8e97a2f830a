/*
 * Handles the result of a thumbs-up or favourite request for the broadcast view. It re-enables the
 * like view, then applies the returned liked state, count and favourite id. A credit notice is
 * shown when the message carries the marker, and a server error code shows the message as a toast.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.points.notice.NoticeToast;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final AudioReportBroadcastView broadcastView;

    ThumbsUpCallback(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onError(Call call,
                        Exception e) {
        // Only a cancelled request leaves the like view's enabled state untouched; any other
        // failure, I/O errors included, enables it again.
        if (call != null && call.isCanceled()) {//取消请求
            Logger.debug("zanCangCallback 取消请求");
        } else {
            broadcastView.likeView.setEnabled(true);
        }
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        // Re-enabled before the null check, so a null response still unlocks the view.
        broadcastView.likeView.setEnabled(true);
        if (null == response) return;
        if (0 == response.getCode()) {//操作成功
            if (ObjectUtils.isNotEmpty(response.getData())) {
                String countString = response.getData().getLikeCountString();
                boolean isLiked = response.getData().isLiked();
                if(!ObjectUtils.isNotEmpty(countString)){
                    // A missing count is passed on as "0", which LikeView shows as a blank label.
                    countString = "0";
                }
                // Liked state and count are set before resetState.
                broadcastView.likeView.setLiked(isLiked);
                broadcastView.likeView.setCount(countString);
                broadcastView.likeView.resetState();
                // The returned favourite id is stored as currentLive's favourite flag.
                broadcastView.currentLive.setIfinfavorite(response.getData().getFavoriteid());
            }
            // The credit notice depends only on the message, so it can show even when data is
            // empty.
            if (ObjectUtils.isNotEmpty(response.getMessage())
                    && response.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(broadcastView.context, response.getMessage().replace("#CREDIT#",""));
            }
        } else {
            // A non-zero code shows the server's message as a toast, and the like view keeps its
            // old values.
            ToastUtil.show(broadcastView.context, response.getMessage());
        }

    }
}
