package core.util.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts, plus the two package helpers the callers reach through this class.
 */
public class ToastUtil {

    /** Short toast. */
    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT, false);
    }

    /** Long toast. */
    public static void showToastLong(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG, false);
    }

    /** Short toast in the middle of the screen. */
    public static void showCenter(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT, true);
    }

    private static void toast(Context context, String msg, int duration, boolean center) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * True when the apk at apkPath cannot be read or its versionCode is not the wanted one,
     * so it must not be installed as it is.
     */
    public static boolean isApkVersionMismatch(Context context, String apkPath, int versionCode) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null || info.versionCode != versionCode;
    }

    /** Starts the launcher activity of an installed package. */
    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
