package com.jalrirex.app.common.util;

import android.content.Context;

/**
 * The network-type value sent with upload token requests: "wifi", "mobile", "ethernet" or
 * "none".
 */
public class TokenUtil {

    public static String getToken(Context context) {
        if (NetworkUtils.isWifi(context)) return "wifi";
        if (NetworkUtils.isMobile(context)) return "mobile";
        if (NetworkUtils.isEthernet(context)) return "ethernet";
        return NetworkUtils.isConnected(context) ? "other" : "none";
    }
}
