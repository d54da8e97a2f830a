/*
 * Stores the service list for OfficialMainActivity and rebuilds its tabs on every outcome, hiding
 * the loading view first.
 */
package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.official.model.OfficialServiceBean;

import core.util.base.ObjectUtils;

import java.util.ArrayList;

import okhttp3.Call;

class ServiceListCallback extends JsonCallback<ListResult<OfficialServiceBean>> {
    final OfficialMainActivity activity;

    ServiceListCallback(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<OfficialServiceBean> response) {
        activity.loadingView.hide();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // An empty or failed reply leaves the previous services list in place.
            if (ObjectUtils.isNotEmpty(response.getData()))
                activity.services = response.getData();
        }

        activity.refreshTabs();
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.hide();
        // An error empties services, so populateMainTabs leaves out the 服务 tab.
        activity.services = new ArrayList<OfficialServiceBean>();
        activity.refreshTabs();
    }
}
