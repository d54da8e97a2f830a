/*
 * Checks runtime permissions against the application context. A true result from hasAnyPermission
 * means at least one of the given permissions is still denied.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查器
 * 用于检查权限是否已授予
 */
public class PermissionChecker2 {

    private final Context appContext;

    public PermissionChecker2(Context context) {
        // Only the application context is kept, so the checker does not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 检查是否有任意一个权限缺失
     */
    public boolean hasAnyPermission(String... permissions) {
        // Stops at the first denied permission: for A granted, B denied, C unchecked, it returns
        // true without checking C. Passing no permissions returns false.
        boolean missing = false;
        for (String permission : permissions) {
            missing = isPermissionMissing(permission);
            if (missing) {
                break;
            }
        }
        return missing;
    }

    /**
     * 检查单个权限是否缺失
     */
    private boolean isPermissionMissing(String permission) {
        int result = ContextCompat.checkSelfPermission(appContext, permission);
        // Only PERMISSION_DENIED counts as missing.
        return result == PackageManager.PERMISSION_DENIED;
    }

}
