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
import standin.server.State;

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
        // the answers on the seed's questions are this test's own (earlier tests in this process answer 902 too)
        server.state.comments.removeIf(c -> "902".equals(State.str(c, "contentid")) || "903".equals(State.str(c, "contentid")));
        // 演示用户 answers first: once in class 1 (902), twice in class 2 (903); 邻居小王 twice in class 1
        answer(server, "1", "902");
        answer(server, "1", "903");
        answer(server, "1", "903");
        answer(server, "2", "902");
        answer(server, "2", "902");

        Activity host = P5Net.open(Activity.class, null);
        QaUserListView ranking = new QaUserListView(host);
        host.setContentView(ranking);
        ranking.setQaCId("1");
        ranking.reload();
        List<String> shown = P5Net.awaitPart(host, "演示用户");
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
        assertTrue(shown.toString(), P5Net.has(shown, "次回答"));
        P5Net.assertSeen(host, "演示用户");
        // class 1's ranking, most answers first: 邻居小王 (2) above 演示用户 (1)
        assertTrue(shown.toString(), shown.indexOf("2次回答") >= 0 && shown.indexOf("1次回答") >= 0 && !shown.contains("3次回答"));
        int[] most = new int[2], fewer = new int[2];
        P5Net.assertSeen(host, "邻居小王").getLocationOnScreen(most);
        P5Net.assertSeen(host, "演示用户").getLocationOnScreen(fewer);
        assertTrue("邻居小王 at " + most[1] + ", 演示用户 at " + fewer[1], most[1] < fewer[1]);
    }

    private static void answer(StandInServer server, String userId, String questionId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", server.state.newId());
        answer.addProperty("userid", userId);
        answer.addProperty("contentid", questionId);
        answer.addProperty("content", "九点");
        server.state.comments.add(answer);
    }
}
