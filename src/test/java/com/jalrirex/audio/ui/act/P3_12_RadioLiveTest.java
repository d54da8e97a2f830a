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

import com.jalrirex.app.audioplayer.service.AudioPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.StandInServer;

/** P3.12: live radio loads its channel list and plays the chosen channel's signed stream in the audio service. */
@RunWith(RobolectricTestRunner.class)
public class P3_12_RadioLiveTest {

    @Test
    public void channelListLoadsAndTheChannelPlaysLive() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent open = new Intent(app, AudioBroadcastActivity.class).putExtra("parent_catid", "191")
                .putExtra("catID", "192").putExtra("conID", "6602").putExtra("title", "浦江交通广播 FM101.2").putExtra("index", 1);
        AudioBroadcastActivity page = Robolectric.buildActivity(AudioBroadcastActivity.class, open).setup().get();

        long end = System.currentTimeMillis() + 10000;
        while (page.itemList.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, page.itemList.size());
        Intent play = null;
        end = System.currentTimeMillis() + 10000;
        while (play == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getIntExtra("flag", 0) == 1) play = next;
            Thread.sleep(10);
        }
        assertTrue("the live stream was handed to the audio service", play != null);
        assertEquals(AudioPlayService.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("isLiving", 0));
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").contains("/media/live/fm1012.m3u8?auth_key="));
    }
}
