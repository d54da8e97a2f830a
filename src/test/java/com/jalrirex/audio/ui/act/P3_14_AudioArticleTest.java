/*
 * Opens the on-demand audio activity for content 4401 on Wi-Fi against the StandInServer and polls
 * for up to 10 s until its content is loaded. It checks that the first started service is a play
 * command (flag 1) for the article's mp3. It then simulates the service's progress broadcast and a
 * finished drag of the private seek bar, and expects a seek command (flag 3). Seeking to 50 out of
 * the bar's range on 180000 ms of audio gives the expected position, 90000 ms.
 */
package com.jalrirex.audio.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.SeekBar;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.StandInServer;

/** P3.14: an on-demand audio article loads and plays in the audio service; seeking sends the position in ms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_14_AudioArticleTest {

    @Test
    public void articlePlaysInTheServiceAndSeeks() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent open = new Intent(app, AudioActivity.class).putExtra("catID", "40").putExtra("conID", "4401").putExtra("switchType", "audio");
        AudioActivity page = Robolectric.buildActivity(AudioActivity.class, open).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (page.content == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the article loaded", page.content);
        assertEquals("早间新闻播报", page.content.getTitle());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View screen = page.getWindow().getDecorView();
        com.jalrirex.host.Seen.png(screen, "p3_14_audio");
        com.jalrirex.host.Seen.assertTextShown(screen, "早间新闻播报");

        // The queue was not drained, so the first started service must be the play command sent
        // while loading.
        Intent play = shadowOf(app).getNextStartedService();
        assertNotNull("the audio service was started", play);
        assertEquals(AudioPlayService.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("flag", 0));
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").endsWith("/media/audio/4001.mp3"));

        // the service reports three minutes of audio; the listener seeks to the middle of the bar
        app.sendBroadcast(new Intent(AudioPlayService.AUDIO_PLAY_ACTION).putExtra("url", page.content.getAudiourl())
                .putExtra("pos", 10L).putExtra("duration", 180000L).putExtra("currentPostion", 18000L));
        shadowOf(Looper.getMainLooper()).idle();
        // seekBar is private, so it is reached by reflection.
        java.lang.reflect.Field seekField = AudioActivity.class.getDeclaredField("seekBar");
        seekField.setAccessible(true);
        SeekBar bar = (SeekBar) seekField.get(page);
        // For 50 to give 90000 ms, the bar's range must be 100: 50 / 100 × 180000 = 90000.
        bar.setProgress(50);
        // setProgress does not call onStopTrackingTouch, so the registered listener is called
        // directly, as when a finger leaves the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Intent seek = shadowOf(app).getNextStartedService();
        assertEquals(3, seek.getIntExtra("flag", 0));
        assertEquals(90000, seek.getIntExtra("progress", -1));
    }
}
