/*
 * Mini-header handler for MenuTreeActivity: back calls closeActivity and the control button does
 * nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderForMiniView;

class MenuTreeHeaderListener implements HeaderForMiniView.OnMiniHeaderClickListener {
    final MenuTreeActivity activity;

    MenuTreeHeaderListener(MenuTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onControl() {

    }
}
