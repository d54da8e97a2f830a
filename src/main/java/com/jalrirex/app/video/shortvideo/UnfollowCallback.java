/*
 * Handles the reply to an unfollow request for a short video. Code 0 alone counts as success,
 * without the data check the follow reply needs: it toasts the server message or a default, clears
 * the subscribed state and posts an OfficialFollowEvent with false. Other replies and network
 * errors show a failure toast.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;

import okhttp3.Call;

/**
 * 短视频取消关注结果回调
 */
class UnfollowCallback extends JsonCallback<SingleResult<FollowEntity>> {
    final RecyclerView.ViewHolder holder;
    final String videoId;
    final VideoBigListActivity activity;

    UnfollowCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder, String videoId) {
        this.activity = activity;
        this.holder = holder;
        this.videoId = videoId;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failures use a retry hint instead of the plain failure text used for bad
        // replies.
        ToastUtil.show(activity.context, "取消关注失败，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> res) {

        if (ObjectUtils.isNotEmpty(res) && res.getCode() == 0) {

            if(ObjectUtils.isNotEmpty(res.getMessage())){

                ToastUtil.show(activity.context, res.getMessage());
            }else{
                ToastUtil.show(activity.context, "取消关注成功");
            }

            // Non-ShortVideoHolder holders keep their look, but the event below is posted
            // regardless.
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(false);
            }

            RxBus.getInstance().post(new OfficialFollowEvent(videoId, false));
        }else if(ObjectUtils.isNotEmpty(res) && ObjectUtils.isNotEmpty(res.getMessage())){

            ToastUtil.show(activity.context, res.getMessage());
        }else{
            ToastUtil.show(activity.context, "取消关注失败");
        }
    }
}
