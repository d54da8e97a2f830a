package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** P5.32: a signed-in user asks a question in a class, anonymously or not; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_32_AskQuestionTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    private SingleResult<QaDetailBean> ask(String title, String anonymous, String toUser) throws Exception {
        P5Net.Reply<SingleResult<QaDetailBean>> reply = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        QaApi.getInstance().addQuestion(title, new ArrayList<>(), "2", anonymous, toUser, reply);
        return P5Net.await(reply).result;
    }

    @Test
    public void anonymousQuestionHidesTheAsker() throws Exception {
        SingleResult<QaDetailBean> result = ask("办居住证要带什么材料？", "1", "");
        assertEquals(0, result.getCode());
        assertEquals("2", result.getData().getCatid());
        assertEquals("1", result.getData().getIs_anonymous());
        assertEquals("匿名用户", result.getData().getQ_username());
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        assertNotEquals(0, ask("  ", "0", "").getCode());
    }

    @Test
    public void askingYourselfIsRefused() throws Exception {
        assertNotEquals(0, ask("问我自己？", "0", "1").getCode());
    }

    @Test
    public void askFormShowsTheQuestionFieldAndTheUserAsked() throws Exception {
        android.content.Intent open = new android.content.Intent().putExtra("user_id", "2").putExtra("user_name", "李老师");
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.add.AddQaActivity> opened = org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.add.AddQaActivity.class, open).setup();
        com.jalrirex.qa.act.add.AddQaActivity page = opened.get();
        P5Net.awaitText(page, "@李老师");
        P5Net.assertSeen(page, "@李老师");
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.qa_content_et));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.anonymous_switch));
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_32_ask_form");
        opened.pause().stop().destroy();
    }
}
