// Stand-in for the WeChat SDK's app-extend payload (served by no registry): the extra info an app
// message carries back to the app.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

    public String extInfo;
}
