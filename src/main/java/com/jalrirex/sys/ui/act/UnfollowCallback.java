/*
 * Handles the reply to an unfollow request for one official account entry in SysMenuListActivity.
 * Both paths first dismiss the activity's loading indicator. Success marks the entry's bean as not
 * followed, refreshes the adapter and posts an OfficialFollowEvent with follow false on RxBus;
 * failure only shows a toast.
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

import okhttp3.Call;

class UnfollowCallback extends JsonCallback<ObjResult> {
    final MenusEntityOfficialStatus status;
    final String officialId;
    final SysMenuListActivity activity;

    UnfollowCallback(SysMenuListActivity menuActivity, MenusEntityOfficialStatus menusEntityOfficialStatus, String officialId) {
        this.activity = menuActivity;
        this.status = menusEntityOfficialStatus;
        this.officialId = officialId;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, "取消关注失败，请稍后重试");
    }

    @Override
    public void onResponse(ObjResult objResult) {
        this.activity.dismissLoading();
        // A null result or a non-zero code shows the server message if there is one, otherwise a
        // fixed text, and returns without touching any state.
        if (!ObjectUtils.isNotEmpty(objResult) || objResult.getCode() != 0) {
            if (ObjectUtils.isNotEmpty(objResult) && ObjectUtils.isNotEmpty(objResult.getMessage())) {
                ToastUtil.show(this.activity.context, objResult.getMessage());
            } else {
                ToastUtil.show(this.activity.context, "取消关注失败");
            }
            return;
        }
        ToastUtil.show(this.activity.context, objResult.getMessage());
        // A missing bean is skipped, but the adapter refresh and the event still happen.
        OfficialStatusBean bean = this.status.getOfficialStatusBean();
        if (ObjectUtils.isNotEmpty(bean)) {
            bean.setFollow(false);
        }
        this.activity.adapter.notifyDataSetChanged();
        RxBus.getInstance().post(new OfficialFollowEvent(this.officialId, false));
    }
}
