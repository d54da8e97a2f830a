/*
 * Handles the reply to an unfollow request for one list item. On success it toasts, clears the
 * holder's subscribed flag and posts an OfficialFollowEvent with the id and false. On failure it
 * only toasts the server message or a fixed fallback text.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.RxBus;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UnfollowOfficialCallback extends JsonCallback<ObjResult> {
    final VideoBigListActivity activity;
    final RecyclerView.ViewHolder holder;
    final String officialId;

    UnfollowOfficialCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder, String officialId) {
        this.activity = activity;
        this.holder = holder;
        this.officialId = officialId;
    }

    @Override
    public void onResponse(ObjResult result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            // The server's message takes precedence over the fixed success text.
            if (ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(this.activity.context, result.getMessage());
            } else {
                ToastUtil.show(this.activity.context, "取消关注成功");
            }

            // The holder and the event change only on code 0, so a failed request keeps the
            // holder's current state.
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(false);
            }
            RxBus.getInstance().post(new OfficialFollowEvent(officialId, false));

        } else if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getMessage())) {
            ToastUtil.show(this.activity.context, result.getMessage());
        } else {
            ToastUtil.show(this.activity.context, "取消关注失败");
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        // Transport errors show a fixed retry text and change no state.
        ToastUtil.show(this.activity.context, "取消关注失败，请稍后重试");
    }
}
