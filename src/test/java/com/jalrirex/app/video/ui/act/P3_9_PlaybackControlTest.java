/*
 * Checks playback controls of the VOD page and of the two custom players, using VideoHost for
 * routing, network and polling. The zoom test feeds the platform player a duration and calls its
 * prepared listener, so the controls act on a ready video. It then clicks zoom and applies each
 * orientation change through the controller. It also picks the 标清 quality from the definition
 * panel. The mobile-data test sets the network before opening and continues past the prompt. A
 * shared helper checks, for each player class, that a player removed from the page stops updating
 * its speed text.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.video.R;
import com.jalrirex.app.videoplayer.ui.view.CustomSystemVideoView;
import com.jalrirex.app.videoplayer.ui.view.CustomVitamioVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** P3.9: the player goes full screen and back, and asks before it plays over mobile data. */
@RunWith(RobolectricTestRunner.class)
public class P3_9_PlaybackControlTest {
    /**
     * A new host is made for each test, so each starts on Wi-Fi with a cleared session.
     */
    private VideoHost host;

    @Before
    public void setUp() throws Exception {
        host = new VideoHost();
    }

    /**
     * The current configuration is copied so that only the orientation differs; the test applies
     * it itself after each zoom click.
     */
    private static Configuration turned(VideoDBActivity page, int orientation) {
        Configuration config = new Configuration(page.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    @Test
    public void theZoomButtonTurnsThePageToFullScreenAndBack() throws Exception {
        // start is used instead of open because the controller is needed for configurationChange.
        ActivityController<VideoDBActivity> controller = host.start(VideoDBActivity.class, "vod", "30;;3302");
        VideoDBActivity page = controller.get();
        // auth_key in the address shows it was signed by the server.
        assertTrue(VideoHost.waitFor(() -> page.videoView.getCurrentUrl() != null && page.videoView.getCurrentUrl().contains("auth_key=")));
        VideoView surface = VideoHost.field(page.videoView, "videoView");
        // the host's player decodes nothing: it is told how long this address plays
        String url = page.videoView.getCurrentUrl();
        assertTrue("on Wi-Fi the best quality the content gives plays: " + url, url.contains("/media/vod/3002_hd.mp4?auth_key="));
        // MediaInfo(200000, 0) tells the shadow player the address lasts 200,000 ms and prepares
        // with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        // The prepared callback is called by hand with a player set to the same address, so the
        // page treats the video as loaded.
        shadowOf(surface).getOnPreparedListener().onPrepared(player);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        page.videoView.findViewById(R.id.zoom_btn_img).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(page.videoView.isFullscreen());
        // controller.get() == page below shows that the activity handled the change without being
        // recreated.
        controller.configurationChange(turned(page, Configuration.ORIENTATION_LANDSCAPE));
        assertTrue("the page is kept and lays itself out", controller.get() == page && page.isLandscape);
        assertEquals(View.GONE, page.listView.getVisibility());
        assertEquals(View.GONE, page.bottomView.getVisibility());
        // The fullscreen bit must be set in the window flags while landscape and cleared again at
        // the end.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        View qualities = page.videoView.findViewById(R.id.definition_layout);
        assertEquals("the definition panel starts closed", View.GONE, qualities.getVisibility());
        page.videoView.findViewById(R.id.definition_btn_layout).performClick();
        assertEquals(View.VISIBLE, qualities.getVisibility());
        // The 超清 button is hidden because the content offers no such quality, while 流畅 stays
        // visible.
        assertEquals("the content gives no 超清", View.GONE, page.videoView.findViewById(R.id.ud_btn_txt).getVisibility());
        assertEquals(View.VISIBLE, page.videoView.findViewById(R.id.ld_btn_txt).getVisibility());
        page.videoView.findViewById(R.id.sd_btn_txt).performClick();
        // Picking a quality closes the panel.
        assertEquals(View.GONE, qualities.getVisibility());
        // The 标清 file is the same name without the _hd suffix.
        assertTrue("标清 plays its own address", VideoHost.waitFor(() -> page.videoView.getCurrentUrl().contains("/media/vod/3002.mp4?auth_key=")));

        page.videoView.findViewById(R.id.zoom_btn_img).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        // Rotating back must show the list and bottom bar again and clear the fullscreen flag.
        controller.configurationChange(turned(page, Configuration.ORIENTATION_PORTRAIT));
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        assertEquals(View.VISIBLE, page.bottomView.getVisibility());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
    }

    @Test
    public void onMobileDataThePlayerAsksBeforeItPlays() throws Exception {
        // The network is set before the page opens, so the page first sees mobile data.
        host.network(ConnectivityManager.TYPE_MOBILE);
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3302");
        View prompt = page.videoView.findViewById(R.id.no_wifi_layout);
        assertTrue("the prompt shows", VideoHost.waitFor(() -> prompt.getVisibility() == View.VISIBLE));
        assertEquals("当前未连接WIFI，是否继续播放",
                ((TextView) page.videoView.findViewById(R.id.no_wifi_notice_txt)).getText().toString());
        // While the prompt shows, no address is set on the player.
        assertTrue("nothing loads yet", TextUtils.isEmpty(page.videoView.getCurrentUrl()));

        page.videoView.findViewById(R.id.continue_play_btn_txt).performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue("the video loads", VideoHost.waitFor(() -> page.videoView.getCurrentUrl() != null
                && page.videoView.getCurrentUrl().contains("/media/vod/3002")));
        // Continuing stores the choice in NoWifiPrefs as well as starting playback.
        assertTrue("the choice is kept", NoWifiPrefs.isNoWifiNotice());
    }

    /** A system player taken off the page stops measuring the network speed; one on the page goes on. */
    @Test
    public void aRemovedSystemPlayerStopsMeasuringTheSpeed() throws Exception {
        // The two player classes keep their speed text under differently named private fields, so
        // each test passes its own name.
        assertARemovedPlayerStopsMeasuringTheSpeed(CustomSystemVideoView::new, "networkSpeedText");
    }

    /** A Vitamio player taken off the page stops measuring the network speed; one on the page goes on. */
    @Test
    public void aRemovedVitamioPlayerStopsMeasuringTheSpeed() throws Exception {
        assertARemovedPlayerStopsMeasuringTheSpeed(CustomVitamioVideoView::new, "netSpeedTxt");
    }

    /**
     * Both players are made by the given constructor inside a bare Activity, so that no page logic
     * runs around them.
     */
    private static void assertARemovedPlayerStopsMeasuringTheSpeed(java.util.function.Function<android.content.Context, View> player,
                                                                   String speedField) throws Exception {
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        View removed = player.apply(page);
        content.addView(removed);
        // The first player is detached at once, before the looper runs any of its work.
        content.removeView(removed);
        TextView removedSpeed = VideoHost.field(removed, speedField);
        // The text is cleared so that any later reading from the removed player would show as
        // non-empty.
        removedSpeed.setText("");
        View shown = player.apply(page);
        content.addView(shown);
        TextView shownSpeed = VideoHost.field(shown, speedField);
        // two readings on the page's player: the removed one, made first, would have reported by then
        shownSpeed.setText("");
        // Each wait ends as soon as the shown player writes a reading, or after 300 rounds.
        assertTrue(VideoHost.waitFor(() -> shownSpeed.length() > 0));
        shownSpeed.setText("");
        assertTrue(VideoHost.waitFor(() -> shownSpeed.length() > 0));
        // The removed player's text must still be empty after the shown one reported twice.
        assertEquals("", removedSpeed.getText().toString());
    }
}
