/*
 * Checks the fallback from one-tap login: with no user signed in and the server config's
 * default_login_type set to "2", a tap on the Mine page's login entry must open LoginActivity,
 * which then hides its verification entry, shows its code-login form and leaves the user signed
 * out. The test changes two pieces of shared state, the server config's keys object and the static
 * AppConstants.PageCounters.pageNumber, and restore() puts both back after each test so that later
 * tests see the original values.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.ui.act.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.*;

/**
 * P4.6: the server offers one-tap login (default_login_type 2), but the JVerification stand-in
 * reports the service is not available: from the app's start, the Mine page's login entry opens
 * the login hub, which hides its one-tap entry and shows its own SMS-code form.
 */
@RunWith(RobolectricTestRunner.class)
public class P4_6_OneTapFallbackTest extends P1JobTestBase {

    /**
     * The config value as it was before the test wrote "2"; it stays null if the test fails before
     * reading it, and then restore() leaves the config untouched.
     */
    private String loginType;
    /**
     * Read when JUnit creates the test instance, which happens before the test method runs, so
     * this is the counter's value before launchMain() changes it.
     */
    private final int pageNumber = AppConstants.PageCounters.pageNumber;

    @After
    public void restore() throws Exception {
        if (loginType != null) keys().addProperty("default_login_type", loginType);
        AppConstants.PageCounters.pageNumber = pageNumber;
    }

    private static JsonObject keys() throws Exception {
        // getAsJsonObject returns the object held inside the config, so addProperty on the result
        // edits the server's config in place rather than a copy.
        return StandInServer.startForApp().state.config.getAsJsonObject("keys");
    }

    @Test
    public void p4_6_oneTapNotAvailable_ownLoginForm() throws Exception {
        UserSession.clear();
        // Saved before the overwrite so that restore() can write back the original type.
        loginType = keys().get("default_login_type").getAsString();
        keys().addProperty("default_login_type", "2");
        MainActivity main = launchMain();
        // Launching the main screen is expected to leave the static counter at 2; this is why the
        // field above keeps the old value for restore().
        assertEquals(2, AppConstants.PageCounters.pageNumber);

        main.viewPager.setCurrentItem(main.minePageIndex);
        // The Mine page's views are inflated only after the pager moves to it, so the test waits
        // before it looks up the not-signed-in layout.
        runUntil(() -> main.findViewById(com.jalrirex.main.R.id.unlogin_layout) != null, 3000);
        main.findViewById(com.jalrirex.main.R.id.unlogin_layout).performClick();
        // Robolectric records the started intent instead of starting the activity, so the test
        // builds LoginActivity from this intent itself.
        Intent login = waitStarted(3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Lets the looper run for 500 ms, because the condition is never true; this gives the
        // one-tap availability check time to report back before visibilities are read.
        runUntil(() -> false, 500);
        assertEquals(View.GONE, a.findViewById(com.jalrirex.app.user.R.id.verification_login_tv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(com.jalrirex.app.user.R.id.layout_code_login).getVisibility());
        assertFalse(UserSession.isLogin());
    }
}
