// Stand-in for ShareSDK's WeChat callback activity (ShareSDK and the WeChat SDK are served by no
// registry); written from com.norridex.rmt.pujiang.wxapi.WXEntryActivity. It reads the request
// WeChat would deliver from the starting intent, hands it to the matching callback and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    /** Intent extra holding the request type, as the WeChat SDK names it. */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    /** WeChat asks the app for content to send back. */
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    /** WeChat asks the app to show content (for example, an app message opened in a chat). */
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)) {
            case COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageFromWXReq(WXMediaMessage.fromIntent(intent));
                break;
            case COMMAND_SHOWMESSAGE_FROM_WX:
                onShowMessageFromWXReq(WXMediaMessage.fromIntent(intent));
                break;
            default:
                break;
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
