package com.jalrirex.app.user.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

/**
 * Pull-to-refresh handler that reloads the address list each time the frame triggers a refresh.
 */
class AddressListRefreshListener extends b_2 {

    final AddressListActivity activity;
    @Override
    public void a(PtrFrameLayout frame) {
        activity.loadAddresses();
    }

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }
}
