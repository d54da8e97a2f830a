// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): push is not available here; the call is
// accepted and does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void enablePush(Context context) {
    }
}
