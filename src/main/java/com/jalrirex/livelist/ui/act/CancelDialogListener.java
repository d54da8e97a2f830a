/*
 * Handles the negative button of the no-network dialog: it closes the dialog and leaves the
 * schedule screen on its error view, where the reload listener can retry.
 */
package com.jalrirex.livelist.ui.act;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {


    final LivePlayBillListActivity activity;

    CancelDialogListener(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadingView.showError();
    }
}
