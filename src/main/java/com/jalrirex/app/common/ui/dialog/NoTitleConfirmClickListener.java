/*
 * Passes a confirm-button click to the builder's confirmListener with the dialog and
 * BUTTON_POSITIVE. The callback is read at click time, and this class never dismisses the dialog.
 */
package com.jalrirex.app.common.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NoTitleConfirmClickListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleConfirmClickListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        builder.confirmListener.onClick( dialog, DialogInterface.BUTTON_POSITIVE );
    }
}
