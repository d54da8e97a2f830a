package app.breaking.api;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** P5.26: a tip's detail (process timeline), its view count and support, which counts once. */
@RunWith(RobolectricTestRunner.class)
public class P5_26_TipDetailTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    private TipsterDetail detail(String id) throws Exception {
        P5Net.Reply<SingleResult<TipsterDetail>> reply = new P5Net.Reply<SingleResult<TipsterDetail>>() { };
        BreakingApi.getInstance().loadDetail(id, reply);
        return P5Net.await(reply).result.getData();
    }

    private int support(String id) throws Exception {
        P5Net.Reply<ObjResult> reply = new P5Net.Reply<ObjResult>() { };
        BreakingApi.getInstance().like(id, reply);
        return P5Net.await(reply).result.getCode();
    }

    @Test
    public void detailShowsTheTipAndCountsSupportOnce() throws Exception {
        TipsterDetail tip = detail("901");
        assertEquals("路灯不亮", tip.getTitle());
        assertFalse(tip.getProcess().isEmpty());
        int before = Integer.parseInt(tip.getZan_num());

        assertEquals(0, support("901"));
        assertNotEquals(0, support("901"));
        assertEquals(before + 1, Integer.parseInt(detail("901").getZan_num()));
    }

    @Test
    public void unknownTipIsNotFound() throws Exception {
        P5Net.Reply<SingleResult<TipsterDetail>> reply = new P5Net.Reply<SingleResult<TipsterDetail>>() { };
        BreakingApi.getInstance().loadDetail("404404", reply);
        assertNotEquals(0, P5Net.await(reply).result.getCode());
    }
}
