/*
 * Forwards a click to the builder's cancelListener with the dialog and -2; it does not dismiss the
 * dialog, and cancelListener must be set.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

 class NegativeClickTwo implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder listener;
    final CustomDialog dialog;

    NegativeClickTwo(CustomDialog.CustomDialogBuilder builder, CustomDialog dialog) {
        this.listener = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.listener.cancelListener.onClick(this.dialog, -2);
    }
}
