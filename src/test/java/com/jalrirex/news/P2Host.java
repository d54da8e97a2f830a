package com.jalrirex.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper for the P2 screen tests while the stand-in server and the router answer. */
public final class P2Host {

    private P2Host() {
    }

    /** Runs the main looper until the condition holds (or ten seconds pass); true when it held. */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The next page the app starts (ARouter starts it after its interceptors, off the main thread). */
    public static Intent started() throws Exception {
        final Intent[] found = new Intent[1];
        until(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }
}
