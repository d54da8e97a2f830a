// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): a counted event.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
