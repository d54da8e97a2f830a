/*
 * Tests the signed-in user's question lists: the answers and asked-of-me tabs of MyQaActivity, and
 * the QaApi list, anonymise and delete calls. Each test starts the server and signs in. The first
 * test writes rows straight into server.state before opening the page. The second makes one round
 * trip per call, each waiting on P5Net.await, and checks the result through listed.
 */
package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import com.jalrirex.app.common.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;
import com.jalrirex.host.Seen;
import com.jalrirex.qa.act.my.MyQaActivity;
import com.jalrirex.shot.R;

import java.util.ArrayList;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P5.34: my questions, my answers and those asked of me are listed; I can make one anonymous and delete it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_34_MyQuestionsTest {
    /**
     * Kept from startServer so a test can add rows to server.state before the app reads them.
     */
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = P5Net.start();
        P5Net.signIn();
    }

    /**
     * Only page 1 of the user's list is fetched, so an id that falls on a later page counts as not
     * listed.
     */
    private boolean listed(String id) throws Exception {
        P5Net.Reply<SingleResult<QaDetailListData>> mine = new P5Net.Reply<SingleResult<QaDetailListData>>() { };
        QaApi.getInstance().getMyList(UserSession.getUserId(), 1, mine);
        for (QaDetailBean q : P5Net.await(mine).result.getData().getLists()) {
            if (id.equals(q.getId())) return true;
        }
        return false;
    }

    @Test
    public void theAnsweredAndAskedOfMeTabsListTheirQuestions() throws Exception {
        // Builds a comment row by user "1" on content "902" of module "qa", with creat_at in Unix
        // seconds. The answers tab is then expected to show its text.
        JsonObject answer = new JsonObject();
        answer.addProperty("id", server.state.newId());
        answer.addProperty("userid", "1");
        answer.addProperty("username", "演示用户");
        answer.addProperty("module", "qa");
        answer.addProperty("type", "1");
        answer.addProperty("contentid", "902");
        answer.addProperty("content", "周末九点开门。");
        answer.addProperty("creat_at", String.valueOf(System.currentTimeMillis() / 1000));
        server.state.comments.add(answer);
        // Copies the first seeded question, so the new row has every field of an existing one. It
        // then overrides the id, the title, the asker "2" and to_userid "1", so the row is a
        // question asked of user 1.
        JsonObject q = server.state.table("questions").get(0).deepCopy();
        q.addProperty("id", "934");
        q.addProperty("title", "社区食堂几点开饭？");
        q.addProperty("q_userid", "2");
        q.addProperty("to_userid", "1");
        server.state.table("questions").add(q);

        org.robolectric.android.controller.ActivityController<MyQaActivity> opened = Robolectric.buildActivity(MyQaActivity.class).setup();

        MyQaActivity page = opened.get();
        // Waits for the 咨询我的 text before switching pages, so the view pager is set up when
        // setCurrentItem runs.
        P5Net.awaitText(page, "咨询我的");
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Page 1 is selected without smooth scrolling. awaitPart waits for a view whose text
        // contains the answer, rather than one equal to it.
        P5Net.awaitPart(page, "周末九点开门。");
        P5Net.assertSeen(page, "周末九点开门。");
        Seen.png(page.findViewById(android.R.id.content), "P5_34_my_answers");
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Page 2 must list the seeded question by its exact title.
        P5Net.awaitText(page, "社区食堂几点开饭？");
        P5Net.assertSeen(page, "社区食堂几点开饭？");
        Seen.png(page.findViewById(android.R.id.content), "P5_34_asked_of_me");

        opened.pause().stop().destroy();
    }

    @Test
    public void askAnonymiseAndDelete() throws Exception {
        P5Net.Reply<SingleResult<QaDetailBean>> asked = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        // Category "1", not anonymous, nobody asked. The id from the reply drives every later call
        // in this test.
        QaApi.getInstance().addQuestion("小区快递柜坏了找谁？", new ArrayList<>(), "1", "0", "", asked);
        String id = P5Net.await(asked).result.getData().getId();
        assertTrue(listed(id));

        P5Net.Reply<SingleResult<QaDetailBean>> hidden = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        // Flag "1" must come back as is_anonymous "1" on the returned question.
        QaApi.getInstance().anonymizeQuestion(id, "1", hidden);
        assertEquals("1", P5Net.await(hidden).result.getData().getIs_anonymous());

        P5Net.Reply<SingleResult<String>> deleted = new P5Net.Reply<SingleResult<String>>() { };
        QaApi.getInstance().deleteQuestion(id, deleted);
        assertEquals(0, P5Net.await(deleted).result.getCode());
        // Once the delete returns code 0, the id must be gone from page 1.
        assertFalse(listed(id));
    }
}
