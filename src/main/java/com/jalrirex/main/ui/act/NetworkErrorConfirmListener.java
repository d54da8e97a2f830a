package com.jalrirex.main.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The network error dialog's confirm button: opens the system network settings so the user can
 * connect, and leaves the splash waiting.
 */
class NetworkErrorConfirmListener implements DialogInterface.OnClickListener {

    final WelcomeActivity welcomeActivity;

    NetworkErrorConfirmListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        welcomeActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
