/*
 * Registers a notification channel with low importance. Before Android 8 (API 26) it returns at
 * once, because channels do not exist there.
 */
package com.jalrirex.app.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notification channels.
 */
public class C {

    /** Creates the channel (Android 8 and later; earlier versions need none). */
    public static void createChannel(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is missing, no channel is created and no error is raised.
        if (nm == null) return;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        nm.createNotificationChannel(channel);
    }
}
