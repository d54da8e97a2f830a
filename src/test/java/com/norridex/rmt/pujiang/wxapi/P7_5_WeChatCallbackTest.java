/*
 * Starts WXEntryActivity directly with Intents shaped like WeChat callbacks, each carrying a
 * command type and optionally an ext-info string, and checks how the activity reacts. A
 * show-message command with ext info must toast that text, start WelcomeActivity and finish.
 * Without ext info it must neither toast nor start anything. A get-message command must start
 * WelcomeActivity.
 */
package com.norridex.rmt.pujiang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** P7.5: WeChat calls back into the app; its extra info is shown and the app is opened. */
@RunWith(RobolectricTestRunner.class)
// WeChat starts this activity directly; the app's own Application plays no part in the job.
public class P7_5_WeChatCallbackTest {

    /**
     * The ext-info extra is added only when non-null, so the no-payload cases have no such extra
     * at all rather than a null value.
     */
    private Intent fromWeChat(int command, String extInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtra(WechatHandlerActivity.EXTRA_COMMAND_TYPE, command);
        if (extInfo != null) {
            intent.putExtra(WXAppExtendObject.EXTRA_EXT_INFO, extInfo);
        }
        return intent;
    }

    @Test
    public void showMessageShowsExtInfoAndOpensTheApp() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "article:42")).setup().get();
        // Runs pending main-looper work, so anything the activity posted has happened before the
        // toast and start checks.
        ShadowLooper.idleMainLooper();

        assertEquals("article:42", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.jalrirex.main.ui.act.WelcomeActivity", started.getComponent().getClassName());
        // After handing off to the welcome screen, the activity must be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showMessageWithoutAppPayloadDoesNothing() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, null)).setup().get();

        // The check is that no toast at all was shown during this test.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void getMessageOpensTheApp() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, null)).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.jalrirex.main.ui.act.WelcomeActivity", started.getComponent().getClassName());
    }
}
