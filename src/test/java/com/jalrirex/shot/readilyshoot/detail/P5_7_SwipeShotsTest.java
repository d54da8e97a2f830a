package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertTrue;

/** P5.7: the full-screen pager opens on a channel's shots and shows the shot's text and author. */
@RunWith(RobolectricTestRunner.class)
public class P5_7_SwipeShotsTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @Test
    public void pagerShowsTheChannelsShots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotDetailActivity.class)
                .putExtra("articleId", "900").putExtra("channelId", "12");
        ShotDetailActivity pager = Robolectric.buildActivity(ShotDetailActivity.class, intent).setup().get();
        List<String> shown = P5Net.awaitPart(pager, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
    }
}
