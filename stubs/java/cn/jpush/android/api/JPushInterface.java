// Stand-in for JPush (cn.jpush.android.api): push is not available here. Calls are accepted and
// do nothing; setAliasAndTags reports failure to its callback (code 6001, on the main thread).
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Every call is ignored here, while the real JPush SDK registers the device after init and
 * delivers pushes.
 */
public class JPushInterface {
    /** Result code given to callbacks: the service is not available. */
    public static final int NOT_AVAILABLE = 6001;

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        // The real SDK sends the alias and tags to its server; this only reports NOT_AVAILABLE
        // later, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NOT_AVAILABLE, alias, tags);
            }
        });
    }
}
