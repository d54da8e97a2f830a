/*
 * Opens the service at a clicked position by reading it from OfficialServiceView's services list
 * and passing its jump data, plus the bean itself, to JumpUtils.openJump.
 */
package com.jalrirex.official.ui.view;

import android.view.View;

import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.official.adapter.ServiceAdapter;
import com.jalrirex.official.model.OfficialServiceBean;

/**
 * onItemClickListener
 */
class ServiceItemClickListener implements ServiceAdapter.OnItemClickListener {

    final OfficialServiceView serviceView;

    ServiceItemClickListener(OfficialServiceView listView) {
        this.serviceView = listView;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos must be a valid index into services.
        OfficialServiceBean service = serviceView.services.get(pos);
        JumpUtils.openJump(serviceView.context, service.getJump(), false, "", "", service);
    }


}
