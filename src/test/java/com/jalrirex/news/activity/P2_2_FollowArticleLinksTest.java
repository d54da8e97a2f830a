/*
 * Opens article 2001 through P2_1_ArticleScreenTest.open and calls the page WebView's client
 * directly with link URLs, then checks which activity each call starts. Phone and mail links start
 * ACTION_VIEW intents carrying the same URI. Web links are instead read through P2Host.started,
 * whose webUrl extra is compared. A link to another site passes through unchanged, while a link
 * built from the article's own URL gets an auth parameter appended to its query.
 */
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

        // A true result means the WebView does not load the URL itself; the intent that was
        // started instead is read from the activity's shadow.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:057188000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:057188000000", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:news@localhost"));
        assertEquals("mailto:news@localhost", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLinkToAnotherSiteOpensWithoutTheReadersKeys() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2001");
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        // Drains the application's queue of started activities, so starts left over from opening
        // the article cannot be taken for the link's.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://www.example.org/news/1.html"));
        assertEquals("https://www.example.org/news/1.html", nextWebUrl(app));

        // The link already carries "?from=link", so the expected URL adds "&auth=" after it rather
        // than a second "?".
        assertTrue(client.shouldOverrideUrlLoading(page.webView, page.content.getUrl() + "?from=link"));
        assertTrue(nextWebUrl(app).startsWith(page.content.getUrl() + "?from=link&auth="));
    }

    private static String nextWebUrl(android.app.Application app) throws Exception {
        Intent started = com.jalrirex.news.P2Host.started();
        // Fails with a clear message rather than a NullPointerException when no page was started.
        if (started == null) throw new AssertionError("no web page opened");
        return started.getStringExtra("webUrl");
    }
}
