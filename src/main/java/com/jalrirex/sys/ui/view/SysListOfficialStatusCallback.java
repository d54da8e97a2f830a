/*
 * Syncs the follow status of official accounts in a SysListView and resumes a follow that was
 * waiting on login. onResponse takes a map keyed by official id and sets isfollow on each
 * ContentStruct in items whose account has an entry; rows with no entry keep their state. It then
 * refreshes the adapter. onAfter clears waitingLogin when it is set, then follows pendingStruct
 * unless its account is already followed.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.official.OfficialStatusBean;

import core.util.base.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

class SysListOfficialStatusCallback extends JsonCallback<SingleResult<HashMap<String, OfficialStatusBean>>> {
    final SysListView view;

    SysListOfficialStatusCallback(SysListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (view.waitingLogin) {
            // The flag is cleared before followOfficial, so a later status reply does not start
            // the same follow again.
            view.waitingLogin = false;
            if (ObjectUtils.isNotEmpty(view.pendingStruct) && ObjectUtils.isNotEmpty(view.pendingStruct.getOfficialAccount()) && !view.pendingStruct.getOfficialAccount().isIsfollow()) {
                view.followOfficial(view.pendingStruct);
            }
        }
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, OfficialStatusBean>> response) {
        if (response != null && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            HashMap<String, OfficialStatusBean> map = response.getData();
            for (BaseBean item : view.items) {
                if (item instanceof ContentStruct) {
                    ContentStruct struct = (ContentStruct) item;
                    if (ObjectUtils.isNotEmpty(struct.getOfficialAccount())) {
                        // Example: an account with id 12 and a map entry for 12 with follow true
                        // becomes followed; an id missing from the map is left as it was.
                        OfficialStatusBean status = map.get(struct.getOfficialAccount().getOfficial_id());
                        if (ObjectUtils.isNotEmpty(status)) {
                            struct.getOfficialAccount().setIsfollow(status.isFollow());
                        }
                    }
                }
            }
            view.listAdapter.notifyDataSetChanged();
        }
    }
}
