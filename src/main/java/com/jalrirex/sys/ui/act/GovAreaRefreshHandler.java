/*
 * Extends PtrDefaultHandler, so the library's default test decides when a pull may start, and only
 * overrides what happens when the refresh begins.
 */
package com.jalrirex.sys.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * A pull-to-refresh reloads the area data through loadMenus.
 */
class GovAreaRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final GovAreaActivity activity;

    GovAreaRefreshHandler(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadMenus();
    }
}
