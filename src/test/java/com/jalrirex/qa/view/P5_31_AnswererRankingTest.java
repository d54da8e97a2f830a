package com.jalrirex.qa.view;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** P5.31: the answerer ranking lists the users who answered questions, with their answer counts. */
@RunWith(RobolectricTestRunner.class)
public class P5_31_AnswererRankingTest {

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void rankingListsTheAnswerers() throws Exception {
        StandInServer server = P5Net.start();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", server.state.newId());
        answer.addProperty("userid", "1");
        answer.addProperty("contentid", "902");
        answer.addProperty("content", "九点");
        server.state.comments.add(answer);

        Activity host = P5Net.open(Activity.class, null);
        QaUserListView ranking = new QaUserListView(host);
        host.setContentView(ranking);
        ranking.reload();
        List<String> shown = P5Net.awaitPart(host, "演示用户");
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
        assertTrue(shown.toString(), P5Net.has(shown, "次回答"));
        P5Net.assertSeen(host, "演示用户");
    }
}
