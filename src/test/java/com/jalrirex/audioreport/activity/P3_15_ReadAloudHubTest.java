package com.jalrirex.audioreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.audioreport.view.AudioReportView;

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
import java.util.List;

import standin.server.StandInServer;

/**
 * P3.15: the read-aloud hub, opened by its route as the article page's listen entry opens it,
 * lists the category's audio items; an item tapped in its playlist plays in the audio service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_15_ReadAloudHubTest {

    private static Intent nextService(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void categoryTabListsItsAudioAndPlaysTheTappedItem() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the jump the article page's listen entry makes: category;;content
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("audio_broadcast");
        jump.setSwitch_value("40;;4401");
        JumpUtils.openJump(app, jump, false, "", "", null);
        Intent open = null;
        for (int i = 0; i < 300 && open == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(AudioReportActivity.class.getName(), open.getComponent().getClassName());
        AudioReportActivity page = Robolectric.buildActivity(AudioReportActivity.class, open).setup().get();

        // the hub plays the item it was opened on
        Intent first = nextService(app);
        assertNotNull("the audio service was started", first);
        assertTrue(first.getStringExtra("url"), first.getStringExtra("url").contains("/media/audio/4001.mp3"));
        Field items = AudioReportView.class.getDeclaredField("items");
        items.setAccessible(true);
        AudioReportView tab = null;
        for (View v : page.pageViews) if (v instanceof AudioReportView) tab = (AudioReportView) v;
        List<String> titles = new ArrayList<>();
        for (BaseBean b : (List<BaseBean>) items.get(tab)) titles.add(((ContentStruct) b).getTitle());
        assertTrue(titles.toString(), titles.contains("早间新闻播报") && titles.contains("天气与出行"));
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(rows, titles.get(0), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the first item's card shows its title", !rows.isEmpty());
        com.jalrirex.host.Seen.assertShown(rows.get(0));

        // the playlist button opens the list of the tab's items; a tap on the second plays it
        tab.findViewById(com.jalrirex.news.R.id.broadcast_list_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field popupField = AudioReportView.class.getDeclaredField("playlistPopup");
        popupField.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) popupField.get(tab);
        assertTrue("the playlist opens", popup != null && popup.isShowing());
        com.jalrirex.host.Seen.png(popup.getContentView(), "p3_15_playlist");
        java.util.ArrayList<View> listed = new java.util.ArrayList<>();
        popup.getContentView().findViewsWithText(listed, "天气与出行", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the playlist lists the tab's items", !listed.isEmpty());
        com.jalrirex.host.Seen.assertShown(listed.get(0));
        ListView list = popup.getContentView().findViewById(com.jalrirex.news.R.id.main_audio_report_list_view);
        View row = listed.get(0);
        while (row.getParent() != list) row = (View) row.getParent();
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));

        Intent play = nextService(app);
        assertNotNull("the tapped item is sent to the audio service", play);
        assertEquals(AudioPlayService.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("flag", 0));
        String url = play.getStringExtra("url");
        assertTrue(url, url.contains("/media/audio/4002.mp3"));

        // the service plays it and the hub's play button turns to pause
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, play).create().startCommand(0, 1);
        Field timer = AudioPlayService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(service.get())).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView button = tab.findViewById(com.jalrirex.news.R.id.broadcast_play_img);
        assertEquals(com.jalrirex.news.R.drawable.main_audio_icon_audio_pause,
                shadowOf(button.getDrawable()).getCreatedFromResId());
        com.jalrirex.host.Seen.assertShown(button);
        com.jalrirex.host.Seen.png(page.getWindow().getDecorView(), "p3_15_read_aloud");
        service.destroy();
    }
}
