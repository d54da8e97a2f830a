/*
 * Clears PrivacyDialogs.shown when the privacy dialog is dismissed, so isShowing then returns
 * false.
 */
package com.jalrirex.main.privacy;

import android.content.DialogInterface;

final class PrivacyDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        PrivacyDialogs.shown = false;
    }
}
