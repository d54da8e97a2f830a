package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P2.8: a video tapped in the article body (JS bridge) opens the inline player over the article. */
@RunWith(RobolectricTestRunner.class)
public class P2_8_PlayArticleVideoTest {

    @Test
    public void bodyVideoOpensTheInlinePlayer() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2001");
        page.new JsBridge(page).playVideo("http://localhost:8899/upload/files/video.mp4", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.playFromWeb);
        assertEquals(View.VISIBLE, page.videoLayout.getVisibility());
        assertEquals(View.VISIBLE, page.closeVideoBtn.getVisibility());
        assertEquals(View.VISIBLE, page.videoView.getVisibility());
    }
}
