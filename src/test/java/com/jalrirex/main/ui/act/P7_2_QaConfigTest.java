package com.jalrirex.main.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import app.config.AppConfig;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** P7.2: the splash's config request fills AppConfig with the Q&A banner and ad category ids. */
@RunWith(RobolectricTestRunner.class)
public class P7_2_QaConfigTest {
    private StandInServer server;

    @Before
    public void serverWithQaConfig() throws Exception {
        server = StandInServer.startForApp();
        JsonObject qa = server.state.seed("p5").getAsJsonObject().getAsJsonObject("qa_config");
        qa.addProperty("rmt_banner_catid", "21");
        qa.addProperty("ad_catid", "22");
        AppConfig.serverUrl = null;
        AppConfig.mediaUrl = null;
    }

    @After
    public void restoreSeed() throws Exception {
        JsonObject qa = server.state.seed("p5").getAsJsonObject().getAsJsonObject("qa_config");
        qa.addProperty("rmt_banner_catid", "");
        qa.addProperty("ad_catid", "");
    }

    private WelcomeActivity splash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).get();
        activity.context = activity;
        return activity;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void configReplySetsBannerAndAdCategoryIds() throws Exception {
        splash().fetchRemoteConfig();
        for (int i = 0; i < 250 && AppConfig.serverUrl == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("21", AppConfig.serverUrl);
        assertEquals("22", AppConfig.mediaUrl);
    }

    @Test
    public void replyAfterTheSplashFinishedIsIgnored() throws Exception {
        WelcomeActivity activity = splash();
        activity.fetchRemoteConfig();
        activity.finish();
        settle();
        assertNull(AppConfig.serverUrl);
        assertNull(AppConfig.mediaUrl);
    }
}
