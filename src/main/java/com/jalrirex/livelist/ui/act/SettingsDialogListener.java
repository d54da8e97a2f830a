/*
 * Handles the positive button of the no-network dialog: it closes the dialog, opens the system
 * settings screen and puts the schedule view into its error state, so a reload is needed after the
 * user returns.
 */
package com.jalrirex.livelist.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsDialogListener implements DialogInterface.OnClickListener {


    final LivePlayBillListActivity activity;

    SettingsDialogListener(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
        activity.loadingView.showError();
    }
}
