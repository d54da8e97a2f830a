/*
 * Dialog button handler that only dismisses the dialog and takes no action on the address list.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class AddressListDialogDismissListener implements DialogInterface.OnClickListener {

    final AddressListActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    AddressListDialogDismissListener(AddressListActivity activity) {
        this.activity = activity;
    }
}
