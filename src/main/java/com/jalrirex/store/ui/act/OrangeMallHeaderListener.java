/*
 * Header callbacks for the mall screen. The left button finishes the activity, and clicks on the
 * right button do nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class OrangeMallHeaderListener implements HeaderView.ClickCallback {
    final OrangeMallActivity activity;

    OrangeMallHeaderListener(OrangeMallActivity activity) {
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
