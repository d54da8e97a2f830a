/*
 * Starts the app's location client, then opens the place picker MyAdressSelectAct against the
 * P5Net server and waits for the list of nearby places to include Test Square. One case clicks the
 * first row and expects RESULT_OK with a poiinfo extra. The other takes the page through pause,
 * stop, restart and resume, and expects the loading view to clear and the places to show again.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.widget.ListView;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.16: the shot's place picker lists the places near the device; the one tapped is returned. */
@RunWith(RobolectricTestRunner.class)
public class P5_16_ShotPlaceTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        // the pickers use the location client that the welcome screen starts (a static of the app)
        com.jalrirex.app.common.util.LocationHelper.initSdk(org.robolectric.RuntimeEnvironment.getApplication());
        com.jalrirex.app.common.util.LocationHelper.startLocation();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void tappedPlaceIsReturned() throws Exception {
        MyAdressSelectAct picker = P5Net.open(MyAdressSelectAct.class, null);
        // The texts found are put in the assertion message, so a failure lists what the picker did
        // show.
        List<String> shown = P5Net.awaitPart(picker, "Test Square");
        assertTrue(shown.toString(), P5Net.has(shown, "Test Square"));
        ListView list = picker.findViewById(R.id.listview);
        // Row 0 is clicked whatever place it holds; performItemClick gets 0 as both the position
        // and the id.
        int at = 0;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNotNull(shadowOf(picker).getResultIntent().getExtras().get("poiinfo"));
    }

    @Test
    public void placesShowAgainAfterReturning() throws Exception {
        // The activity is built directly so the test keeps its ActivityController and can drive
        // the lifecycle; the finally block pauses, stops and destroys it even when an assertion
        // fails.
        org.robolectric.android.controller.ActivityController<MyAdressSelectAct> page =
                org.robolectric.Robolectric.buildActivity(MyAdressSelectAct.class).setup();
        try {
            MyAdressSelectAct picker = page.get();
            assertTrue(P5Net.has(P5Net.awaitPart(picker, "Test Square"), "Test Square"));
            // Waiting for loadingView to leave VISIBLE makes sure the first load has finished
            // before the page is stopped, so the later checks see the load that follows the
            // restart.
            assertTrue(P5Net.until(() -> picker.loadingView.getVisibility() != android.view.View.VISIBLE));
            // the user leaves the picker and comes back without moving: the same fix arrives
            page.pause().stop().restart().resume();
            // After resume the loading view must clear again; if the repeated fix left the load
            // unfinished, it would stay visible and the wait would fail.
            assertTrue(P5Net.until(() -> picker.loadingView.getVisibility() != android.view.View.VISIBLE));
            assertTrue(P5Net.has(P5Net.awaitPart(picker, "Test Square"), "Test Square"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
