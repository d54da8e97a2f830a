/*
 * Wires the header's buttons to the activity: the left button closes it and the right button does
 * nothing.
 */
package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.app.common.ui.view.HeaderView;

class MyTipsterHeaderListener implements HeaderView.ClickCallback {
    final MyTipsterActivity activity;

    MyTipsterHeaderListener(MyTipsterActivity activity) {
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
