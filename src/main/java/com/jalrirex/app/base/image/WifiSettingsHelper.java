/*
 * Opens the system Wi-Fi settings screen by starting an ACTION_WIFI_SETTINGS intent from the
 * caller's context.
 */
package com.jalrirex.app.base.image;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class   WifiSettingsHelper {

    /**
     * 打开网络设置页面
     */
    public static void openWifiSettings(Context mContext){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        mContext.startActivity(intent);
    }
}
