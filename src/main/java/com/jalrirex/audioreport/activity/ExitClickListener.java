/*
 * Negative button of the mobile-network dialog: closes it and finishes the activity instead of
 * playing.
 */
package com.jalrirex.audioreport.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final AudioReportActivity activity;

    ExitClickListener(AudioReportActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
