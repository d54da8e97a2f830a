// Stand-in for the youth banner 1.4.x (com.youth.banner): a main-thread Handler wrapper. This one
// simply holds a Handler on the main looper (the library's weak-reference bookkeeping is not needed).
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WeakHandler {
    private final Handler handler;

    public WeakHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public WeakHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }
}
