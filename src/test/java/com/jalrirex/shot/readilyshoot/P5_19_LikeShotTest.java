/*
 * Opens DetailShotActivity for article 900 and waits for the author name to appear. It then taps
 * the like layout and polls the server's likes set for shot:900 until that set holds user 1.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.detail.DetailShotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.19: a signed-in user likes a shot; the like is counted for that user. */
@RunWith(RobolectricTestRunner.class)
public class P5_19_LikeShotTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void likeIsCountedForTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailShotActivity.class)
                .putExtra("articleId", "900");
        DetailShotActivity activity = P5Net.open(DetailShotActivity.class, intent);
        P5Net.awaitText(activity, "演示用户");
        activity.findViewById(R.id.like_layout).performClick();
        // The set is fetched once and read again in the loop, so the check relies on it being the
        // set the server adds the like to.
        Set<String> likers = server.state.set(server.state.likes, "shot:900");
        // Up to 150 rounds of a 20 ms sleep plus 50 ms of main-looper time give the request about
        // 3 s of wall time and 7.5 s of looper time to land before the final assertion.
        for (int i = 0; i < 150 && !likers.contains("1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(likers.contains("1"));
    }
}
