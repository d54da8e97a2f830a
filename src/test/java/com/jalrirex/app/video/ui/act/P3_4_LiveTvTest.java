/*
 * Checks the live TV pages under Robolectric, using the app, open, runUntil, playing, surface and
 * channel members of ZbTestBase. The first test builds a LiveListView inside a bare activity and
 * loads it from a live_list menu. It then clicks the row found by its channel title and follows
 * the started intent into VideoZBActivity to check the signed stream and the prepared player. The
 * event tests open contents 5701 and 5702 of column 57 to check the countdown and the stream
 * request that follows it, and the live-over label with no stream. row and shows search the view
 * tree for a list row by its exact text.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.ui.view.video.LiveListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** P3.4: watch live TV from the live list; an event live counts down to its start or shows that it is over. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_4_LiveTvTest extends ZbTestBase {

    @Test
    public void channelFromTheLiveListPlaysItsSignedLiveStream() throws Exception {
        // A plain AppCompatActivity hosts the list view, so the list is tested outside its usual
        // parent page.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveListView list = new LiveListView(host, "live");
        host.setContentView(list);
        // The menu's jump carries switch type live_list and value 50; the rows appear only after a
        // wait, so loadFromMenu fills the list asynchronously.
        Block.MenusEntity menu = new Block.MenusEntity();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("live_list");
        jump.setSwitch_value("50");
        menu.setJump(jump);
        list.loadFromMenu(menu);
        // A one-element array lets the lambda hand out the row it found, since a lambda can only
        // capture effectively final locals.
        View[] item = new View[1];
        assertTrue("the TV channels are listed", runUntil(() -> (item[0] = row(list, "浦江综合频道")) != null, 10000));
        item[0].performClick();

        // The click only records the intent, and open then builds it into the real page.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoZBActivity.class.getName(), started.getComponent().getClassName());
        VideoZBActivity page = open(started);
        assertTrue("the live address was signed and set", runUntil(() -> {
            String uri = playing(page);
            return uri != null && uri.contains("/media/live/tv1.m3u8?auth_key=");
        }, 10000));
        assertEquals("浦江综合频道", page.content.getTitle());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View screen = page.getWindow().getDecorView();
        com.jalrirex.host.Seen.png(screen, "p3_4_live_tv");
        com.jalrirex.host.Seen.assertTextShown(screen, "浦江综合频道");

        // The surface's prepared listener is fired by hand with a blank MediaPlayer, since nothing
        // is decoded here; the page starts playback from it.
        shadowOf(surface(page)).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue("the player plays once prepared", page.videoView.isPlaying());
        assertEquals(View.VISIBLE, page.zbHfText.getVisibility());
    }

    @Test
    public void eventLiveCountsDownThenStarts() throws Exception {
        VideoZBActivity page = open(channel("57", "5701"));
        // Before the start, the not-started layout shows the start time and then a countdown, and
        // no stream URI is set.
        assertTrue(runUntil(() -> page.notStartLayout.getVisibility() == View.VISIBLE, 10000));
        assertTrue(page.liveTimeText.getText().toString().startsWith("直播时间："));
        assertTrue(runUntil(() -> page.countdownText.getText().toString().startsWith("距开播还剩："), 5000));
        assertNull("nothing plays before the start", playing(page));
        // A wait of at most 10 s for the stream means the countdown must reach its end within that
        // time and then request the signed event address.
        assertTrue("at the start the live stream is requested", runUntil(() -> {
            String uri = playing(page);
            return uri != null && uri.contains("/media/live/event5701.m3u8?auth_key=");
        }, 10000));
        assertEquals(View.GONE, page.notStartLayout.getVisibility());
    }

    @Test
    public void finishedEventLiveShowsLiveOver() throws Exception {
        VideoZBActivity page = open(channel("57", "5702"));
        assertTrue(runUntil(() -> page.liveOverText.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, page.notStartLayout.getVisibility());
        assertEquals(View.VISIBLE, page.liveLayout.getVisibility());
        // Idles half a second with a condition that is never true, so a late stream request would
        // have time to show up before the check that none was made.
        runUntil(() -> false, 500);
        assertNull("no stream is requested", playing(page));
    }

    /** The list row (recycler child) that shows the text. */
    static View row(View view, String text) {
        // Only direct children of a RecyclerView count as rows, and the whole row is returned
        // rather than the TextView inside it.
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
            }
        }
        // Otherwise every child group is searched depth-first and the first row found wins; a
        // RecyclerView with no matching row is searched through its children too, so nested lists
        // are reached.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * True if this view or any descendant is a TextView whose text equals the string exactly;
     * views of any other kind give false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
