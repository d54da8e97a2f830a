package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.model.user.UserInfo;

import com.syvorix.service.ClingUpnpService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** The video pages' host: the stand-in server, the router, the network and the signed-in user. */
final class VideoHost {
    final StandInServer server;
    final Application app;

    VideoHost() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        UserSession.clear();
        // the play-position records are one shared instance: let it open this test's database
        ChannelRecordManager.getInstance(app).close();
        network(ConnectivityManager.TYPE_WIFI);
        // the pages bind the casting service (DLNAView); the host creates no bound services itself
        com.jalrirex.host.ServiceHost.bindable(app, ClingUpnpService.class);
    }

    void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Signs the seed account in (users.json) with a token the server issued. */
    void signIn() {
        UserInfo info = new UserInfo();
        info.setUserid("1");
        info.setAuth(server.state.login(server.state.users.get("1")));
        info.setNickname("演示用户");
        UserSession.saveUserInfo(info);
    }

    /** Opens a switch type and value the way a list item does, and starts the routed page. */
    <T extends Activity> T open(Class<T> page, String switchType, String values) {
        return start(page, switchType, values).get();
    }

    <T extends Activity> ActivityController<T> start(Class<T> page, String switchType, String values) {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type(switchType);
        jump.setSwitch_value(values);
        JumpUtils.openJump(app, jump, false, "", "", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route starts a page", started);
        return Robolectric.buildActivity(page, started).setup();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** A view the page keeps to itself. */
    @SuppressWarnings("unchecked")
    static <V> V field(Object page, String name) throws Exception {
        java.lang.reflect.Field f = page.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (V) f.get(page);
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
