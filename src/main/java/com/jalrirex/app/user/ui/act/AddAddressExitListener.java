/*
 * Dialog button listener for the add-address screen that dismisses the dialog first and then
 * finishes the activity, leaving the page.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class AddAddressExitListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    AddAddressExitListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
        activity.finish();
    }
}
