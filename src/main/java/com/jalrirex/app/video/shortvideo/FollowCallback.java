/*
 * Handles the server's reply to a follow request for a short video. A reply counts as success only
 * with code 0 and non-empty data; then it shows a toast or credit notice, marks the item as
 * subscribed and posts an OfficialFollowEvent on RxBus so other subscribers can update. Any other
 * reply only shows a failure toast, and network errors show nothing.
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
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

/**
 * 短视频关注结果回调
 */
class FollowCallback extends JsonCallback<SingleResult<FollowEntity>> {
    final RecyclerView.ViewHolder holder;
    final String videoId;
    final VideoBigListActivity activity;

    FollowCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder, String videoId) {
        this.activity = activity;
        this.holder = holder;
        this.videoId = videoId;
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> res) {

        if (ObjectUtils.isNotEmpty(res) && res.getCode() == 0 && ObjectUtils.isNotEmpty(res.getData())) {

            // A message carrying the "#CREDIT#" marker goes to the credit notice with the marker
            // removed, for example "done#CREDIT#" is shown as "done".
            if(ObjectUtils.isNotEmpty(res.getMessage()) && res.getMessage().contains("#CREDIT#")){

                NoticeToast.showNotice(activity.context,res.getMessage().replace("#CREDIT#",""));
            }else if(ObjectUtils.isNotEmpty(res.getMessage())){

                ToastUtil.show(activity.context.getApplicationContext(), res.getMessage());
            }else{

                ToastUtil.show(activity.context.getApplicationContext(), "关注成功");
            }

            // Only a ShortVideoHolder can show the subscribed state; other holder types, or null,
            // skip this, but the event is still posted.
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(true);
            }

            RxBus.getInstance().post(new OfficialFollowEvent(videoId, true));

            // Returning here keeps the failure toast below from also appearing.
            return;
        }

        if(ObjectUtils.isNotEmpty(res) && ObjectUtils.isNotEmpty(res.getMessage())){

            ToastUtil.show(activity.context, res.getMessage());
        }else{
            ToastUtil.show(activity.context, "关注失败");
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
