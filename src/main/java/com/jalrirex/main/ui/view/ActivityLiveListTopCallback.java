/*
 * Handles the reply to the request for the live list's top entries. Both on error and on response,
 * it next issues the main list request through requestWithCallback with host.refreshCallback. A
 * reply with code 0 and non-empty rows also passes those rows to setBannerData.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ActivityLiveListTopCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView host;

    ActivityLiveListTopCallback(ActivityLiveListView activityLiveListView) {
        host = activityLiveListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        host.requestWithCallback(host.refreshCallback);
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // The request is issued before the null check, so a null reply still starts the list
        // request.
        host.requestWithCallback(host.refreshCallback);
        if (null == response) {
            return;
        }
        if(response.getCode()==0){
            if(ObjectUtils.isNotEmpty(response.getData())&&ObjectUtils.isNotEmpty(response.getData().getLists())){
                host.setBannerData(response.getData().getLists());
            }
        }
    }
}
