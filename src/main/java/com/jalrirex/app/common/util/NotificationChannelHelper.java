/*
 * Creates a low-importance notification channel with the given id and name on API 26 (Android O)
 * and later. On older versions, where NotificationChannel does not exist, it does nothing.
 */
package com.jalrirex.app.common.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelHelper {
    public static void createChannel(Context context, String id, String name){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            createChannelWithImportance(context,id,name, NotificationManager.IMPORTANCE_LOW);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannelWithImportance(Context context, String id, String name, int importance){

        NotificationChannel channel = new NotificationChannel(id, name,importance);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
