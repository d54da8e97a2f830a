// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): an event with extra key/values.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {
    final Map<String, String> extra = new LinkedHashMap<>();

    public Event addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }
}
