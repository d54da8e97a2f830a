/*
 * Dialog button handler that closes the dialog and leaves the view's loading area in its error
 * state.
 */
package com.jalrirex.category.view;

import android.content.DialogInterface;

class ZhuanTiSmallViewDismissDialogListener implements DialogInterface.OnClickListener {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewDismissDialogListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.loadingView.showError();
    }

}
