package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaCountBean;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.30: the Q&A page shows the question count and the questions of a class, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_30_QuestionListTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
    }

    @Test
    public void countAndQuestionsOfAllClasses() throws Exception {
        P5Net.Reply<SingleResult<QaCountBean>> count = new P5Net.Reply<SingleResult<QaCountBean>>() { };
        QaApi.getInstance().getQaCount(count);
        assertTrue(Integer.parseInt(P5Net.await(count).result.getData().getQ_count()) >= 1);

        P5Net.Reply<SingleResult<QaDetailListData>> list = new P5Net.Reply<SingleResult<QaDetailListData>>() { };
        QaApi.getInstance().getQaDetailList(0, list);
        QaDetailBean seeded = null;
        for (QaDetailBean q : P5Net.await(list).result.getData().getLists()) {
            if ("902".equals(q.getId())) seeded = q;
        }
        assertEquals("周末图书馆几点开门？", seeded.getTitle());
        // the list item opens the question detail through its jump
        assertEquals("qa_detail", seeded.getJump().getSwitch_type());
        assertEquals("902", seeded.getJump().getSwitch_value());
    }

    @Test
    public void qaPageShowsTheQuestionsAndTheAskButton() throws Exception {
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.main.MainQaActivity> opened =
                org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.main.MainQaActivity.class).setup();
        com.jalrirex.qa.act.main.MainQaActivity page = opened.get();
        P5Net.awaitText(page, "周末图书馆几点开门？");
        P5Net.assertSeen(page, "周末图书馆几点开门？");
        // the list's own ask button (the no-data view inside the list frame holds one of that id too)
        android.view.ViewGroup list = page.findViewById(com.jalrirex.shot.R.id.qa_list_view);
        com.jalrirex.host.Seen.assertShown(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1));
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_30_question_list");
        opened.pause().stop().destroy();
    }
}
