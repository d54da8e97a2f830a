/*
 * Opens the channel picker with no intent extras and checks that a group heading and a channel
 * name from the seeded data are among the shown texts. It also asserts that the channel is seen on
 * screen and saves a screenshot of the content view before the second check.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertTrue;

/** P5.5: the channel picker shows the groups and their channels. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_5_AllChannelsTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void pickerShowsGroupsAndChannels() throws Exception {
        // The picker is opened with a null intent, so no id is passed to it.
        ChannelListActivity page = P5Net.open(ChannelListActivity.class, null);
        List<String> shown = P5Net.awaitPart(page, "城市风景");
        assertTrue(shown.toString(), P5Net.has(shown, "推荐"));
        P5Net.assertSeen(page, "城市风景");
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_5_all_channels");
        assertTrue(shown.toString(), P5Net.has(shown, "城市风景"));
    }
}
