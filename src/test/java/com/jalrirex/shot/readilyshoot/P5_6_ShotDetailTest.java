/*
 * Opens the shot detail page for article 900 and checks three texts: the author name, the shot
 * text joined to its channel tag, and the channel name. They are read from the list that awaitText
 * returns, and a screenshot is saved along the way.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import com.jalrirex.shot.readilyshoot.detail.DetailShotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** P5.6: the shot detail shows the author, the text and the place of a shot. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_6_ShotDetailTest {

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
    public void detailShowsTheShot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailShotActivity.class)
                .putExtra("articleId", "900");
        DetailShotActivity activity = P5Net.open(DetailShotActivity.class, intent);
        // These results are checked with contains rather than with has, so each expected string
        // must equal a shown text exactly.
        List<String> shown = P5Net.awaitText(activity, "演示用户");
        assertTrue(shown.toString(), shown.contains("演示用户"));
        P5Net.assertSeen(activity, "演示用户");
        com.jalrirex.host.Seen.png(activity.findViewById(android.R.id.content), "P5_6_shot_detail");
        // the text is followed by its channel tag
        assertTrue(shown.toString(), shown.contains("早上的江边起雾了 #城市风景 "));
        // The channel name is also checked as a text of its own, separate from the tag appended to
        // the content.
        assertTrue(shown.toString(), shown.contains("城市风景"));
    }
}
