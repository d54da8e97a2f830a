// Stand-in for ShareSDK (cn.sharesdk.wechat.favorite): the platform's name (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
