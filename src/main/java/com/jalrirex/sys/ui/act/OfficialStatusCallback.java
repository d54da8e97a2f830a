/*
 * Receives the follow status of the official accounts listed in SysMenuListActivity, keyed by
 * official id. It copies each found entry into a new bean on the matching status item, then
 * refreshes the adapter. After the request completes, onAfter resumes a follow that was waiting
 * for login.
 */
package com.jalrirex.sys.ui.act;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.official.OfficialStatusBean;

import java.util.HashMap;

import okhttp3.Call;

class OfficialStatusCallback extends JsonCallback<SingleResult<HashMap<String, OfficialStatusBean>>> {
    final SysMenuListActivity activity;

    OfficialStatusCallback(SysMenuListActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The pending flag is cleared first, so the follow is tried only once; it is skipped when
        // the bean is missing or shows the account already followed.
        if (this.activity.pendingLogin) {
            this.activity.pendingLogin = false;
            if (ObjectUtils.isNotEmpty(this.activity.pendingStatus) && ObjectUtils.isNotEmpty(this.activity.pendingStatus.getOfficialStatusBean()) && !this.activity.pendingStatus.getOfficialStatusBean().isFollow()) {
                this.activity.followOfficial(this.activity.pendingStatus);
            }
        }
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, OfficialStatusBean>> singleResult) {
        if (singleResult != null && singleResult.getCode() == 0 && ObjectUtils.isNotEmpty(singleResult.getData())) {
            HashMap<String, OfficialStatusBean> data = singleResult.getData();
            for (MenusEntityOfficialStatus status : this.activity.statusList) {
                // Items without an entry in the map keep their current bean.
                OfficialStatusBean statusBean = data.get(status.getOfficialID());
                if (ObjectUtils.isNotEmpty(statusBean)) {
                    // Copies follow, follows and views into a fresh bean instead of storing the
                    // parsed one.
                    OfficialStatusBean bean = new OfficialStatusBean();
                    bean.setFollow(statusBean.isFollow());
                    bean.setFollows(statusBean.getFollows());
                    bean.setViews(statusBean.getViews());
                    status.setOfficialStatusBean(bean);
                }
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
