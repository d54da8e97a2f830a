/*
 * Starts the network and the location client, opens the place picker and waits until "Test Square"
 * is shown. It then taps that row and checks that the picker sets RESULT_OK with the name in the
 * "location" extra. The row is located by the name's index in locationNames, which is used
 * directly as the adapter position.
 */
package com.jalrirex.tipster.act.add;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.24: the tip's place picker lists the places near the device; the one tapped is returned. */
@RunWith(RobolectricTestRunner.class)
public class P5_24_TipPlaceTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        // the pickers use the location client that the welcome screen starts (a static of the app)
        com.jalrirex.app.common.util.LocationHelper.initSdk(org.robolectric.RuntimeEnvironment.getApplication());
        // Location is started before every test, so places can be listed as soon as the picker
        // opens.
        com.jalrirex.app.common.util.LocationHelper.startLocation();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void tappedPlaceIsReturned() throws Exception {
        TipsterLocationActivity picker = P5Net.open(TipsterLocationActivity.class, null);
        List<String> shown = P5Net.awaitPart(picker, "Test Square");
        assertTrue(shown.toString(), P5Net.has(shown, "Test Square"));
        RecyclerView list = picker.findViewById(R.id.location_rv);
        int at = picker.locationNames.indexOf("Test Square");
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The result is read from the picker's shadow, so the result set by the tap is checked
        // without the picker having to be closed.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Test Square", shadowOf(picker).getResultIntent().getStringExtra("location"));
    }
}
