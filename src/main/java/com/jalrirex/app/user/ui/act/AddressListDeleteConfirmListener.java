/*
 * Confirm button of the delete dialog: it closes the dialog, then asks the activity to delete the
 * address. Each instance is bound to the single address passed to its constructor.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.common.model.user.UserAddress;

class AddressListDeleteConfirmListener implements DialogInterface.OnClickListener {

    final AddressListActivity activity;
    final UserAddress address;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteAddress(address);
    }

    AddressListDeleteConfirmListener(AddressListActivity activity, UserAddress address) {
        this.activity = activity;
        this.address = address;
    }
}
