/*
 * Header callback for SettingActivity in which the left button finishes the activity and the right
 * button does nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderBackListener implements HeaderView.ClickCallback {

    final SettingActivity activity;

    HeaderBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
