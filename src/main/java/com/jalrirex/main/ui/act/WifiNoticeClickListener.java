/*
 * Handles the two choices in SettingActivity's no-Wi-Fi notice popup. Each choice stores its mode
 * string in NoWifiPrefs, shows the matching label, dismisses the popup and sets the notice flag to
 * false.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.main.R;

class WifiNoticeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    WifiNoticeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored and leave the prefs and popup unchanged.
        int vId = view.getId();
        if(vId == R.id.one_time_btn){
            NoWifiPrefs.setNoWifiNoticeMode("one_time");
            activity.noWifiTypeText.setText(activity.getResources().getString(R.string.no_wifi_notice_once));
            activity.popup.dismiss();
            NoWifiPrefs.setNoWifiNotice(false);

        }else if (vId == R.id.every_time_btn){
            NoWifiPrefs.setNoWifiNoticeMode("every_time");
            activity.noWifiTypeText.setText(activity.getResources().getString(R.string.no_wifi_notice_everytime));
            activity.popup.dismiss();
            NoWifiPrefs.setNoWifiNotice(false);
        }
    }
}
