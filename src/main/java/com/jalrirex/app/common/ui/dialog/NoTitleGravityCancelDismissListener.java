/*
 * Used by the gravity variant of create when no cancel callback was set; clicking closes the
 * dialog, and the stored builder is never read.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

class NoTitleGravityCancelDismissListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleGravityCancelDismissListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
    }
}
