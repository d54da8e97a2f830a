/*
 * Header callbacks for the menu list screen: a left click goes through the activity's
 * closeActivity instead of finish, and a right click does nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class SysMenuListHeaderListener implements HeaderView.ClickCallback {
    final SysMenuListActivity activity;

    SysMenuListHeaderListener(SysMenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {

    }
}
