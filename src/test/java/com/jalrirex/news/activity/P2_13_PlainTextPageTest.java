/*
 * Opens TxtImgNewActivity for column "11" against the server started by StandInServer.startForApp,
 * then polls until the page's webInfo is set and checks its title. The page fills webInfo
 * asynchronously, so the test cannot read it right after setup.
 */
package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.13: a plain text page opened by its column id shows the page the server gives for that column. */
@RunWith(RobolectricTestRunner.class)
public class P2_13_PlainTextPageTest {

    @Test
    public void columnPageLoads() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtImgNewActivity.class).putExtra("catID", "11");
        TxtImgNewActivity page = Robolectric.buildActivity(TxtImgNewActivity.class, intent).setup().get();
        // A ten-second deadline bounds the wait; if webInfo never arrives the loop ends and
        // assertNotNull fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (page.webInfo == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs callbacks posted by the loading work so webInfo can be
            // set, and the short sleep lets background work progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page.webInfo);
        assertEquals("新闻", page.webInfo.getTitle());
    }
}
