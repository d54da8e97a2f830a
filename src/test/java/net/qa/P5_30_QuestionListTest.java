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
}
