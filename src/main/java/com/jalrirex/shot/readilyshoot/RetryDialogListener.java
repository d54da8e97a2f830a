/*
 * Dialog button handler that closes the dialog and resubmits the article through
 * EditAct.submitArticle.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final EditAct activity;

    RetryDialogListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitArticle();
    }
}
