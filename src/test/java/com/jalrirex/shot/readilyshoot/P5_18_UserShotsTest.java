/*
 * Opens FansHomeActivity for user id 1 against the signed-in P5Net server and waits until the page
 * shows the seeded shot text 早上的江边起雾了.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import com.jalrirex.main.ui.act.FansHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertTrue;

/** P5.18: a user's home shows the shots that user posted. */
@RunWith(RobolectricTestRunner.class)
public class P5_18_UserShotsTest {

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
    public void userHomeShowsTheirShots() throws Exception {
        // The extra key is userid; the test relies on the seeded shot having been posted under
        // this id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansHomeActivity.class).putExtra("userid", "1");
        FansHomeActivity home = P5Net.open(FansHomeActivity.class, intent);
        // The texts shown are put in the assertion message, so a failure lists what the page did
        // show.
        List<String> shown = P5Net.awaitPart(home, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
    }
}
