/*
 * Finishes a like request started by ShotDetailActivity.likeArticle for one article. Both outcomes
 * dismiss the activity's loading indicator. On code 0 it updates the bean's like count and flag
 * locally and posts a MessageEvent with the new count on RxBus. It also refreshes the row's like
 * display if the holder is a ShotViewHolder.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LikeCallback extends JsonCallback<SingleResult<String>> {
    final ShotDetailActivity activity;
    final AticleBean bean;
    final RecyclerView.ViewHolder holder;

    LikeCallback(ShotDetailActivity act, AticleBean b, RecyclerView.ViewHolder h) {
        activity = act;
        bean = b;
        holder = h;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        activity.dismissLoading();
        if (null == result) {
            return;
        }
        if (result.getCode() == 0) {
            // The count is incremented locally rather than re-read from the server, so 12 likes
            // becomes 13, and that same value goes into the event.
            bean.setZan_num(bean.getZan_num() + 1);
            bean.setLike(true);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setId(bean.getArticle_id());
            messageEvent.setZanNum(bean.getZan_num());
            messageEvent.setZan(true);
            RxBus.getInstance().post(messageEvent);
            // The holder may be null or of another view type; then only the bean and the posted
            // event carry the new state.
            if (ObjectUtils.isNotEmpty(holder) && holder instanceof ShotViewHolder) {
                ((ShotViewHolder) holder).updateLikeState(bean);
            }
            // A #CREDIT# marker turns the message into a points notice with the marker removed;
            // otherwise any non-empty message is shown as a plain toast.
            if (ObjectUtils.isNotEmpty(result.getMessage()) && result.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, result.getMessage().replace("#CREDIT#", ""));
            } else {
                if (ObjectUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.show(activity.context, result.getMessage());
                }
            }
        } else {
            // A non-zero code leaves the bean unchanged and only shows the server message, if
            // there is one.
            if (ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(activity.context, result.getMessage());
            }
        }
    }

}
