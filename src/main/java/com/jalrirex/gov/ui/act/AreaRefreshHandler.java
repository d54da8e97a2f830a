package com.jalrirex.gov.ui.act;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class AreaRefreshHandler extends PtrDefaultHandler {
    final GovAreaSelectedActivity activity;

    AreaRefreshHandler(GovAreaSelectedActivity govAreaSelectedActivity) {
        this.activity = govAreaSelectedActivity;
    }

    /**
     * A pull-to-refresh only calls loadMenus on the activity; no other reload happens here.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.loadMenus();
    }
}
