/*
 * Wires the follower list header: the left button closes the activity, and the right button does
 * nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderCallback implements HeaderView.ClickCallback {
    final FollowerListActivity activity;

    HeaderCallback(FollowerListActivity activity) {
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
