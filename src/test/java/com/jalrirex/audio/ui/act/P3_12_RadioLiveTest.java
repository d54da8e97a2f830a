/*
 * Drives the live-radio activity under Robolectric against the StandInServer, with a connected
 * Wi-Fi network set on the shadow ConnectivityManager before each page is built. Each test opens
 * channel FM101.2 by intent extras. It then pumps the main looper in polling loops bounded by
 * 10-second wall-clock deadlines, so replies handled off the main thread can post their results.
 * Commands to the audio service are read back as started-service intents queued on the shadow
 * application; a flag of 1 marks a play command. Draining that queue first lets later checks see
 * only new commands. Tests cover the channel list and bill, the replay hand-off, status broadcasts
 * from the service, switching channels by a new intent and by the previous button, and posting a
 * comment to the channel shown.
 */
package com.jalrirex.audio.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.audio.R;
import com.jalrirex.host.Seen;

import com.jalrirex.app.audioplayer.service.AudioPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.StandInServer;

/**
 * P3.12: live radio loads its channel list and plays the chosen channel's signed stream in the audio service;
 * its bill lists the day's programmes, and a past one opens the replay (P3.13).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_12_RadioLiveTest {

    @Test
    public void channelListLoadsAndTheChannelPlaysLive() throws Exception {
        // The server is started before the activity is built, because setup() below runs the
        // page's creation straight away.
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network must be set before the page exists; the replay test later switches to
        // mobile data to reach the other path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Category 192 under parent 191, content 6602 at index 1; the other channel, 6601, is
        // opened at index 0 by the tests below.
        Intent open = new Intent(app, AudioBroadcastActivity.class).putExtra("parent_catid", "191")
                .putExtra("catID", "192").putExtra("conID", "6602").putExtra("title", "浦江交通广播 FM101.2").putExtra("index", 1);
        // setup() takes the activity through create, start, resume and visible, so its loading is
        // already under way when the loop starts.
        AudioBroadcastActivity page = Robolectric.buildActivity(AudioBroadcastActivity.class, open).setup().get();

        // Each pass idles the main looper so posted callbacks run, then sleeps 10 ms so work on
        // other threads can progress; after 10 s the assertion below fails with the count reached.
        long end = System.currentTimeMillis() + 10000;
        while (page.itemList.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, page.itemList.size());
        // nextPlayCommand discards any started-service intent whose flag is not 1 until a play
        // command turns up.
        Intent play = nextPlayCommand(app);
        assertTrue("the live stream was handed to the audio service", play != null);
        assertEquals(AudioPlayService.class.getName(), play.getComponent().getClassName());
        // A missing isLiving extra reads as the default 0 and fails the check.
        assertEquals(1, play.getIntExtra("isLiving", 0));
        // The URL itself is the failure message; it must hold the channel's live path immediately
        // followed by an auth_key query.
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").contains("/media/live/fm1012.m3u8?auth_key="));
    
        Seen.png(page.getWindow().getDecorView(), "p3_12_radio");
        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        // findViewsWithText collects every view under broadcast_view whose text contains FM101.2,
        // shown or not.
        page.findViewById(R.id.broadcast_view).findViewsWithText(names, "FM101.2", View.FIND_VIEWS_WITH_TEXT);
        View name = null;
        // The last match with a visible rectangle on screen wins, so copies that are hidden or
        // scrolled away are ignored.
        for (View v : names) if (v.getGlobalVisibleRect(new android.graphics.Rect())) name = v;
        assertTrue("the channel's record names it", name != null);
        Seen.assertShown(name);

        // the channel list names each channel's programme on air
        page.findViewById(R.id.broadcast_list_layout).performClick();
        // Runs the work posted by the click so the popup is actually shown before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the channel list opens", page.listPopup != null && page.listPopup.isShowing());
        // The card's on-air name is looked up inside the popup's own content view, not the page.
        TextView onAir = page.listPopup.getContentView().findViewById(R.id.current_play_program_name_tv);
        assertTrue("the channel cards are listed", onAir != null);
        assertTrue("the cards name the programme on air: " + onAir.getText(),
                onAir.length() > 0 && !"暂无节目单".equals(onAir.getText().toString()));
        // Dismissed so only the bill popup is showing for the rest of the test.
        page.listPopup.dismiss();

        // The bill is loaded over the network before its popup appears, hence the polling loop on
        // billPopup below.
        page.findViewById(R.id.broadcast_replay_layout).performClick();
        end = System.currentTimeMillis() + 10000;
        while ((page.billPopup == null || !page.billPopup.isShowing()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the bill opens", page.billPopup != null && page.billPopup.isShowing());
        // One more idle lets the popup's content lay out before it is captured and searched.
        shadowOf(Looper.getMainLooper()).idle();
        View bill = page.billPopup.getContentView();
        Seen.png(bill, "p3_12_radio_bill");
        // yesterday's programmes are all over (today has none past in its first hours)
        android.support.v4.view.ViewPager days = bill.findViewById(R.id.view_pager);
        // count - 2 is the second-to-last day page; false skips the smooth scroll, so that page is
        // current at once.
        days.setCurrentItem(days.getAdapter().getCount() - 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> past = new java.util.ArrayList<>();
        // Rows of past programmes carry a 回放 label; the search covers every page the pager has
        // built.
        days.findViewsWithText(past, "回放", View.FIND_VIEWS_WITH_TEXT);
        View row = null;
        // As above, the last label with a visible rectangle is taken, which keeps out labels on
        // off-screen pages.
        for (View label : past) if (label.getGlobalVisibleRect(new android.graphics.Rect())) row = label;
        assertTrue("a past programme is shown", row != null);
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        Seen.assertShown(row.findViewById(R.id.title_tv));
        String title = ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        // performItemClick needs the row's adapter position and item id, which the list derives
        // from the row view.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // The item click starts the replay activity; the intent's title must match the row's
        // title.
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(title, replay.getStringExtra("title"));
    }

    @Test
    public void aResumeFromTheNotificationDoesNotStartTheStreamAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioBroadcastActivity page = openLive(app).get();
        // getNextStartedService removes each intent it returns, so the empty loop drains every
        // command sent while the page opened.
        while (shadowOf(app).getNextStartedService() != null) { } // the commands sent so far

        // the user resumes from the notification and the service reports it
        app.sendBroadcast(new Intent(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION).putExtra("url", page.playingUrl));
        // For the full 2 s every idle is followed by a check that no service start appeared, so a
        // delayed command also fails the test.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("no new play command", null, shadowOf(app).getNextStartedService());
            Thread.sleep(10);
        }
        assertTrue("the page shows it playing", page.playing);
    }

    @Test
    public void aPauseReportedByTheServiceIsShownWithoutSendingAnotherCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioBroadcastActivity page = openLive(app).get();
        while (shadowOf(app).getNextStartedService() != null) { } // the commands sent so far

        // the service lost audio focus and reports the pause
        app.sendBroadcast(new Intent(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION).putExtra("url", page.playingUrl)
                .putExtra("isLoseAudioFocus", true));
        // A single idle is enough, since registered receivers run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no command goes back to the service", null, shadowOf(app).getNextStartedService());
        assertFalse("the page shows it paused", page.playing);
    }

    @Test
    public void openingThePageAgainWithAnotherChannelPlaysThatChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AudioBroadcastActivity> controller = openLive(app);
        while (shadowOf(app).getNextStartedService() != null) { } // the commands sent so far

        // newIntent delivers a second intent to the running activity, here content 6601 at index
        // 0.
        controller.newIntent(new Intent(app, AudioBroadcastActivity.class).putExtra("parent_catid", "191")
                .putExtra("catID", "192").putExtra("conID", "6601").putExtra("title", "浦江新闻广播 FM97.5").putExtra("index", 0));
        // The new channel's play command is still awaited through nextPlayCommand, because the
        // earlier commands were drained above.
        Intent play = nextPlayCommand(app);
        assertTrue("the new channel was handed to the audio service", play != null);
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").contains("/media/live/fm975.m3u8?auth_key="));
    }

    @Test
    public void aCommentAfterSwitchingChannelGoesToTheChannelShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioBroadcastActivity page = openLive(app).get();
        // Posting a comment needs a signed-in user.
        com.jalrirex.p4.P4Support.signIn(com.jalrirex.p4.P4Support.DEMO_MOBILE, com.jalrirex.p4.P4Support.DEMO_PASSWORD);
        // the user opens the comment input on FM101.2 and closes it
        page.findViewById(R.id.rl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.commentPopup.dismiss();
        // then goes to the previous channel, FM97.5
        page.findViewById(R.id.broadcast_previous_layout).performClick();
        long end = System.currentTimeMillis() + 10000;
        // idleFor advances the looper's clock by 50 ms per pass, so delayed posts run too, not
        // only those already due.
        while (!"6601".equals(page.conId) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("6601", page.conId);
        // and comments there
        page.findViewById(R.id.rl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) page.commentPopup.getContentView().findViewById(R.id.v_b_edittext)).setText("好听的新闻台");
        page.commentPopup.getContentView().findViewById(R.id.send_comment_btn).performClick();
        // startForApp() returns the running server, whose state.comments list receives posted
        // comments.
        java.util.List<com.google.gson.JsonObject> comments = StandInServer.startForApp().state.comments;
        com.google.gson.JsonObject posted = null;
        end = System.currentTimeMillis() + 10000;
        while (posted == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The list is copied before iterating, because the server's threads may add to it
            // during the loop.
            for (com.google.gson.JsonObject c : new java.util.ArrayList<>(comments)) {
                if ("好听的新闻台".equals(c.get("content").getAsString())) posted = c;
            }
            Thread.sleep(10);
        }
        assertTrue("the comment was posted", posted != null);
        // Removed before the final assertion, so the cleanup still happens if that assertion
        // fails.
        comments.remove(posted); // the server's state outlives the test
        // The comment must carry the channel on screen, 6601, not the first channel's 6602.
        assertEquals("6601", posted.get("contentid").getAsString());
    }

    /** The next play command (flag 1) the app hands to the audio service, or null after 10 s. */
    static Intent nextPlayCommand(Application app) throws InterruptedException {
        // Each pass pops at most one started-service intent; intents with another flag are dropped
        // and not put back, and null is returned once 10 s have passed.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getIntExtra("flag", 0) == 1) return next;
            Thread.sleep(10);
        }
        return null;
    }

    /** Opens channel FM101.2 on Wi-Fi and waits until its stream was handed to the audio service. */
    private static ActivityController<AudioBroadcastActivity> openLive(Application app) throws Exception {
        StandInServer.startForApp();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent open = new Intent(app, AudioBroadcastActivity.class).putExtra("parent_catid", "191")
                .putExtra("catID", "192").putExtra("conID", "6602").putExtra("title", "浦江交通广播 FM101.2").putExtra("index", 1);
        ActivityController<AudioBroadcastActivity> controller = Robolectric.buildActivity(AudioBroadcastActivity.class, open).setup();
        AudioBroadcastActivity page = controller.get();
        long end = System.currentTimeMillis() + 10000;
        // A non-empty playingUrl marks the stream as handed over; it must not be null from the
        // start, since isEmpty is called before any reply arrives.
        while (page.playingUrl.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the live stream was handed to the audio service", !page.playingUrl.isEmpty());
        return controller;
    }
}
