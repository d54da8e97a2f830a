/*
 * Header click callback for the add-address screen: the left button closes the page through the
 * activity's closeActivity, and the right button does nothing.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AddAddressHeaderCallback implements HeaderView.ClickCallback {
    final AddAddressActivity activity;
    AddAddressHeaderCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }
}
