/*
 * Dialog button handler that closes the dialog, opens the system Settings screen through the
 * view's context, and leaves the loading area showing its error state.
 */
package com.jalrirex.category.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ZhuanTiSmallViewSettingsDialogListener implements DialogInterface.OnClickListener {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewSettingsDialogListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        view.context.startActivity(intent);
        view.loadingView.showError();
    }

}
