/*
 * Used by the gravity variant of create to pass a cancel click to the builder's cancelListener
 * with BUTTON_NEGATIVE. The callback is read at click time, and the dialog is not dismissed here.
 */
package com.jalrirex.app.common.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NoTitleGravityCancelClickListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleGravityCancelClickListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        builder.cancelListener.onClick( dialog, DialogInterface.BUTTON_NEGATIVE );
    }
}
