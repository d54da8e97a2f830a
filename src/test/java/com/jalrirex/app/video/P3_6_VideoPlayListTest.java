/*
 * Exercises the video playlist page under Robolectric against StandInServer, keeping one
 * FakeDecoder per test in a field so its recorded volume and playing flag can be asserted. setUp
 * and tearDown mirror the short-video test: server, routing and connected Wi-Fi first, Jzvd
 * players cleared, and the real JZMediaSystem restored afterwards. The first test opens the page
 * through its ARouter route and checks the loaded list and the signed URL. It then drives
 * JZMediaManager.prepare by hand to reach the playing state and toggles mute through the volume
 * button. The second test calls onAutoCompletion on the current player and waits for a different
 * one.
 */
package com.jalrirex.app.video;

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
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.video.ui.act.VideoPlayListActivity;
import com.jalrirex.host.RouterHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import standin.server.StandInServer;

/** P3.6: a video playlist (route of switch type vod_list) loads, plays its first video, mutes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_6_VideoPlayListTest {

    Application app;
    /**
     * Installed by setUp and read by the assertions. Its left and right volumes start at -1,
     * meaning no setVolume call has happened yet.
     */
    FakeDecoder decoder = new FakeDecoder();

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RouterHost.pointAt(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Jzvd.setMediaInterface(decoder);
        // no player left current by an earlier test of this process
        JzvdMgr.setFirstFloor(null);
        JzvdMgr.setSecondFloor(null);
        // Cleared together with the floors, so the manager holds no list position from an earlier
        // test.
        JZMediaManager.instance().positionInList = -1;
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
        Jzvd.setMediaInterface(new JZMediaSystem());
    }

    /**
     * The same looper-driving poll as in the short-video test: 50 ms of main-looper time per
     * round, a 10 ms real sleep for background threads, and false once the real-time budget is
     * spent.
     */
    static boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void listLoadsFirstVideoAutoplaysAndMuteToggles() throws Exception {
        // The route path must resolve to VideoPlayListActivity for getNextStartedActivity to
        // return an intent; Robolectric records the intent without starting the page.
        ARouter.getInstance().build("/universal_video/VideoPlayList")
                .withString("catID", "30").withString("conID", "3301").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        VideoPlayListActivity page = Robolectric.buildActivity(VideoPlayListActivity.class, open).setup().get();

        // the server's playlist of category 30, newest first; then the first video starts by itself
        assertTrue(runUntil(() -> JzvdMgr.getCurrentJzvd() != null, 10000));
        // The list view is the first child of the layout and has no id of its own, so it is
        // reached by position.
        ContentListView list = (ContentListView) ((ViewGroup) page.findViewById(R.id.video_list_layout)).getChildAt(0);
        // Two items in the order the server sends them, 3301 first; the URL checked below names
        // media 3001, so content ids and media file ids differ.
        assertEquals(2, list.getListData().size());
        assertEquals("3301", ((ContentStruct) list.getListData().get(0)).getId());
        String url = String.valueOf(JzvdMgr.getCurrentJzvd().jzDataSource.getCurrentUrl());
        assertTrue(url, url.contains("/media/vod/3001") && url.contains("auth_key="));
        // Runs pending layout and drawing before the screen is captured and its text checked.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View screen = page.getWindow().getDecorView();
        com.jalrirex.host.Seen.png(screen, "p3_6_playlist");
        com.jalrirex.host.Seen.assertTextShown(screen, "浦江山水航拍");

        // the decoder comes up: the video plays with sound
        JZMediaManager.instance().prepare();
        assertTrue(runUntil(() -> JzvdMgr.getCurrentJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING, 5000));
        assertTrue(decoder.playing);
        // A left volume of 1 shows that the page asked for full sound when playback started.
        assertEquals(1f, decoder.left, 0f);

        // mute, and the next preparation keeps it muted; then sound back on
        ImageView volume = page.findViewById(R.id.video_top_volume_img);
        // The click changes the volume synchronously, with no looper idling, and switches the icon
        // to drawable level 1.
        volume.performClick();
        assertEquals(0f, decoder.left, 0f);
        assertEquals(1, volume.getDrawable().getLevel());
        // Reset to -1 so the next wait proves a new setVolume(0) call rather than seeing the value
        // left by the click.
        decoder.left = -1;
        // A second preparation must apply the muted volume again; the wait covers the posted
        // onPrepared path that leads to setVolume.
        JZMediaManager.instance().prepare();
        assertTrue(runUntil(() -> decoder.left == 0f, 5000));
        volume.performClick();
        assertEquals(1f, decoder.left, 0f);
        assertEquals(0, volume.getDrawable().getLevel());
    }

    /** When a video of the list ends, the list moves on and plays the next one. */
    @Test
    public void theEndOfAVideoPlaysTheNext() throws Exception {
        // A direct intent bypasses the router; only the page's effect on JzvdMgr is checked, so
        // the controller is not kept.
        Intent open = new Intent(app, VideoPlayListActivity.class).putExtra("catID", "30").putExtra("conID", "3301");
        Robolectric.buildActivity(VideoPlayListActivity.class, open).setup();
        assertTrue(runUntil(() -> JzvdMgr.getCurrentJzvd() != null, 10000));
        Jzvd first = JzvdMgr.getCurrentJzvd();
        assertTrue(String.valueOf(first.jzDataSource.getCurrentUrl()).contains("/media/vod/3001"));

        // Calling onAutoCompletion directly stands for the decoder reporting the end of the video.
        first.onAutoCompletion();
        // Compared by identity, so the first player staying current does not pass.
        assertTrue(runUntil(() -> JzvdMgr.getCurrentJzvd() != null && JzvdMgr.getCurrentJzvd() != first, 10000));
        String next = String.valueOf(JzvdMgr.getCurrentJzvd().jzDataSource.getCurrentUrl());
        assertTrue(next, next.contains("/media/vod/3002") && next.contains("auth_key="));
    }
}
