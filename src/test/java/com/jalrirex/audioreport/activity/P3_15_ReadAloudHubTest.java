/*
 * Covers the read-aloud hub in three steps. A news article's listen control is followed to the
 * hub, which plays the article's reading; the audio service is then run on that command until the
 * hub's button shows pause. A favourite is added, taken back and added again in the hub. A radio
 * card's schedule is opened, and its live row keeps the same station. Shared helpers wait for the
 * next started activity or audio-service start, wait until the HTTP client is idle, and set a
 * connected Wi-Fi network.
 */
package com.jalrirex.audioreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.audio.bill.AudioBillPopupWindow;
import com.jalrirex.audioreport.model.SpeechClassifyBean;
import com.jalrirex.audioreport.view.AudioReportBroadcastView;
import com.jalrirex.audioreport.view.AudioReportView;
import com.jalrirex.host.Seen;
import com.jalrirex.news.activity.TxtImgRefreshCopyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.zhy.http.okhttp.OkHttpUtils;

import standin.server.StandInServer;

/**
 * P3.15: a news article with a reading (mp3_url) shows 听新闻; a tap on it opens the read-aloud
 * hub on the article's category, which plays the article's reading in the audio service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_15_ReadAloudHubTest {

    /** The next activity started, or with service the next start of the audio service (the article's casting service starts too). */
    private static Intent next(Application app, boolean service) throws InterruptedException {
        Intent started = null;
        // At most 500 passes of 10 ms plus idle time; null is returned if nothing arrives.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity();
            // Starts of other service classes are consumed and discarded, so the loop goes on to
            // the next one.
            if (service && started != null && !AudioPlayService.class.getName().equals(started.getComponent().getClassName())) started = null;
            Thread.sleep(10);
        }
        return started;
    }

    /** Runs the main looper until the app's client has no request left and every reply has been handled. */
    private static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The quiet counter resets whenever a call is running or queued; three quiet passes in a
        // row end the loop, and it also stops after 1000 passes without failing.
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    private static void onWifi(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void listenOnANewsArticleOpensTheHubThatPlaysItsReading() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        com.jalrirex.host.ServiceHost.bindable(app, com.syvorix.service.ClingUpnpService.class);
        onWifi(app);
        // the 新闻 channel's row of the seeded article 2003, opened as the home list opens it
        ContentStruct row = new ContentStruct();
        // The row carries only category, id and content type, which openContent uses to pick the
        // activity; the test expects TxtImgRefreshCopyActivity.
        row.setCatid("11");
        row.setId("2003");
        row.setContenttype("2");
        JumpUtils.openContent(app, row, "首页", "");
        Intent open = next(app, false);
        assertEquals(TxtImgRefreshCopyActivity.class.getName(), open.getComponent().getClassName());
        TxtImgRefreshCopyActivity article = Robolectric.buildActivity(TxtImgRefreshCopyActivity.class, open).setup().get();
        View listen = article.findViewById(com.jalrirex.news.R.id.news_listen_audio_layout);
        // Waits up to about 5 s for the listen control to appear; if it never does, the text check
        // below fails.
        for (int i = 0; i < 500 && !listen.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the host's web view renders nothing: it tells the page that the body has loaded, as a device's does
        android.webkit.WebView body = article.findViewById(com.jalrirex.news.R.id.wv);
        // The page is told loading finished with a null URL, and the 200 ms idle runs what it
        // posts in response.
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Seen.png(listen, "p3_15_article_listen");
        // assertTextShown returns the view showing 听新闻, which is then tapped.
        Seen.tap(Seen.assertTextShown(listen, "听新闻"));

        Intent hub = next(app, false);
        assertEquals(AudioReportActivity.class.getName(), hub.getComponent().getClassName());
        AudioReportActivity page = Robolectric.buildActivity(AudioReportActivity.class, hub).setup().get();
        // the hub plays the article it was opened on
        Intent play = next(app, true);
        assertNotNull("the audio service was started", play);
        String url = play.getStringExtra("url");
        assertTrue(url, url.contains("/media/audio/2003.mp3"));
        shadowOf(Looper.getMainLooper()).idle();
        Seen.assertTextShown(page.getWindow().getDecorView(), "社区食堂开进老旧小区");

        // the service plays it and the hub's play button turns to pause
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // The hub's play intent is delivered to a real service instance with flags 0 and start id
        // 1.
        ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, play).create().startCommand(0, 1);
        Field timer = AudioPlayService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(service.get())).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        AudioReportView tab = null;
        // The last AudioReportView among the hub's pages holds the play button.
        for (View v : page.pageViews) if (v instanceof AudioReportView) tab = (AudioReportView) v;
        ImageView button = tab.findViewById(com.jalrirex.news.R.id.broadcast_play_img);
        // The button's drawable must have been created from the pause icon resource.
        assertEquals(com.jalrirex.news.R.drawable.main_audio_icon_audio_pause,
                shadowOf(button.getDrawable()).getCreatedFromResId());
        Seen.assertShown(button);
        Seen.png(page.getWindow().getDecorView(), "p3_15_read_aloud");
        // Destroys the service built here, so it does not run past the test.
        service.destroy();
    }

    @Test
    public void aFavouriteTakenBackInTheHubCanBeAddedAgain() throws Exception {
        StandInServer server = StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        onWifi(app);
        // the seed account (users.json), whose id serves as its auth; article 2003 not yet among its favourites
        UserInfo user = new UserInfo();
        user.setUserid("1");
        user.setAuth("1");
        UserSession.saveUserInfo(user);
        // Removes 2003 if an earlier run left it, so the first tap is always an add.
        Map<String, Long> favourites = server.state.favourites.get("1");
        if (favourites != null) favourites.remove("2003");

        Intent hub = new Intent(app, AudioReportActivity.class).putExtra("cat_id", "11").putExtra("id", "2003");
        AudioReportActivity page = Robolectric.buildActivity(AudioReportActivity.class, hub).setup().get();
        // Waits for the hub's loading requests, so the favourite state is known before the first
        // tap.
        settle();
        assertEquals("2003", page.itemId);
        View collect = page.findViewById(com.jalrirex.news.R.id.img_like);

        // add, take back, add again: each tap waits for its reply
        collect.performClick();
        settle();
        assertTrue("added", server.state.favourites.get("1").containsKey("2003"));
        collect.performClick();
        settle();
        assertTrue("taken back", !server.state.favourites.get("1").containsKey("2003"));
        collect.performClick();
        settle();
        assertTrue("added again", server.state.favourites.get("1").containsKey("2003"));
    }

    @Test
    public void theLiveEntryOfARadioScheduleKeepsPlayingTheStationOnItsCard() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app);
        // the stand-in's bill spreads its 7 programmes over the day, so the one on air is row
        // (time of day) / (day / 7); the station is the card whose index differs from that row
        Calendar now = Calendar.getInstance();
        // Seconds since local midnight, 0 to 86399.
        long secondOfDay = now.get(Calendar.HOUR_OF_DAY) * 3600L + now.get(Calendar.MINUTE) * 60L + now.get(Calendar.SECOND);
        // Each slot is 86400 / 7 = 12342 s, so row 1 covers 12342 to 24683 s. At 10:00 the row is
        // 36000 / 12342 = 2, which gives 6602; only while row 1 is on air is 6601 chosen.
        String station = secondOfDay / (86400L / 7) == 1 ? "6601" : "6602";

        // A bare activity hosts the view, so no hub page is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioReportBroadcastView radio = new AudioReportBroadcastView(host);
        host.setContentView(radio);
        List<BaseBean> played = new ArrayList<>();
        // Records every item the view reports, so the last entry is the station now playing.
        radio.setOnItemChangeListener(played::add);
        SpeechClassifyBean fm = new SpeechClassifyBean();
        fm.setType("fmlive");
        // The value joins category 192 and the station id with ;;.
        fm.setValue("192;;" + station);
        radio.setData(fm);
        settle();
        assertTrue("the station's card is played", !played.isEmpty());
        assertEquals(station, ((LiveItemStruct) played.get(played.size() - 1)).getId());

        radio.findViewById(com.jalrirex.news.R.id.broadcast_replay_layout).performClick();
        settle();
        // playBillPopup is private, so it is read by reflection.
        Field popup = AudioReportBroadcastView.class.getDeclaredField("playBillPopup");
        popup.setAccessible(true);
        AudioBillPopupWindow bill = (AudioBillPopupWindow) popup.get(radio);
        assertTrue("the schedule opens", bill != null && bill.isShowing());
        // today's page, and on it the programme on air
        android.support.v4.view.ViewPager days = bill.getContentView().findViewById(com.jalrirex.news.R.id.view_pager);
        // The last page of the pager is today's.
        days.setCurrentItem(days.getAdapter().getCount() - 1, false);
        // the page scrolls its list to the programme on air 200 ms after it is filled
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        ArrayList<View> labels = new ArrayList<>();
        days.findViewsWithText(labels, "LIVE", View.FIND_VIEWS_WITH_TEXT);
        View row = null;
        // A LIVE label counts only if it is shown and has a visible rectangle on screen; the last
        // such label wins.
        for (View label : labels) if (label.isShown() && label.getGlobalVisibleRect(new android.graphics.Rect())) row = label;
        assertTrue("the programme on air is listed", row != null);
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        // The click on the live row must close the bill and report the same station again.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the schedule closes", !bill.isShowing());
        assertEquals("the same station plays live", station, ((LiveItemStruct) played.get(played.size() - 1)).getId());
    }
}
