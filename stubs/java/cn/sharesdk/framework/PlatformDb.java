// Stand-in for ShareSDK (cn.sharesdk.framework): a platform's stored account; always empty here.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
