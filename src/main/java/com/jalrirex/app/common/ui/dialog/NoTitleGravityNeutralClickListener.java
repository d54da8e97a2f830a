/*
 * Used by the gravity variant of create to pass a neutral click to the builder's neutralListener
 * with BUTTON_NEUTRAL. The callback is read at click time, and the dialog is not dismissed here.
 */
package com.jalrirex.app.common.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NoTitleGravityNeutralClickListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleGravityNeutralClickListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        builder.neutralListener.onClick( dialog, DialogInterface.BUTTON_NEUTRAL );
    }
}
