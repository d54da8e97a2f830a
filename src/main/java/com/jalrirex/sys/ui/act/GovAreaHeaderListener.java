/*
 * Header click handler for GovAreaActivity: the left button calls closeActivity and the right
 * button does nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class GovAreaHeaderListener implements HeaderView.ClickCallback {
    final GovAreaActivity activity;

    GovAreaHeaderListener(GovAreaActivity activity) {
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
