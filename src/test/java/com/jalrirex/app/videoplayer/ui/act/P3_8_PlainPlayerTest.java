/*
 * Opens the plain VideoPlayerActivity with an unsigned path and checks that the address it plays
 * has been signed by the server. Wi-Fi is set through the connectivity shadow before the page
 * opens. The page's platform VideoView is read by reflection. The main looper is then idled until
 * that view has a URI or 10 seconds pass. The player and its back button must be shown.
 */
package com.jalrirex.app.videoplayer.ui.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.VideoView;


import com.jalrirex.app.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** P3.8: the plain player resolves a video address through the server and plays it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_8_PlainPlayerTest {

    @Test
    public void playsTheSignedAddressOfAnAttachment() throws Exception {
        // The server is started before the page opens, so its requests can be answered.
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The path carries no auth_key; the signed form is expected to come back from the server.
        Intent open = new Intent(app, VideoPlayerActivity.class).putExtra("path", "/media/vod/3302.mp4");
        VideoPlayerActivity page = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        // The custom player keeps the platform VideoView in a private field named videoView.
        Field videoViewField = page.videoView.getClass().getDeclaredField("videoView");
        videoViewField.setAccessible(true);
        VideoView surface = (VideoView) videoViewField.get(page.videoView);
        String uri = null;
        long end = System.currentTimeMillis() + 10000;
        // idle() runs only tasks already due; the 10 ms sleep gives the server's threads time to
        // post their reply.
        while (uri == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            uri = shadowOf(surface).getVideoURIString();
            Thread.sleep(10);
        }
        // The message is the URI itself, or "null" if none was set in time.
        assertTrue(String.valueOf(uri), uri != null && uri.contains("/media/vod/3302.mp4?auth_key="));
        com.jalrirex.host.Seen.png(page.videoView, "p3_8_plain_player");
        com.jalrirex.host.Seen.assertShown(page.videoView);
        com.jalrirex.host.Seen.assertShown(page.findViewById(R.id.tv_back));
    }
}
