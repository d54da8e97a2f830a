/*
 * Confirm handler for the broadcast screen's exit dialog: dismisses the dialog first, then
 * finishes the activity so the dialog does not outlive its window.
 */
package com.jalrirex.audio.ui.act;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final AudioBroadcastActivity activity;

    ExitDialogListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
