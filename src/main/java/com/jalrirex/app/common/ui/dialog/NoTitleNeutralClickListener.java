/*
 * Passes a neutral-button click to the builder's neutralListener with the dialog and
 * BUTTON_NEUTRAL. The callback is read at click time, and this class never dismisses the dialog.
 */
package com.jalrirex.app.common.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NoTitleNeutralClickListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleNeutralClickListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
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
