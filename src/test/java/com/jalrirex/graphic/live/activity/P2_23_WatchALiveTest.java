package com.jalrirex.graphic.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.base.model.JumpModel;
import com.syvorix.service.ClingUpnpService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** P2.23: a graphic live opened by its switch type loads from the server and shows as running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_23_WatchALiveTest {

    private ActivityController<TwLiveDetailActivity> screen;

    @After
    public void leaveTheLive() {
        // Its onDestroy stops the polls and closes the shared live-room socket.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void liveLoadsAndShowsRunning() throws Exception {
        StandInServer.startForApp();
        // The host binds no service by itself: hand the page's casting panel its service.
        com.jalrirex.host.ServiceHost.bindable(RuntimeEnvironment.getApplication(), ClingUpnpService.class);
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive");
        jump.setSwitch_value("601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveDetailActivity.class).putExtra("jump", jump);
        screen = Robolectric.buildActivity(TwLiveDetailActivity.class, intent).setup();
        TwLiveDetailActivity page = screen.get();
        long end = System.currentTimeMillis() + 10000;
        while (page.liveInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page.liveInfo);
        assertEquals("马拉松赛事图文直播", page.liveInfo.getTitle());
        assertEquals(2, TwLiveDetailActivity.getLiveStatus(page.liveInfo));
        // on screen: the live's title and its timeline's first entry (P2.24)
        android.widget.TextView title = page.findViewById(com.jalrirex.graphic.live.R.id.title_tv);
        android.support.v7.widget.RecyclerView timeline = page.findViewById(com.jalrirex.graphic.live.R.id.news_rv);
        assertTrue(com.jalrirex.news.P2Host.until(() -> timeline.getChildCount() > 0));
        Seen.png(title, "p2_23_live");
        assertEquals("马拉松赛事图文直播", title.getText().toString());
        Seen.assertShown(title);
        Seen.assertShown(timeline.getChildAt(0));

        // an entry's audio: its play bar shows above the timeline, which keeps its room (P2.24)
        com.jalrirex.app.common.model.MoreLiveListItem audio = new com.jalrirex.app.common.model.MoreLiveListItem();
        audio.setAudio("http://localhost/upload/files/news.mp3");
        page.onItemPlay(audio);
        page.findViewById(com.jalrirex.graphic.live.R.id.voice_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Seen.assertShown(page.findViewById(com.jalrirex.graphic.live.R.id.voice_play_btn));
        Seen.assertShown(timeline.getChildAt(0));
    }
}
