package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Back closes the list; the right action is unused.
 */
class AddressListHeaderListener implements HeaderView.HeaderActionListener {

    final AddressListActivity activity;

    AddressListHeaderListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }

}
