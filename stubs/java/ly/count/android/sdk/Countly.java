// Stand-in for the Countly analytics SDK (ly.count.android.sdk, the app's customised 18.x line; the
// served 20.x artifact lacks its 4-argument onStart). Nothing is sent: settings and events are
// accepted and dropped; isInitialized() tells whether init was called.
package ly.count.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class Countly {
    private static final Countly INSTANCE = new Countly();
    public static UserData userData = new UserData();

    private boolean initialized;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public static void onCreate(Activity activity) {
    }

    public Countly setLoggingEnabled(boolean enabled) {
        return this;
    }

    public Countly enableCrashReporting() {
        return this;
    }

    public Countly setViewTracking(boolean enable) {
        return this;
    }

    public Countly setAutoTrackingUseShortName(boolean enable) {
        return this;
    }

    public Countly setRequiresConsent(boolean requires) {
        return this;
    }

    public Countly setConsent(String[] featureNames, boolean given) {
        return this;
    }

    public Countly init(Context context, String serverURL, String appKey, String deviceID) {
        initialized = true;
        return this;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The customised start hook: the activity plus the page's referrer and upload flags. */
    public void onStart(Activity activity, String refer, String dropRefResend, String uploadData) {
    }

    public void onStop() {
    }

    public void recordEvent(String key, Map<String, String> segmentation, int count) {
    }

    public Countly addCrashLog(String record) {
        return this;
    }

    public Countly logException(Exception exception) {
        return this;
    }

    public Countly setLocation(String countryCode, String city, String gpsCoordinates, String ipAddress) {
        return this;
    }
}
