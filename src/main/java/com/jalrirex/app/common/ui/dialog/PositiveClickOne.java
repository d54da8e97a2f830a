/*
 * Forwards a click to the builder's confirmListener with the dialog and -1; it does not dismiss
 * the dialog, and confirmListener must be set.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

 class PositiveClickOne implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder listener;
    final CustomDialog dialog;

    PositiveClickOne(CustomDialog.CustomDialogBuilder builder, CustomDialog dialog) {
        this.listener = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.listener.confirmListener.onClick(this.dialog, -1);
    }
}
