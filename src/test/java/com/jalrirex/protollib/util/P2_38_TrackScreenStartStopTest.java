/*
 * Verifies the screen lifecycle hooks. Before each test both SDK shadows are installed and MATool
 * is initialised the six-argument way. A text-and-image screen is then driven through setup and
 * afterwards through pause and stop, and the recorded call lines are compared in exact order after
 * each phase.
 */
package com.jalrirex.protollib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.news.activity.TxtImgNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** P2.38: a screen's create, start and stop reach both analytics SDKs under the screen's name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AnalyticsRecorder.ShadowCountly.class, AnalyticsRecorder.ShadowJAnalytics.class})
public class P2_38_TrackScreenStartStopTest {

    @Before
    public void startAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        // as the welcome screen starts them
        MATool.initialize(app, 1007, "countly-key", ApiEndpoints.Hosts.analyticsHost, true, true);
        // Clearing after initialize drops any lines initialisation produced, so the first
        // assertion sees only the screen's own calls.
        AnalyticsRecorder.calls.clear();
    }

    @Test
    public void screenStartAndStopAreTracked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtImgNewActivity.class)
                .putExtra("title", "用户协议").putExtra("content", "<p>协议正文</p>");
        // setup runs create, start and resume, and the expected list has exactly three lines, so
        // resume must record nothing.
        ActivityController<TxtImgNewActivity> screen = Robolectric.buildActivity(TxtImgNewActivity.class, intent).setup();
        assertEquals(Arrays.asList("countly create TxtImgNewActivity", "countly start TxtImgNewActivity",
                "janalytics start TxtImgNewActivity"), AnalyticsRecorder.calls);

        AnalyticsRecorder.calls.clear();
        // pause must record nothing; stop yields Countly's stop and the JAnalytics page end, both
        // named by the activity's simple class name.
        screen.pause().stop();
        assertEquals(Arrays.asList("countly stop", "janalytics end TxtImgNewActivity"), AnalyticsRecorder.calls);
    }
}
