// Stand-in for the recorder library's device checks.
package com.galdavo.smallvideorecord2;

import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {
    public static boolean isZte() {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSupportCameraLedFlash(PackageManager pm) {
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
