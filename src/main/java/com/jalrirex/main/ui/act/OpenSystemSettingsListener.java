/*
 * Click handler that opens the device's system Settings screen by starting an Intent with
 * Settings.ACTION_SETTINGS from SettingActivity.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSystemSettingsListener implements View.OnClickListener {

    final SettingActivity activity;

    OpenSystemSettingsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent def=new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(def);
    }
}
