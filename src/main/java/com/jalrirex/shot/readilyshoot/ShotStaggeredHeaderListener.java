/*
 * Forwards clicks on the staggered shot screen's header: a left click closes that activity, and a
 * right click does nothing.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

class ShotStaggeredHeaderListener implements HeaderView.ClickCallback {

    final ShotStaggeredActivity activity;

    ShotStaggeredHeaderListener(ShotStaggeredActivity activity) {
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
