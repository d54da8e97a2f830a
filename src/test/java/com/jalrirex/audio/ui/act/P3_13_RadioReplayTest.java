/*
 * Tests the replay activity against the StandInServer on Wi-Fi, opened directly with extras
 * describing one past programme rather than through the bill. One test checks that the play
 * command's URL carries the replay path, its auth key and both stream times. Another reports
 * playback from the service, moves the phone to mobile data and checks that the play button's tap
 * still sends a pause. The last waits for every request to finish and checks that a tap on the
 * comment box opens the input. Polling loops idle the main looper under 10-second deadlines, and
 * the play-command helper is taken from the live-radio test.
 */
package com.jalrirex.audio.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;

import standin.server.StandInServer;

/** P3.13: a past programme plays back from the replay stream, with its start and end time in the address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_13_RadioReplayTest {

    /** Opens the replay of a past programme on Wi-Fi. */
    private static AudioReplayActivity openReplay(Application app) throws Exception {
        StandInServer.startForApp();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The end time is start + 3600, here 1765903600; both values are passed as strings.
        long start = 1765900000L;
        Intent open = new Intent(app, AudioReplayActivity.class).putExtra("catID", "192").putExtra("conID", "6601")
                .putExtra("conTitle", "浦江新闻广播 FM97.5").putExtra("title", "早间新闻").putExtra("switchType", "fmlive")
                .putExtra("wsStreamTimeABS", String.valueOf(start)).putExtra("wsStreamTimeABSEnd", String.valueOf(start + 3600))
                .putExtra("android_url_hf", "/media/hf/fm975.m3u8");
        return Robolectric.buildActivity(AudioReplayActivity.class, open).setup().get();
    }

    @Test
    public void pastProgrammePlaysFromTheReplayStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioReplayActivity page = openReplay(app);

        // The shared helper waits up to 10 s for a play command (flag 1) and drops other commands.
        Intent play = P3_12_RadioLiveTest.nextPlayCommand(app);
        assertTrue("the replay was handed to the audio service", play != null);
        String url = play.getStringExtra("url");
        // The checks need auth_key right after the path, with both stream times among the later
        // parameters.
        assertTrue(url, url.contains("/media/hf/fm975.m3u8?auth_key=") && url.contains("&wsStreamTimeABS=") && url.contains("&wsStreamTimeABSEnd="));
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View screen = page.getWindow().getDecorView();
        com.jalrirex.host.Seen.png(screen, "p3_13_replay");
        com.jalrirex.host.Seen.assertTextShown(screen, "早间新闻");
    }

    @Test
    public void pauseOnMobileDataReachesTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        AudioReplayActivity page = openReplay(app);
        long end = System.currentTimeMillis() + 10000;
        // The broadcast below carries playUrl, so the page's content and URL must be set first.
        while ((page.content == null || page.playUrl == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the service reports the replay playing, then the phone moves to mobile data
        app.sendBroadcast(new Intent(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION).putExtra("url", page.playUrl)
                .putExtra("pos", 1L).putExtra("currentPostion", 1000L));
        // Advancing the clock by 1 s lets time-based work started by the report run before the
        // network changes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // every_time mode is set after the switch to mobile data, so the tap below happens under
        // that notice setting.
        NoWifiPrefs.setNoWifiNoticeMode("every_time");
        // Drains earlier commands so the next started service can only come from the tap.
        while (shadowOf(app).getNextStartedService() != null) { }
        page.findViewById(com.jalrirex.audio.R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pause = shadowOf(app).getNextStartedService();
        // Flag 2 is the pause command expected from the tap while the replay plays.
        assertTrue("the pause was handed to the audio service", pause != null && pause.getIntExtra("flag", 0) == 2);
    }

    @Test
    public void tappingTheCommentBoxOpensTheCommentInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioReplayActivity page = openReplay(app);
        long end = System.currentTimeMillis() + 10000;
        // the page and its comment list have landed (the list's rows decide how the tap scrolls)
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while ((page.content == null || calls.runningCallsCount() + calls.queuedCallsCount() > 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs reply handlers posted after the last count was taken.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(com.jalrirex.audio.R.id.fl_comment).performClick();
        // the popup may open after the list's scroll, a few milliseconds on
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue("the comment input opens", page.commentPopup != null && page.commentPopup.isShowing());
    }
}
