/*
 * Handles the reply to a like request. Loading is dismissed on every error and every response. On
 * a zero code, the bottom bar's like state and the host's favoriteId follow the returned data, and
 * a message containing #CREDIT# is shown as a points notice with the marker removed. A non-zero
 * code shows the server message as a toast.
 */
package com.jalrirex.audioreport.activity;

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

class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final AudioReportActivity activity;

    ThumbsUpCallback(AudioReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // SocketException and EOFException are IOException subclasses. So every I/O failure,
        // cancelled calls included, logs and hides loading.
        if(e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {
            Logger.debug("zanCangCallback 取消请求");
        }
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> result) {
        activity. dismissLoading();
        // A null result only dismisses the loading state.
        if (null == result){
            return;
        }

        if (result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())){
                // The like state mirrors the server's favourite flag, so it can turn off as well
                // as on.
                if (result.getData().isIffavorite()){ //标示已经收藏
                    activity.bottomView.setLike(true);
                }else {
                    activity.bottomView.setLike(false);
                }

                // favoriteId is updated only when data is present and keeps its old value
                // otherwise.
                activity.favoriteId = result.getData().getFavoriteid();
            }
            // For example, "Liked #CREDIT#+5" shows as "Liked +5"; a success message without the
            // marker shows nothing at all.
            if (ObjectUtils.isNotEmpty(result.getMessage()) && result.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(activity.context,result.getMessage().replace("#CREDIT#",""));
            }
        }else{
            ToastUtil.show(activity.context,result.getMessage());
        }
    }
}
