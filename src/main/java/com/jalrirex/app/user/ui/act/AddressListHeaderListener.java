/*
 * Header listener for AddressListActivity: the left button finishes the activity and the right
 * button has no effect.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AddressListHeaderListener implements HeaderView.ClickCallback {

    final AddressListActivity activity;

    AddressListHeaderListener(AddressListActivity activity) {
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
