// Stand-in for the WeChat SDK's message (served by no registry), as ShareSDK hands it to
// WechatHandlerActivity. Only the app-extend payload is read back from an intent.
package cn.sharesdk.wechat.utils;

import android.content.Intent;

public class WXMediaMessage {
    public static final String EXTRA_TITLE = "_wxobject_title";
    public static final String EXTRA_DESCRIPTION = "_wxobject_description";

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    static WXMediaMessage fromIntent(Intent intent) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = intent.getStringExtra(EXTRA_TITLE);
        msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
        if (intent.hasExtra(WXAppExtendObject.EXTRA_EXT_INFO)) {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = intent.getStringExtra(WXAppExtendObject.EXTRA_EXT_INFO);
            msg.mediaObject = obj;
        }
        return msg;
    }
}
