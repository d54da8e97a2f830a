/*
 * Header callback for RegActivity. The left button closes the screen and the right button does
 * nothing.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class RegHeaderListener implements HeaderView.ClickCallback{
    final RegActivity activity;

    RegHeaderListener(RegActivity activity) {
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
