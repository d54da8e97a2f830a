package com.jalrirex.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

/** A reply of the stand-in server as the app's JsonCallback receives it on the main thread. */
public abstract class P2Replies<T> extends JsonCallback<T> {
    public T reply;
    public Exception error;
    private boolean done;

    @Override
    public void onResponse(T response) {
        reply = response;
        done = true;
    }

    @Override
    public void onError(Call call, Exception e) {
        error = e;
        done = true;
    }

    /** Runs the main looper until the reply (or an error) arrives. */
    public T await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error != null) throw new AssertionError(error);
        return reply;
    }
}
