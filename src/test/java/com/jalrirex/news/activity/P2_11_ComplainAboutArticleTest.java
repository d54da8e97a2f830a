/*
 * Checks that, once the server config is in place, the complaint link on an article opens the
 * feedback web page about that article. setUp starts the in-process server, points the router at
 * the app, fetches the system config through P2Replies, and both initialises SystemInfoHelper with
 * it and saves it. The test reads the private complaintText field by reflection, taps it and
 * inspects the started intent's extras. After each test the helper is reset with null so the
 * config does not carry over.
 */
package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.host.RouterHost;
import com.jalrirex.news.P2Host;
import com.jalrirex.news.P2Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** P2.11: with the server's feedback page configured, "投诉" on an article opens that page about the article. */
@RunWith(RobolectricTestRunner.class)
public class P2_11_ComplainAboutArticleTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RouterHost.pointAt(app);
        // The server's config, kept the way the welcome screen keeps it.
        P2Replies<SingleResult<SystemInfo>> config = new P2Replies<SingleResult<SystemInfo>>() {};
        AppInfoApi.getInstance().getSystemInfo(config);
        // await runs the main looper until the callback fires and rethrows any error as an
        // AssertionError, so a failed fetch stops setUp here.
        SystemInfo info = config.await().getData();
        SystemInfoHelper.init(app, info);
        SystemInfoHelper.saveSystemInfo(info);
    }

    @After
    public void forgetConfig() {
        // Resetting with null keeps this config out of later tests that run without it.
        SystemInfoHelper.init(app, null);
    }

    @Test
    public void complaintOpensTheFeedbackPage() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2101");
        // complaintText is private, so it is read through reflection.
        Field f = TxtImgRefreshCopyActivity.class.getDeclaredField("complaintText");
        f.setAccessible(true);
        TextView complaint = (TextView) f.get(page);
        assertEquals(View.VISIBLE, complaint.getVisibility());

        complaint.performClick();
        // P2Host.started runs the looper for up to ten seconds until the router has started a
        // screen.
        Intent form = P2Host.started();
        assertEquals("com.jalrirex.wap.activity.WebInnerOpenActivity", form.getComponent().getClassName());
        assertTrue(form.getStringExtra("webUrl").endsWith("/mob/page/feedback"));
        assertTrue(form.getBooleanExtra("isFeedback", false));
        assertEquals(page.content.getTitle(), form.getStringExtra("feedbackTitle"));
        assertEquals(page.content.getUrl(), form.getStringExtra("feedbackUrl"));
    }
}
