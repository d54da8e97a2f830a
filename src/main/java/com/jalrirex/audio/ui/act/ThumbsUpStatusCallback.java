/*
 * Applies the thumbs-up and favourite status of the broadcast activity's current item. The like
 * state and count go to the like view, the favourite id to the current item, and the favourite
 * flag to the bottom bar's like button. The error path and the response path both dismiss loading
 * and re-enable the like view first, so the view can be used again whatever the outcome. A nonzero
 * code shows the server message as a toast.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

class ThumbsUpStatusCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final AudioBroadcastActivity activity;

    ThumbsUpStatusCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // SocketException and EOFException are IOExceptions, so every I/O failure is logged as a
        // cancelled request. Loading is dismissed and the like view re-enabled in every case.
        if (e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {
            Logger.debug("zanCangCallback 取消请求");
        }
        activity.dismissLoading();
        activity.likeView.setEnabled(true);
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        activity.dismissLoading();
        activity.likeView.setEnabled(true);

        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                String countStr = response.getData().getLikeCountString();
                boolean isthumbsup = response.getData().isLiked();
                // A missing count string is shown as "0" instead of empty.
                if (!ObjectUtils.isNotEmpty(countStr)) {
                    countStr = "0";
                }
                activity.likeView.setLiked(isthumbsup);
                activity.likeView.setCount(countStr);
                // The favourite id is stored on the item, while isIffavorite alone decides the
                // bottom bar's like state.
                activity.currentItem.setIfinfavorite(response.getData().getFavoriteid());
                if(response.getData().isIffavorite()){
                    activity.bottomView.setLike(true);
                }else {
                    activity.bottomView.setLike(false);
                }
            }
            // Unlike ThumbsUpCallback3, this callback shows credit notices without checking login,
            // stripping the #CREDIT# marker first.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
