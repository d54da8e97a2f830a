// Stand-in for the Countly analytics SDK (ly.count.android.sdk): the device id given to init.
package ly.count.android.sdk;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "unknown";
    }
}
