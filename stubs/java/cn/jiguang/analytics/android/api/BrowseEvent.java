// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): a content view event.
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {
    String browseId;
    String browseName;
    String browseType;

    public BrowseEvent setBrowseId(String browseId) {
        this.browseId = browseId;
        return this;
    }

    public BrowseEvent setBrowseName(String browseName) {
        this.browseName = browseName;
        return this;
    }

    public BrowseEvent setBrowseType(String browseType) {
        this.browseType = browseType;
        return this;
    }
}
