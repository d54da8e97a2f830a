/*
 * Click listener bound to one CustomDialog that dismisses that dialog whenever the view it is
 * attached to is clicked.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

 class DismissClickThree implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder listener;
    final CustomDialog dialog;

    DismissClickThree(CustomDialog.CustomDialogBuilder builder, CustomDialog dialog) {
        this.listener = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
