/*
 * Forwards clicks on the address selection screen's header: a left click closes that activity, and
 * a right click does nothing.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

class AddressSelectHeaderListener implements HeaderView.ClickCallback {
    final MyAdressSelectAct activity;

    AddressSelectHeaderListener(MyAdressSelectAct activity) {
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
