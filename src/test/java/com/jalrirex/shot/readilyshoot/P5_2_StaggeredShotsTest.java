/*
 * Checks that the staggered shot grid, opened from a jump model of type shot_staggered, lists a
 * shot added to the server's shots table. The test copies the last seeded shot and gives the copy
 * a new id, new text and one picture file. It appends the copy to the table, opens the activity
 * with the jump as the intent's extra, and then looks for the text among what awaitPart returns.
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
import standin.server.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.app.base.model.JumpModel;

import static org.junit.Assert.assertTrue;

/** P5.2: the waterfall grid shows the shots of the channel its jump names. */
@RunWith(RobolectricTestRunner.class)
public class P5_2_StaggeredShotsTest {
    /**
     * Set in start so the test can change the server's tables before it opens the page.
     */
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
    public void gridShowsTheChannelsShots() throws Exception {
        // the grid keeps only shots with files: one with a picture
        JsonObject shot = server.state.table("shots").get(server.state.table("shots").size() - 1).deepCopy();
        // deepCopy leaves the seeded row as it was, so only the appended copy carries the new id,
        // text and files.
        shot.addProperty("article_id", "918");
        shot.addProperty("article_content", "雨后的彩虹");
        JsonObject picture = new JsonObject();
        picture.addProperty("filepath", "/upload/files/rainbow.png");
        picture.addProperty("filetype", 1);
        picture.addProperty("fileurl", "{base}/upload/files/rainbow.png");
        picture.addProperty("width", "8");
        picture.addProperty("height", "8");
        JsonArray files = new JsonArray();
        files.add(picture);
        shot.add("files", files);
        server.state.table("shots").add(shot);
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("shot_staggered");
        jump.setSwitch_value_android("12;;1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotStaggeredActivity.class).putExtra("jump", jump);
        ShotStaggeredActivity grid = P5Net.open(ShotStaggeredActivity.class, intent);
        // The same text is used to wait and to check, so the assertion fails if the added shot
        // never reaches the grid.
        List<String> shown = P5Net.awaitPart(grid, "雨后的彩虹");
        assertTrue(shown.toString(), P5Net.has(shown, "雨后的彩虹"));
    }
}
