/*
 * Header callbacks for the menu grid screen: the left button finishes the activity and the right
 * button has no action.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class SysMenuGridHeaderListener implements HeaderView.ClickCallback {
    final SysMenuGridActivity activity;

    SysMenuGridHeaderListener(SysMenuGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
