/*
 * Dialog button handler for CustomSystemVideoView that dismisses the dialog and takes no further
 * action, leaving the player state as it was.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

class SystemDialogDismissListener implements DialogInterface.OnClickListener {

    final CustomSystemVideoView owner;

    SystemDialogDismissListener(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
