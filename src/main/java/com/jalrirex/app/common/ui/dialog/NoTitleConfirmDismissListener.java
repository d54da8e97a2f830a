/*
 * Closes the dialog when the confirm button is clicked. create attaches it when no confirm
 * callback was set, and it never reads the stored builder.
 */
package com.jalrirex.app.common.ui.dialog;

import android.view.View;

class NoTitleConfirmDismissListener implements View.OnClickListener
{
    final NoTitleDialog.NoTitleDialogBuilder builder;
    final NoTitleDialog dialog;

    NoTitleConfirmDismissListener( NoTitleDialog.NoTitleDialogBuilder builder, NoTitleDialog dialog )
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
