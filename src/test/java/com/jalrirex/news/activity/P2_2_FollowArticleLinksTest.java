package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P2.2: phone and mail links in an article open the phone's own apps instead of loading in the article. */
@RunWith(RobolectricTestRunner.class)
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
