/*
 * Dialog button handler for CustomVitamioVideoView that only dismisses the dialog, leaving the
 * player state as it was.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

class VitamioDialogDismissListener implements DialogInterface.OnClickListener {

    final CustomVitamioVideoView controller;

    VitamioDialogDismissListener(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
