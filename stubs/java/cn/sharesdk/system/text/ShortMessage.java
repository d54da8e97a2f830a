// Stand-in for ShareSDK (cn.sharesdk.system.text): the platform's name (see cn.sharesdk.framework.Platform).
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage() {
        super(NAME);
    }
}
