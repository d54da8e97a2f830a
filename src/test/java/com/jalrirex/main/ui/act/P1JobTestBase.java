/*
 * Gives the P1 job tests under Robolectric a common base: before each test it starts
 * StandInServer, points the router host at the application and clears any signed-in user. runUntil
 * is the core wait loop, and waitStarted and launchMain build on it. launchMain first runs
 * fetchConfig, which launches WelcomeActivity with privacy agreed and blocks until this run's
 * config is saved and the background writes have ended, so MainActivity starts from fresh config.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.CustomApplication;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.RouteTable;
import com.jalrirex.app.common.receiver.ServiceBroadcastRecevier;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.main.R;
import com.jalrirex.main.privacy.PrivacyPrefs;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.LivePageFragment;
import com.jalrirex.main.ui.fragment.MinePageFragment;
import com.jalrirex.main.ui.fragment.ServicePageFragment;
import com.jalrirex.main.ui.fragment.VideoPageFragment;
import com.jalrirex.main.util.preferences.UpdateInfoPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import core.util.base.Logger;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the P1 job tests: the stand-in server, the looper, the app's start. */
public abstract class P1JobTestBase {

    /**
     * Set in setUp; nextStarted and launchWelcome read it, so they need setUp to have run first.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        // a fresh start: nobody signed in (UserSession keeps an earlier test's sign-in in a static)
        com.jalrirex.app.common.util.UserSession.clear();

    }

    /** Runs the main looper (and waits for the server's replies) until the condition holds. */
    static boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock on by 50 ms and runs whatever falls
            // due, while the sleep below gives real background threads wall time to deliver
            // replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        // On timeout it returns false instead of throwing, so each caller decides whether that is
        // a failure: fetchConfig asserts it, while waitStarted and launchMain ignore it.
        return false;
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    Intent waitStarted(long millis) throws Exception {
        // A one-element array lets the lambda store the intent, since it may capture only
        // effectively final locals. Each nextStarted call removes an intent from the queue, so the
        // first non-null one must be kept here.
        final Intent[] found = new Intent[1];
        runUntil(() -> (found[0] = nextStarted()) != null, millis);
        return found[0];
    }

    WelcomeActivity launchWelcome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WelcomeActivity.class);
        // setup() drives the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    /** Saves the server's config the way the welcome screen does. */
    void fetchConfig() throws Exception {
        PrivacyPrefs.setAgreed(true);
        // the saved config outlives the test that wrote it: wait for this launch's own copy
        core.util.base.PrefsStore.deleteFile(com.jalrirex.app.common.params.AppConstants.mainColumnDir + "sys");
        WelcomeActivity welcome = launchWelcome();
        assertTrue(runUntil(() -> SystemInfoHelper.readSavedInfo() != null, 10000));
        // SystemInfoApplyTask writes the same file again in the background: wait until it has ended
        java.util.concurrent.CountDownLatch saved = new java.util.concurrent.CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countDown runs only after
        // every task queued before it has finished; the wait gives up after 10 seconds.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        assertTrue(saved.await(10, java.util.concurrent.TimeUnit.SECONDS));
        welcome.finish();
        // Removes the activity intent the welcome screen started, so a later nextStarted or
        // waitStarted does not pick it up.
        nextStarted();
    }

    MainActivity launchMain() throws Exception {
        fetchConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("mWapUrl", "")).setup().get();
        // The condition is never true, so this just runs the looper for about 1.5 seconds, letting
        // the main screen's start-up requests settle.
        runUntil(() -> false, 1500);
        return main;
    }
}
