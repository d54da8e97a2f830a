/*
 * Handles the content-detail reply for the live broadcast screen. onResponse copies the server's
 * fields into activity.currentItem, sets the like and comment controls and sends view statistics.
 * onAfter then either fetches the live list when itemList is empty, or shows the list and starts
 * playback. Errors other than I/O show a failure toast, plus the loading view's error state when
 * there is no current item. onResponse writes into currentItem without a null check, so
 * currentItem has to be set before this request is issued.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

class ContentCallback extends JsonCallback<SingleResult<ContentStruct>> {
    final AudioBroadcastActivity activity;

    ContentCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // With no items yet, the list is fetched instead; LiveListCallback.onAfter then binds the
        // list and starts playback.
        if (!ObjectUtils.isNotEmpty(activity.itemList)) {
            activity.loadLiveList();
        } else {
            // Replay is offered only when index lies inside the list and that item has bill
            // content. With 3 items, index 2 qualifies if the third item's billcontent is
            // non-empty, while index 3 or -1 disables replay.
            if (activity.index >= 0 && activity.index < activity.itemList.size() &&
                    ObjectUtils.isNotEmpty(activity.itemList.get(activity.index).getBillcontent())) {
                activity.setReplayEnabled(true);
            } else {
                activity.setReplayEnabled(false);
            }
            activity.loadingView.hide();
            // The list and index are bound to the broadcast view before playback starts.
            activity.broadcastView.setData(activity.itemList, activity.index);
            activity.startPlayback();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // Any IOException, which includes the other two types, is only logged.
        if (e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {
            Logger.debug("conDetCallBack 取消请求");
        } else {
            // The error view replaces the screen only when there is no current item to fall back
            // on; otherwise only the toast appears.
            if (!ObjectUtils.isNotEmpty(activity.currentItem)) {
                activity.loadingView.showError();
            }
            ToastUtil.show(activity.context, "获取数据失败");
        }
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // A null reply is ignored, and so are a non-zero code or empty data; none of them change
        // the activity.
        if (response == null) {
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            ContentStruct contentData = response.getData();
            // An islike value of 1 shows the like view; any other value hides it.
            if (contentData.getIslike() == 1) {
                activity.likeView.setVisibility(View.VISIBLE);
            } else {
                activity.likeView.setVisibility(View.GONE);
            }
            NoticeToast.clearNotice(activity.context, "float_type_browse");
            // Server values overwrite the current item field by field, so code that later reads
            // currentItem, such as the share and play-bill listeners, sees the fresh URLs and ids.
            activity.currentItem.setCatid(contentData.getCatid());
            activity.currentItem.setId(contentData.getId());
            activity.currentItem.setUrl(contentData.getUrl());
            activity.currentItem.setThumb(contentData.getThumb());
            activity.currentItem.setTitle(contentData.getTitle());
            activity.currentItem.setDescription(contentData.getDescription());
            activity.currentItem.setAllow_comment(contentData.getAllow_comment());
            activity.currentItem.setAllow_audio_comment(contentData.getAllow_audio_comment());
            activity.currentItem.setAndroid_url(contentData.getAndroid_url());
            activity.currentItem.setBillcontent(contentData.getBillcontent());
            activity.currentItem.setAndroid_url_hf(contentData.getAndroid_hf_url());
            activity.currentItem.setIos_url_hf(contentData.getIos_url_hf());
            activity.currentItem.setPlaybillid(contentData.getPlaybillid());
            // Commenting is enabled only for the exact string "1"; null, "0" or any other value
            // disables it.
            if ("1".equals(contentData.getAllow_comment())) {
                activity.bottomView.setCommentEnable(true);
            } else {
                activity.bottomView.setCommentEnable(false);
            }
            // The event is built from currentItem after the copy above, so it carries the server's
            // catid, id and title. The channel comes from copyfrom, which this reply does not
            // update.
            MediaViewEventBean mediaViewEvent = new MediaViewEventBean();
            mediaViewEvent.setCat_id(activity.currentItem.getCatid());
            mediaViewEvent.setContent_id(activity.currentItem.getId());
            mediaViewEvent.setTitle(activity.currentItem.getTitle());
            mediaViewEvent.setChannel(activity.currentItem.getCopyfrom());
            mediaViewEvent.setIs_push(activity.pushFlag);
            mediaViewEvent.setType("radio_live");
            mediaViewEvent.setDuration("0");
            mediaViewEvent.setSegmentation("");
            MATool.getInstance().sendMeidaView(activity.context, activity.pageName, mediaViewEvent, 1);

            try {
                // The timer starts only when currentItem is non-empty, but both visit logs run
                // either way; an exception from any of the three calls is printed and swallowed.
                if (ObjectUtils.isNotEmpty(activity.currentItem)) {
                    StatisticsTool.startTvTimer(60, UserSession.getUserId(), 
                            activity.currentItem.getId(), 
                            activity.currentItem.getTitle(), 3);
                }
                StatisticsTool.logNewsVisit(UserSession.getUserId(), 
                        activity.currentItem.getId(), 
                        activity.currentItem.getTitle(), 
                        "", "0", 
                        activity.currentItem.getCatid(), 0, "5");
                StatisticsTool.logPageVisit(UserSession.getUserId(), 
                        activity.currentItem.getId(), 
                        activity.currentItem.getTitle(), 0, 1, 0, "0", "5", "", 
                        activity.currentItem.getCatid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
