/*
 * Used by the gravity variant of create to pass a confirm click to the builder's confirmListener
 * with BUTTON_POSITIVE. The callback is read at click time, and the dialog is not dismissed here.
 */
package com.jalrirex.app.common.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NoTitleGravityConfirmClickListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleGravityConfirmClickListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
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
