/*
 * Drives the vertical short-video page under Robolectric against StandInServer, with a FakeDecoder
 * as the Jzvd media interface so no codec is needed. setUp starts the server, points routing at
 * the app, reports a connected Wi-Fi network and clears any Jzvd player left current in the
 * process; tearDown releases all players and puts JZMediaSystem back. Each test opens
 * VideoBigListActivity with a category and content id. It then polls with runUntil, which advances
 * the main looper, until playing() shows the expected video URL. playing() reads whichever Jzvd
 * JzvdMgr holds as current, so every playback assertion follows the manager rather than a
 * particular row.
 */
package com.jalrirex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.video.shortvideo.VideoBigListActivity;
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

/** P3.1: the vertical short-video feed loads around the tapped video, plays it, and a swipe moves playback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_1_ShortVideoFeedTest {

    /**
     * Robolectric's application, set again in each setUp; it is the navigation context and the
     * place the started intent is read back from.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RouterHost.pointAt(app);
        // The active network is set to connected Wi-Fi, so the page finds itself online when it
        // asks the connectivity manager.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A new FakeDecoder for each test, so its playing flag and prepare count start clean; the
        // media interface is static, which is why tearDown restores JZMediaSystem.
        Jzvd.setMediaInterface(new FakeDecoder());
        // no player left current by an earlier test of this process
        JzvdMgr.setFirstFloor(null);
        JzvdMgr.setSecondFloor(null);
        // Reset together with the two floors, so the shared manager keeps no list position from an
        // earlier test.
        JZMediaManager.instance().positionInList = -1;
    }

    @After
    public void tearDown() {
        // Player state lives in static Jzvd fields shared by all tests of the process, so players
        // are released before the fake decoder is swapped out.
        Jzvd.releaseAllVideos();
        Jzvd.setMediaInterface(new JZMediaSystem());
    }

    /**
     * Polls a condition from the test thread. Each round advances the main looper by 50 ms, which
     * runs posted work such as FakeDecoder's onPrepared, then checks the condition, then sleeps 10
     * ms in real time so background network threads can progress. The budget is wall-clock time:
     * millis 10000 gives up after about 10 s of real time and returns false.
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

    /**
     * Returns an empty string rather than null when no player is current, so callers can call
     * contains() directly; a null URL becomes the text "null".
     */
    static String playing() {
        return JzvdMgr.getCurrentJzvd() == null ? "" : String.valueOf(JzvdMgr.getCurrentJzvd().jzDataSource.getCurrentUrl());
    }

    @Test
    public void feedLoadsPlaysTheCurrentVideoAndSwipeMovesPlayback() throws Exception {
        // Going through ARouter checks that the route path maps to the page. Robolectric only
        // records the intent, and the intent is then built into a real activity with its extras.
        ARouter.getInstance().build("/universal_video/VideoBigListActivity")
                .withString("catID", "31").withString("conID", "3311").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        VideoBigListActivity page = Robolectric.buildActivity(VideoBigListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.big_video_rv);

        // the server's feed from the tapped video on; the video on screen starts by itself
        assertTrue(runUntil(() -> playing().contains("/media/short/3101"), 10000));
        // The adapter is wrapped for headers and footers, so the inner adapter is read to count
        // only videos: two, from the tapped video on.
        assertEquals(2, ((RecyclerAdapterWithHF) list.getAdapter()).getAdapter().getItemCount());
        // auth_key= in the URL shows that the page plays the signed form of the address.
        assertTrue(playing(), playing().contains("auth_key="));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The player inside row 0 must itself be the current Jzvd, not just some player with the
        // same URL.
        assertSame(first.itemView.findViewById(R.id.short_video_player), JzvdMgr.getCurrentJzvd());
        com.jalrirex.host.Seen.png(list, "p3_1_feed");
        com.jalrirex.host.Seen.assertShown(first.itemView.findViewById(R.id.title_tv));
        assertTrue("no load-failed text over the playing video",
                ((cn.jzvd.JzvdStd) JzvdMgr.getCurrentJzvd()).mRetryLayout.getVisibility() != View.VISIBLE);

        // swipe up one page: the first stops, the next one plays
        list.smoothScrollToPosition(1);
        // smoothScrollToPosition only starts the animation; runUntil keeps idling the looper until
        // the scroll settles and playback moves to row 1.
        assertTrue(runUntil(() -> playing().contains("/media/short/3102"), 10000));
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertSame(second.itemView.findViewById(R.id.short_video_player), JzvdMgr.getCurrentJzvd());
    }

    /** A scroll that ends on the video already playing leaves it playing; it does not start again. */
    @Test
    public void aScrollEndingOnThePlayingVideoKeepsItPlaying() throws Exception {
        // An explicit intent skips the router, since this test only needs the page itself.
        Intent open = new Intent(app, VideoBigListActivity.class).putExtra("catID", "31").putExtra("conID", "3311");
        VideoBigListActivity page = Robolectric.buildActivity(VideoBigListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.big_video_rv);
        assertTrue(runUntil(() -> playing().contains("/media/short/3101"), 10000));
        // the decoder comes up: the video plays
        JZMediaManager.instance().prepare();
        assertTrue(runUntil(() -> JzvdMgr.getCurrentJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING, 5000));
        Jzvd current = JzvdMgr.getCurrentJzvd();

        // a flick back up at the top of the feed: the list does not move and comes to rest
        list.smoothScrollBy(0, -40);
        runUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 2000);
        runUntil(() -> false, 500);
        assertSame(current, JzvdMgr.getCurrentJzvd());
        assertEquals("the video plays on, not opened again", Jzvd.CURRENT_STATE_PLAYING, current.currentState);
    }

    /** Pulling down on the first video of the feed loads the newer ones in front of it. */
    @Test
    public void pullDownLoadsTheVideosBeforeTheFirst() throws Exception {
        // Content 3312 opens a feed whose only item plays 3102, which leaves the newer video to
        // arrive through the pull-down.
        Intent open = new Intent(app, VideoBigListActivity.class).putExtra("catID", "31").putExtra("conID", "3312");
        VideoBigListActivity page = Robolectric.buildActivity(VideoBigListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.big_video_rv);
        RecyclerView.Adapter items = ((RecyclerAdapterWithHF) list.getAdapter()).getAdapter();
        assertTrue(runUntil(() -> playing().contains("/media/short/3102"), 10000));
        assertEquals(1, items.getItemCount());

        ((PtrClassicFrameLayout) page.findViewById(R.id.big_video_ptr)).autoRefresh();
        assertTrue(runUntil(() -> items.getItemCount() == 2, 10000));
        // The new item goes in front of the shown one, so the list is scrolled to position 0 and
        // idled before its view holder is read; a row that is off screen has no view holder.
        list.scrollToPosition(0);
        runUntil(() -> false, 500);
        assertEquals("早市的清晨", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv)).getText().toString());
    }
}
