package com.jalrirex.host;

import android.app.Application;

import java.lang.reflect.Field;

/**
 * Host stand-in for a fresh process per test: ARouter initialises once per class loader and keeps
 * that first application, while each Robolectric test has its own; this points it at the test's
 * (and drops FileProvider's folders of an earlier test).
 */
public final class RouterHost {

    private RouterHost() {
    }

    public static void pointAt(Application app) throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // FileProvider likewise keeps the first application's folders as the roots of its URIs
        Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
