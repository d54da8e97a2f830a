package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.host.Seen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** P2.8: a video tapped in the article body (JS bridge) opens the inline player over the article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** P2.8 audio: an article with audio plays it from 播放音频; its play button then pauses and plays it (level 1 暂停, 0 播放). */
    @Test
    public void articleAudioButtonPausesAndPlays() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2003");
        P2_1_ArticleScreenTest.bodyLoaded(page);
        Seen.tap(Seen.assertTextShown(page.listView, "播放音频"));
        ImageView button = page.findViewById(com.jalrirex.news.R.id.audio_play_btn_img_in_header);
        assertEquals(1, audioFlag());
        assertEquals(1, button.getDrawable().getLevel());
        Seen.png(page.getWindow().getDecorView(), "p2_8_article_audio_playing");

        Seen.tap(button);
        assertEquals(2, audioFlag());
        assertEquals(0, button.getDrawable().getLevel());
        Seen.png(page.getWindow().getDecorView(), "p2_8_article_audio_paused");

        Seen.tap(button);
        assertEquals(1, audioFlag());
        assertEquals(1, button.getDrawable().getLevel());
    }

    /** The flag of the page's last start of the audio service (1 play, 2 pause). */
    private static int audioFlag() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (AudioPlayService.class.getName().equals(i.getComponent().getClassName())) last = i;
        }
        return last == null ? -1 : last.getIntExtra("flag", -1);
    }
}
