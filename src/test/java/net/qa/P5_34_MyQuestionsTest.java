package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import com.jalrirex.app.common.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P5.34: my questions are listed; I can make one anonymous and delete it. */
@RunWith(RobolectricTestRunner.class)
public class P5_34_MyQuestionsTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    private boolean listed(String id) throws Exception {
        P5Net.Reply<SingleResult<QaDetailListData>> mine = new P5Net.Reply<SingleResult<QaDetailListData>>() { };
        QaApi.getInstance().getMyList(UserSession.getUserId(), 1, mine);
        for (QaDetailBean q : P5Net.await(mine).result.getData().getLists()) {
            if (id.equals(q.getId())) return true;
        }
        return false;
    }

    @Test
    public void askAnonymiseAndDelete() throws Exception {
        P5Net.Reply<SingleResult<QaDetailBean>> asked = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        QaApi.getInstance().addQuestion("小区快递柜坏了找谁？", new ArrayList<>(), "1", "0", "", asked);
        String id = P5Net.await(asked).result.getData().getId();
        assertTrue(listed(id));

        P5Net.Reply<SingleResult<QaDetailBean>> hidden = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        QaApi.getInstance().anonymizeQuestion(id, "1", hidden);
        assertEquals("1", P5Net.await(hidden).result.getData().getIs_anonymous());

        P5Net.Reply<SingleResult<String>> deleted = new P5Net.Reply<SingleResult<String>>() { };
        QaApi.getInstance().deleteQuestion(id, deleted);
        assertEquals(0, P5Net.await(deleted).result.getCode());
        assertFalse(listed(id));
    }
}
