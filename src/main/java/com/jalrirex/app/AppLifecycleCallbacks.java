/*
 * Keeps one count of started activities for the whole process: each onActivityStarted raises it,
 * each onActivityStopped lowers it, and isForeground answers whether it is above zero. The count
 * is static, so every instance shares it, and the other lifecycle callbacks do nothing.
 */
package com.jalrirex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import core.util.base.Logger;

/**
 * Counts the app's started activities, so the process knows whether it is in the foreground.
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final CustomApplication application;
    static int startedCount;

    AppLifecycleCallbacks(CustomApplication application) {
        this.application = application;
    }

    static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 logs; going from
        // 1 to 2 does not.
        if (startedCount++ == 0) {
            Logger.debug("app to foreground: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from dropping below zero on a stop with no matching start, and
        // the log fires only on the step from 1 to 0.
        if (startedCount > 0 && --startedCount == 0) {
            Logger.debug("app to background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
