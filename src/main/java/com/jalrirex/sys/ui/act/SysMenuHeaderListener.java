/*
 * Header callbacks for the menu screen: a left click finishes the activity and a right click has
 * no action.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class SysMenuHeaderListener implements HeaderView.ClickCallback {
    final SysMenuActivity activity;

    SysMenuHeaderListener(SysMenuActivity activity) {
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
