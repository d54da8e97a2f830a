/*
 * Shows short toasts through the application instance, so callers need no activity; the resource
 * variant resolves its text and then goes through the string variant.
 */
package com.jalrirex.app.common.util;

import android.widget.Toast;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * Short toasts shown with the application context.
 */
public class ToastUtils {

    public static void showToast(String message) {
        // Null or empty text shows nothing.
        if (message == null || message.length() == 0) return;
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance().getString(resId));
    }
}
