/*
 * Dialog button handler that closes the dialog and leaves the page's loading view showing its
 * error state.
 */
package com.jalrirex.app.video.ui.act;

import android.content.DialogInterface;

/** Dismisses the dialog and shows the error state. */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final VideoZBActivity activity;

    DialogCancelListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadingView.showError();
    }
}
