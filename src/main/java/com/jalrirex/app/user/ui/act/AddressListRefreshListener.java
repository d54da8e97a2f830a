/*
 * Pull-to-refresh handler for the address list: each time the layout begins a refresh, it calls
 * loadAddresses on the activity.
 */
package com.jalrirex.app.user.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class AddressListRefreshListener extends PtrDefaultHandler {

    final AddressListActivity activity;
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadAddresses();
    }

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }
}
