// Stand-in for ShareSDK (cn.sharesdk.framework): hands out the platforms (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name) {
        };
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    }
}
