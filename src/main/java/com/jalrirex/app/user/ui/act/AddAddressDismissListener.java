/*
 * Dialog button listener for the add-address screen that only dismisses the dialog it belongs to
 * and leaves the activity open.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class AddAddressDismissListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    AddAddressDismissListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
    }
}
