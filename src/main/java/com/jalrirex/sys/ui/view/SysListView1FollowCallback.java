/*
 * Completes a follow request for one ContentStruct's official account in a SysListView1. On code 0
 * it shows the server message, as a credit notice with the marker removed when it contains
 * #CREDIT#. It then marks the account followed, refreshes the list adapter and posts an
 * OfficialFollowEvent with the title and true over RxBus. Other replies show the server message or
 * a follow-failed toast, and transport errors show a retry-later toast.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ToastUtil;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class SysListView1FollowCallback extends JsonCallback<ObjResult> {
    final SysListView1 listView;
    final ContentStruct struct;
    final String title;

    SysListView1FollowCallback(SysListView1 view, ContentStruct struct, String title) {
        this.listView = view;
        this.struct = struct;
        this.title = title;
    }

    @Override
    public void onResponse(ObjResult response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(listView.context,response.getMessage().replace("#CREDIT#", ""));
            }else{
                ToastUtil.show(listView.context, response.getMessage());
            }
            // Requires struct to have an official account; the flag is set locally and not fetched
            // again.
            struct.getOfficialAccount().setIsfollow(true);
            listView.listAdapter.notifyDataSetChanged();
            RxBus.getInstance().post(new OfficialFollowEvent(title, true));
        } else if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            ToastUtil.show(listView.context, response.getMessage());
        } else {
            ToastUtil.show(listView.context, "关注失败");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(listView.context, "关注失败，请稍后重试");
    }
}
