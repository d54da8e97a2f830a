/*
 * Checks that MATool.initialize, given an application, a channel number, a Countly key and a log
 * URL, stores the channel and key in MATool's static fields and leaves Countly initialised.
 */
package com.jalrirex.protollib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.count.android.sdk.Countly;

/** P2.37: starting analytics keeps the channel and keys and initialises Countly (the stand-in sends nothing). */
@RunWith(RobolectricTestRunner.class)
public class P2_37_StartAnalyticsTest {

    @Test
    public void initializeSetsChannelAndStartsCountly() {
        Application app = RuntimeEnvironment.getApplication();
        MATool.initialize(app, 1007, "countly-key", "http://localhost:8899/log");
        assertEquals(1007, MATool.CHANNEl_ID);
        assertEquals("countly-key", MATool.COUNTLY_APP_KEY);
        // No shadow is registered in this class, so isInitialized is answered by Countly's own
        // code.
        assertTrue(Countly.sharedInstance().isInitialized());
    }
}
