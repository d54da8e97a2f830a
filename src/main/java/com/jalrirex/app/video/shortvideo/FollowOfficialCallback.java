/*
 * Handles the reply to a follow request for the official account shown in one list item. On
 * success it chooses a toast, marks the holder as subscribed and posts an OfficialFollowEvent with
 * the id and true, so other RxBus subscribers learn the new state. On failure it only shows the
 * server message or a fixed fallback text.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FollowOfficialCallback extends JsonCallback<ObjResult> {
    final VideoBigListActivity activity;
    final RecyclerView.ViewHolder holder;
    final String officialId;

    FollowOfficialCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder, String officialId) {
        this.activity = activity;
        this.holder = holder;
        this.officialId = officialId;
    }

    @Override
    public void onResponse(ObjResult result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            // a message carrying the credit marker is shown as a points notice
            if (ObjectUtils.isNotEmpty(result.getMessage()) && result.getMessage().contains("#CREDIT#")) {
                // String.replace removes every marker, so a message "done #CREDIT#" is shown as
                // "done ".
                NoticeToast.showNotice(this.activity.context, result.getMessage().replace("#CREDIT#", ""));
            } else if (ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(this.activity.context.getApplicationContext(), result.getMessage());
            } else {
                // Success toasts use the application context, while the failure toasts below use
                // the activity context.
                ToastUtil.show(this.activity.context.getApplicationContext(), "关注成功");
            }

            // The holder and the event change only on code 0, after the toast has been chosen.
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(true);
            }
            RxBus.getInstance().post(new OfficialFollowEvent(officialId, true));
        } else if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getMessage())) {
            ToastUtil.show(this.activity.context, result.getMessage());
        } else {
            ToastUtil.show(this.activity.context, "关注失败");
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        // Transport errors show a fixed retry text and leave the holder's subscribed state
        // unchanged.
        ToastUtil.show(this.activity.context, "关注失败，请稍后重试");
    }
}
