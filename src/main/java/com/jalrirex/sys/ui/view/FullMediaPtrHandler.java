/*
 * Pull-to-refresh handler for the full media view: when the user pulls, it reloads the menu data
 * through the view.
 */
package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class FullMediaPtrHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final FullMediaView view;
    FullMediaPtrHandler(FullMediaView view) {
        this.view = view;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        view.loadMenuData();
    }
}
