/*
 * Starts WelcomeActivity the way the launcher does, clicks the policy title in the privacy dialog
 * it shows, and follows the resulting intent into TxtImgNewActivityNoBase. setUp starts the server
 * and points RouterHost at the application before each test, and closeDialog dismisses the dialog
 * and idles the main looper afterward. The test checks three things: the intent's title extra
 * appears in the dialog's text, the same title becomes the page header, and the intent's url extra
 * is the URL the page's WebView last loaded.
 */
package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.host.RouterHost;
import com.jalrirex.main.ui.act.WelcomeActivity;
import com.jalrirex.news.P2Host;
import com.jalrirex.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** P2.14: before start-up, the policy's title in the privacy dialog opens the policy page, which loads it. */
@RunWith(RobolectricTestRunner.class)
public class P2_14_PrivacyPolicyPageTest {

    private Application app;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        RouterHost.pointAt(app);
    }

    @After
    public void closeDialog() {
        // Its dismiss listener, run by the main looper, clears the app's "dialog shown" flag.
        if (dialog != null) dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void policyTitleOpensThePolicyPage() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity.class);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // getLatestDialog returns the last dialog shown, which here is the one WelcomeActivity
        // showed during setup().
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_policy_tv).performClick();

        // P2Host.started() supplies the intent the click started, and the class check confirms it
        // targets the policy page before that page is built from it.
        Intent intent = P2Host.started();
        assertEquals(TxtImgNewActivityNoBase.class.getName(), intent.getComponent().getClassName());
        TxtImgNewActivityNoBase page = Robolectric.buildActivity(TxtImgNewActivityNoBase.class, intent).setup().get();
        // The title is read from the intent rather than written out, so the checks hold for
        // whatever policy title the dialog shows.
        String title = intent.getStringExtra("title");
        assertTrue(((TextView) dialog.findViewById(R.id.privacy_policy_tv)).getText().toString().contains(title));
        assertEquals(title, ((HeaderView) page.findViewById(R.id.header_view)).tvTitle.getText().toString());
        WebView web = (WebView) page.findViewById(R.id.wv);
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }
}
