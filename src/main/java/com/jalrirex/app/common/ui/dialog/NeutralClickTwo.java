/*
 * Forwards a click to the builder's neutralListener with the dialog and -3; it does not dismiss
 * the dialog, and neutralListener must be set.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

 class NeutralClickTwo implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder listener;
    final CustomDialog dialog;

    NeutralClickTwo(CustomDialog.CustomDialogBuilder builder, CustomDialog dialog) {
        this.listener = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.listener.neutralListener.onClick(this.dialog, -3);
    }
}
