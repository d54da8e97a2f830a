/*
 * Queries device facts: screen width, free external storage, camera-flash support, model and OS
 * version strings, and API-level thresholds. Model checks go through getDeviceModel, which
 * normalizes Build.MODEL with TextUtil.
 */
package recorder.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.File;

public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isSdCardMounted() {
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    public static boolean hasFlashFeature(PackageManager pm) {
        // A null manager, a null feature array or a null entry leads to false rather than an
        // exception.
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo info : features) {
                    if (info != null) {
                        if (PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean modelContains(String... models) {
        String target = getDeviceModel();
        // A null models array or a null normalized model returns false. Matching is a
        // case-sensitive substring test, so an empty string in models matches every model.
        if (models == null || target == null) {
            return false;
        }
        for (String model : models) {
            if (target.indexOf(model) != -1)
                return true;
        }
        return false;
    }

    public static int getAvailableStorageMb() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();

        // Available bytes are available blocks times block size, converted to MB and truncated;
        // for example, 100000 blocks of 4096 bytes gives 390.
        return (int) ((double) availCount * blockSize / (1024.0 * 1024.0));
    }



    public static String getDeviceModel() {
        return TextUtil.normalizeModel(Build.MODEL);
    }

    public static String getOsVersion() {
        return TextUtil.normalizeVersion(Build.VERSION.RELEASE);
    }

    public static boolean isApi9Plus() {
        int version_code = Build.VERSION.SDK_INT;
        return version_code >= 9;
    }

    public static boolean isApi11Plus() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isApi14Plus() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isApi17Plus() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isZteDevice() {
        // Lower-casing makes the test case-insensitive, so a model such as "ZTE U880" matches.
        return getDeviceModel().toLowerCase().indexOf("zte") != -1;
    }

}
