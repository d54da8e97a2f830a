/*
 * Completes an unfollow request for one ContentStruct's official account in a SysListView. On code
 * 0 it shows the server message, marks the account unfollowed, refreshes the adapter and posts an
 * OfficialFollowEvent with the title and false over RxBus. Other replies show the server message
 * when there is one, or an unfollow-failed toast; transport errors show a retry-later toast.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;

import core.util.base.ToastUtil;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class SysListUnfollowCallback extends JsonCallback<ObjResult> {
    final SysListView listView;
    final ContentStruct struct;
    final String title;

    SysListUnfollowCallback(SysListView view, ContentStruct struct, String title) {
        this.listView = view;
        this.struct = struct;
        this.title = title;
    }

    @Override
    public void onResponse(ObjResult response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // Unlike following, a success message here never goes through the #CREDIT# notice
            // path.
            ToastUtil.show(listView.context, response.getMessage());
            struct.getOfficialAccount().setIsfollow(false);
            listView.listAdapter.notifyDataSetChanged();
            RxBus.getInstance().post(new OfficialFollowEvent(title, false));
        } else if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            ToastUtil.show(listView.context, response.getMessage());
        } else {
            ToastUtil.show(listView.context, "取消关注失败");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(listView.context, "取消关注失败，请稍后重试");
    }
}
