package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.jalrirex.app.common.ui.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P2.2: phone and mail links in an article open the phone's own apps instead of loading in the article. */
@RunWith(RobolectricTestRunner.class)
// The app's own application class is not in the build yet; the base class is what the page uses.
@Config(application = BaseApplication.class)
public class P2_2_FollowArticleLinksTest {

    @Test
    public void phoneAndMailLinksLeaveTheArticle() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2001");
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:057188000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:057188000000", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:news@localhost"));
        assertEquals("mailto:news@localhost", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
