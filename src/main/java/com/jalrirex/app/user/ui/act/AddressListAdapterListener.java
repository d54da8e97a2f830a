/*
 * Routes the three row actions of AddressAdapter back to AddressListActivity. Editing opens
 * AddAddressActivity directly, while delete and set-default are handed to the activity, which owns
 * confirmation and the network calls.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;

import core.util.base.ActivityNav;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.user.adapter.AddressAdapter;

class AddressListAdapterListener implements AddressAdapter.AddressActionListener {

    final AddressListActivity activity;
    @Override
    public void onEdit(UserAddress address) {
        // The editor gets the whole address under "address" and "isEdit" set to true; both keys
        // must match what AddAddressActivity reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        bundle.putBoolean("isEdit", true);
        ActivityNav.startActivity(activity.context, AddAddressActivity.class, bundle);
    }

    @Override
    public void onDelete(UserAddress address) {
        activity.confirmDeleteAddress(address);
    }

    @Override
    public void onSetDefault(UserAddress address) {
        activity.setDefaultAddress(address);
    }

    AddressListAdapterListener(AddressListActivity activity) {
        this.activity = activity;
    }
}
