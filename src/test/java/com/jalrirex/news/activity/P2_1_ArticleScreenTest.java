package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvorix.service.ClingUpnpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.1: the article page loads the article from the server and shows its title, body and poll. */
@RunWith(RobolectricTestRunner.class)
public class P2_1_ArticleScreenTest {

    @Test
    public void articleShowsTitleBodyAndPoll() throws Exception {
        TxtImgRefreshCopyActivity page = open("2101");
        assertNotNull(page.content);
        assertEquals("城市书房投票：你最想要哪类新书", page.content.getTitle());
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("城市书房下月上新"));
        assertEquals(View.VISIBLE, page.voteControls.getVisibility());
    }

    /** Opens the article page on an article and waits until its content (and its poll, if any) is shown. */
    static TxtImgRefreshCopyActivity open(String id) throws Exception {
        StandInServer.startForApp();
        // a guest reads: no user signed in by an earlier test in this JVM
        com.jalrirex.app.common.util.UserSession.clear();
        // The host binds no service by itself: hand the page's casting panel its service.
        com.jalrirex.host.ServiceHost.bindable(RuntimeEnvironment.getApplication(), ClingUpnpService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtImgRefreshCopyActivity.class)
                .putExtra("catID", "11").putExtra("conID", id).putExtra("switchType", "new");
        TxtImgRefreshCopyActivity page = Robolectric.buildActivity(TxtImgRefreshCopyActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while ((page.content == null || page.content.getVoteid() != 0 && page.voteControls.getChildCount() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return page;
    }
}
