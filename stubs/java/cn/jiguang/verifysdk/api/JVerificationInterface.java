// Stand-in for JVerification (cn.jiguang.verifysdk.api): one-tap number login is not available
// here. checkVerifyEnable answers false; init, preLogin and loginAuth report failure to their
// callbacks on the main thread, so the app falls back to password and SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** Result code given to callbacks: the service is not available. */
    public static final int NOT_AVAILABLE = 2016;
    private static final String MESSAGE = "verification service not available";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NOT_AVAILABLE, MESSAGE);
                }
            });
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(NOT_AVAILABLE, MESSAGE);
                }
            });
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(NOT_AVAILABLE, MESSAGE, null);
                }
            });
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NOT_AVAILABLE, MESSAGE);
                }
            });
        }
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }
}
