/*
 * Handles the server reply to a follow request for one official account entry in
 * SysMenuListActivity. On success it shows the server message, marks the entry's status bean as
 * followed, refreshes the list adapter and posts an OfficialFollowEvent on RxBus so subscribers to
 * that event can update. On failure it only shows a toast.
 */
package com.jalrirex.sys.ui.act;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.model.official.OfficialStatusBean;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

class FollowCallback extends JsonCallback<ObjResult> {
    final MenusEntityOfficialStatus status;
    final String officialId;
    final SysMenuListActivity activity;

    FollowCallback(SysMenuListActivity menuActivity, MenusEntityOfficialStatus menusEntityOfficialStatus, String officialId) {
        this.activity = menuActivity;
        this.status = menusEntityOfficialStatus;
        this.officialId = officialId;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(this.activity.context, "关注失败，请稍后重试");
    }

    @Override
    public void onResponse(ObjResult objResult) {
        if (ObjectUtils.isNotEmpty(objResult) && objResult.getCode() == 0) {
            // A message containing the #CREDIT# marker is shown through NoticeToast with the
            // marker removed, so "done#CREDIT#+5" is shown as "done+5"; any other message uses a
            // plain toast.
            if (ObjectUtils.isNotEmpty(objResult.getMessage()) && objResult.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(this.activity.context, objResult.getMessage().replace("#CREDIT#", ""));
            } else {
                ToastUtil.show(this.activity.context, objResult.getMessage());
            }
            // A missing bean is skipped, but the adapter is still refreshed and the event is still
            // posted.
            OfficialStatusBean bean = this.status.getOfficialStatusBean();
            if (ObjectUtils.isNotEmpty(bean)) {
                bean.setFollow(true);
            }
            this.activity.adapter.notifyDataSetChanged();
            RxBus.getInstance().post(new OfficialFollowEvent(this.officialId, true));
        } else if (ObjectUtils.isNotEmpty(objResult) && ObjectUtils.isNotEmpty(objResult.getMessage())) {
            ToastUtil.show(this.activity.context, objResult.getMessage());
        } else {
            ToastUtil.show(this.activity.context, "关注失败");
        }
    }
}
