/*
 * Replaces the Countly and JAnalytics entry points with Robolectric shadows that append one text
 * line per call to a single static list. This lets a test compare the exact order and content of
 * the analytics calls. Tests register the nested shadows through @Config and clear the list
 * themselves before the step they check, because the list lives as long as the class is loaded and
 * nothing here removes entries.
 */
package com.jalrirex.protollib.util;

import android.app.Activity;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import ly.count.android.sdk.Countly;

/**
 * Test shadows over the analytics SDKs (stand-ins that drop everything): they write down what the
 * app hands them, one line per call, so the P2.38/P2.39 tests can see the hooks' calls.
 */
public final class AnalyticsRecorder {

    /**
     * Both shadows append to this one list, so it holds the calls of both SDKs interleaved in the
     * order they happened.
     */
    public static final List<String> calls = new ArrayList<>();

    private AnalyticsRecorder() {
    }

    @Implements(Countly.class)
    public static class ShadowCountly {
        @Implementation
        protected static void onCreate(Activity activity) {
            calls.add("countly create " + activity.getClass().getSimpleName());
        }

        @Implementation
        protected void onStart(Activity activity, String refer, String dropRefResend, String uploadData) {
            // Only the refer argument is recorded; the activity and the other three strings are
            // dropped.
            calls.add("countly start " + refer);
        }

        @Implementation
        protected void onStop() {
            calls.add("countly stop");
        }

        @Implementation
        protected void recordEvent(String key, Map<String, String> segmentation, int count) {
            // Copying the segmentation into a TreeMap sorts its keys, so the line reads the same
            // whatever order the caller's map iterates, e.g.
            // {current_page=TwLiveStaggeredActivity, label=_图文直播}.
            calls.add("countly event " + key + " " + new java.util.TreeMap<>(segmentation));
        }
    }

    @Implements(JAnalyticsInterface.class)
    public static class ShadowJAnalytics {
        @Implementation
        protected static void onPageStart(Context context, String pageName) {
            calls.add("janalytics start " + pageName);
        }

        @Implementation
        protected static void onPageEnd(Context context, String pageName) {
            calls.add("janalytics end " + pageName);
        }

        @Implementation
        protected static void onEvent(Context context, Event event) {
            // Only the event's class name is kept (for example CountEvent), not its fields, so
            // tests can tell event kinds apart but not their contents.
            calls.add("janalytics event " + event.getClass().getSimpleName());
        }
    }
}
