/*
 * Checks whether one runtime permission is granted and opens the system details page for this app,
 * where permissions can be granted by hand; openSettings only forwards to openAppSettings, so the
 * two behave alike.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 单个权限的检查与打开本应用的系统设置页
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        // A null context reads as not granted instead of throwing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 本应用的详情设置页（授权在此处打开） */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        openAppSettings(context);
    }
}
