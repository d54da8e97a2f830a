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
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;

import standin.server.StandInServer;

/** P2.1: the article page loads the article from the server and shows its title, body, poll and support/oppose bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_1_ArticleScreenTest {

    @Test
    public void articleShowsTitleBodyAndPoll() throws Exception {
        TxtImgRefreshCopyActivity page = open("2101");
        assertNotNull(page.content);
        assertEquals("城市书房投票：你最想要哪类新书", page.content.getTitle());
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("城市书房下月上新"));
        assertEquals(View.VISIBLE, page.voteControls.getVisibility());
        bodyLoaded(page);
        android.widget.TextView title = ((View) page.voteControls.getParent()).findViewById(com.jalrirex.news.R.id.title);
        Seen.png(title, "p2_1_article");
        assertEquals("城市书房投票：你最想要哪类新书", title.getText().toString());
        Seen.assertShown(title);
        Seen.assertShown(page.voteControls);
        // a topic article (isTopic 1) shows its support/oppose shares in the bottom bar (P2.7)
        assertTrue(com.jalrirex.news.P2Host.until(() -> page.supportText.getText().toString().startsWith("A(")));
        Seen.assertShown(page.supportText);
    }

    /** P2.5 on the page: a tap on the thumbs-up sends the like, and the page shows the count the server now holds. */
    @Test
    public void likeShowsTheServersCount() throws Exception {
        TxtImgRefreshCopyActivity page = open("2101");
        bodyLoaded(page);
        android.widget.TextView count = page.likeView.findViewById(com.jalrirex.app.common.R.id.like_txt);
        assertTrue(com.jalrirex.news.P2Host.until(() -> !count.getText().toString().isEmpty()));
        int before = Integer.parseInt(count.getText().toString());
        // the reader scrolls down to the thumbs-up under the poll
        page.listView.setSelectionFromTop(0, 100 - page.likeView.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        View button = page.likeView.findViewById(com.jalrirex.app.common.R.id.like_layout);
        // the tap lands on the thumbs-up's checkbox, inside the button
        View box = page.likeView.findViewById(com.jalrirex.app.common.R.id.like_checkbox);
        Seen.assertShown(box);
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(com.jalrirex.news.P2Host.until(() -> String.valueOf(before + 1).equals(count.getText().toString())));
        Seen.png(count, "p2_5_article_liked");
        Seen.assertShown(count);
    }

    /** P2.32 from the article: the inline 微信 text shares the article to WeChat, as the share popup's WeChat does. */
    @Test
    public void inlineWeChatTextSharesToWeChat() throws Exception {
        TxtImgRefreshCopyActivity page = open("2101");
        bodyLoaded(page);
        View wechat = ((View) page.voteControls.getParent()).findViewById(com.jalrirex.news.R.id.share_wechat);
        page.listView.setSelectionFromTop(0, 200 - ((View) wechat.getParent()).getTop());
        shadowOf(Looper.getMainLooper()).idle();
        Seen.assertShown(wechat);
        wechat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the share SDK's stand-in refuses WeChat, and the user is told
        assertEquals("分享失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The host's web view renders nothing: it tells the page that the body has loaded, as a device's does. */
    public static void bodyLoaded(TxtImgRefreshCopyActivity page) {
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, null);
        // the page then returns to the reader's last position (100 ms later)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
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
        contentLoaded(page);
        return page;
    }

    /** Waits until the page's content (and its poll, if any) has come. */
    public static void contentLoaded(TxtImgRefreshCopyActivity page) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while ((page.content == null || page.content.getVoteid() != 0 && page.voteControls.getChildCount() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
