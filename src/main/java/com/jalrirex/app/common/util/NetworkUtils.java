/*
 * Answers connectivity questions from the single active network that ConnectivityManager reports.
 * Every check fetches it through activeNetwork, which returns null for a null context or a missing
 * service, and null counts as not connected. The type checks compare only the active network's
 * type, so when Wi-Fi and mobile are both up, only the active one counts.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network connection.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        // The service is looked up from the application context, so any Context may be passed in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Whether any network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return isConnectedOfType(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobile(Context context) {
        return isConnectedOfType(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isEthernet(Context context) {
        return isConnectedOfType(context, ConnectivityManager.TYPE_ETHERNET);
    }

    /** Whether the connection is not charged by volume (Wi-Fi or Ethernet). */
    public static boolean isUnmeteredNetwork(Context context) {
        return isWifi(context) || isEthernet(context);
    }

    private static boolean isConnectedOfType(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        // A connected network of another type gives false, for example mobile when TYPE_WIFI is
        // asked for.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
