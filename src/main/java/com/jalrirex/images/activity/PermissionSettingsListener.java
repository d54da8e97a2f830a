/*
 * Handles the dialog's settings button: it closes the dialog, opens system settings and leaves the
 * loading view in its error state.
 */
package com.jalrirex.images.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 *  权限Dialog，打开设置
 */
class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final PicsWatchGalleryActivity activity;

    PermissionSettingsListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_SETTINGS opens the top-level settings screen, not this app's own detail page.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
        activity.loadingView.showError();
    }
}
