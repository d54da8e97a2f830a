package com.jalrirex.app.video.ui.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.VideoView;

import com.syvorix.service.ClingUpnpService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Shared set-up of the live TV tests (P3.4, P3.5): server, router, Wi-Fi, and the player's surface. */
abstract class ZbTestBase {

    Application app;
    /** The pages a test opened: closed after it, so that their timers post nothing into the next test. */
    final java.util.List<org.robolectric.android.controller.ActivityController<VideoZBActivity>> opened = new java.util.ArrayList<>();

    @After
    public void closePages() {
        for (org.robolectric.android.controller.ActivityController<VideoZBActivity> page : opened) page.pause().stop().destroy();
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the host binds the casting service that the screen's cast panel asks for
        com.jalrirex.host.ServiceHost.bindable(app, ClingUpnpService.class);
    }

    /** Runs the main looper (and waits for the server's replies) until the condition holds. */
    static boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Opens the live screen with the extras a channel list sends. */
    VideoZBActivity open(Intent intent) {
        opened.add(Robolectric.buildActivity(VideoZBActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    Intent channel(String catId, String conId) {
        return new Intent(app, VideoZBActivity.class).putExtra("catID", catId).putExtra("conID", conId);
    }

    /** The platform VideoView inside the screen's player. */
    static VideoView surface(VideoZBActivity page) throws Exception {
        Field videoViewField = page.videoView.getClass().getDeclaredField("videoView");
        videoViewField.setAccessible(true);
        return (VideoView) videoViewField.get(page.videoView);
    }

    static String playing(VideoZBActivity page) throws Exception {
        return shadowOf(surface(page)).getVideoURIString();
    }
}
