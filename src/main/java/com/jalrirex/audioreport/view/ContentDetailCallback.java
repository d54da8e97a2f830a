/*
 * Handles the detail response for the live item the broadcast view is showing. A success copies
 * the returned fields into the existing currentLive object and shows or hides the like area.
 * onAfter then either requests the live list, when none is loaded yet, or updates the replay
 * button and hides the loading view. An error shows the full error screen only when there is no
 * current item to keep showing. A cancelled call stays silent.
 */
package com.jalrirex.audioreport.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.points.notice.NoticeToast;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class ContentDetailCallback extends JsonCallback<SingleResult<ContentStruct>> {
    final AudioReportBroadcastView broadcastView;

    ContentDetailCallback(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onAfter() {
        super.onAfter();

        // With no cards yet the live list is requested next, and the loading view is left for that
        // request to settle.
        if(!ObjectUtils.isNotEmpty(broadcastView.liveItems))
            broadcastView.loadLiveList();
        else{
            // Replay is enabled only when currentIndex is inside liveItems and that card has a
            // schedule; the card in the list is checked, not currentLive.
            if(broadcastView.currentIndex >= 0
                    && broadcastView.currentIndex < broadcastView.liveItems.size()
                    && ObjectUtils.isNotEmpty(broadcastView.liveItems.get(broadcastView.currentIndex).getBillcontent())){
                broadcastView.setReplayEnabled(true);
            }else {
                broadcastView.setReplayEnabled(false);
            }
            broadcastView.loadingView.hide();
        }
    }

    @Override
    public void onError(Call call,
                        Exception e) {
        // Only a call that was cancelled counts as a cancelled request here and shows nothing to
        // the user.
        if (call != null && call.isCanceled()) {//取消请求
            Logger.debug("conDetCallBack 取消请求");
        } else {
            // With a current item already on screen only a toast is shown, so existing content is
            // not replaced by the error screen.
            if(!ObjectUtils.isNotEmpty(broadcastView.currentLive)){
                broadcastView.loadingView.showError();
            }
            ToastUtil.show(broadcastView.context, "获取数据失败");
        }
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // A null response changes nothing; the like area and currentLive keep their previous
        // values.
        if (null == response) return;
        if (0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                ContentStruct result = response.getData();
                // islike equal to 1 shows the like area; any other value hides it.
                broadcastView.likeView.setVisibility(result.getIslike() == 1 ? View.VISIBLE : View.GONE);//点赞开关控制点赞区域显示隐藏

                NoticeToast.clearNotice(broadcastView.context, "float_type_browse");
                // Values are written into the existing currentLive object, not a new one, so any
                // holder of that same reference sees them; currentLive must be non-null here.
                broadcastView.currentLive.setCatid(result.getCatid());
                broadcastView.currentLive.setId(result.getId());
                broadcastView.currentLive.setUrl(result.getUrl());
                broadcastView.currentLive.setThumb(result.getThumb());
                broadcastView.currentLive.setThumb_share(result.getThumb_share());
                broadcastView.currentLive.setTitle(result.getTitle());
                broadcastView.currentLive.setDescription(result.getDescription());
                broadcastView.currentLive.setAllow_comment(result.getAllow_comment());
                broadcastView.currentLive.setAllow_audio_comment(result.getAllow_audio_comment());
                broadcastView.currentLive.setAndroid_url(result.getAndroid_url());
                broadcastView.currentLive.setBillcontent(result.getBillcontent());//节目单
                broadcastView.currentLive.setAndroid_url_hf(result.getAndroid_hf_url());
                broadcastView.currentLive.setIos_url_hf(result.getIos_url_hf());
                broadcastView.currentLive.setPlaybillid(result.getPlaybillid());

            }
        }
    }
}
