package com.jalrirex.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host stand-in for a fresh process per test: the host runs every test in one JVM, so a reply or
 * timer of an earlier test's background thread can post into the main looper after that test
 * ended, and it would run during the next test's start. On a device the process and its main
 * queue go with the app. Before each test's application is set up, this drops what is left in the
 * main queue. It runs inside the test's sandbox, hence the reflection on the sandbox's classes.
 */
public class LeftoverMessages implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            Class<?> looper = Class.forName("android.os.Looper", true, sandbox);
            Object main = looper.getMethod("getMainLooper").invoke(null);
            if (main == null) {
                return;
            }
            Object queue = looper.getMethod("getQueue").invoke(main);
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow", true, sandbox)
                    .getMethod("extract", Object.class).invoke(null, queue);
            shadow.getClass().getMethod("reset").invoke(shadow);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
