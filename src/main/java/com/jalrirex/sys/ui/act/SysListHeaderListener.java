/*
 * Header callbacks for the list screen: the left button closes the activity and the right button
 * does nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class SysListHeaderListener implements HeaderView.ClickCallback {
    final SysListActivity activity;

    SysListHeaderListener(SysListActivity activity) {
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
