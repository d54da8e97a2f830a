package app.breaking.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.28: a submitted tip is found among "my tips". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class P5_28_MyTipsTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.startForApp();
        P5Net.signIn();
    }

    @Test
    public void mySubmittedTipIsListed() throws Exception {
        P5Net.Reply<SingleResult<TipsterListData>> sent = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        BreakingReportApi.getInstance().submitReport("西门积水", "2", "雨后西门积水过膝", "李四", "13800000002",
                "西门", 1, 1, new ArrayList<>(), sent);
        assertEquals(0, P5Net.await(sent).result.getCode());

        P5Net.Reply<SingleResult<TipsterListData>> mine = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        BreakingApi.getInstance().loadMyReports(UserSession.getUserId(), "1", mine);
        boolean found = false;
        for (TipsterDetail t : P5Net.await(mine).result.getData().getLists()) {
            found |= "西门积水".equals(t.getTitle());
        }
        assertTrue(found);
    }
}
