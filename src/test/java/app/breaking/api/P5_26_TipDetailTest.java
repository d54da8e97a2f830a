/*
 * Reads a tip's detail and gives it support through BreakingApi against a local server, with a
 * user signed in before every test, and opens JnTipsterDetailActivity. The detail helper returns
 * the parsed tip and the support helper returns the reply code, so one test can compare the like
 * count before and after two support calls. The screen tests check the page's text and that
 * tapping support adds a like on the server. They also check how the page's web view hands off
 * links, treating other sites differently from the app's own host.
 */
package app.breaking.api;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;

import com.jalrirex.host.Seen;
import com.jalrirex.shot.R;
import com.jalrirex.tipster.act.detail.JnTipsterDetailActivity;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** P5.26: a tip's detail (process timeline), its view count and support, which counts once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_26_TipDetailTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = P5Net.start();
        P5Net.signIn();
    }

    private TipsterDetail detail(String id) throws Exception {
        P5Net.Reply<SingleResult<TipsterDetail>> reply = new P5Net.Reply<SingleResult<TipsterDetail>>() { };
        BreakingApi.getInstance().loadDetail(id, reply);
        return P5Net.await(reply).result.getData();
    }

    /**
     * Returns only the reply code: 0 when the support was counted, non-zero when it was refused.
     */
    private int support(String id) throws Exception {
        P5Net.Reply<ObjResult> reply = new P5Net.Reply<ObjResult>() { };
        BreakingApi.getInstance().like(id, reply);
        return P5Net.await(reply).result.getCode();
    }

    @Test
    public void screenShowsTheTipAndItsSupportTapCounts() throws Exception {
        com.google.gson.JsonObject tip = null;
        // Copying seeded tip 901 under the new id 926 gives the screen test its own likes entry.
        // Its tap then leaves 901's count alone, which detailShowsTheTipAndCountsSupportOnce
        // checks. deepCopy keeps the original row unchanged when the id is rewritten.
        for (com.google.gson.JsonObject t : new java.util.ArrayList<>(server.state.table("tips"))) if ("901".equals(t.get("id").getAsString())) tip = t.deepCopy();
        tip.addProperty("id", "926");
        server.state.table("tips").add(tip);
        Intent open = new Intent().putExtra("id", "926");
        org.robolectric.android.controller.ActivityController<JnTipsterDetailActivity> opened = Robolectric.buildActivity(JnTipsterDetailActivity.class, open).setup();
        JnTipsterDetailActivity page = opened.get();
        P5Net.awaitText(page, "南街路口的路灯坏了三天。");
        P5Net.assertSeen(page, "路灯不亮");
        P5Net.assertSeen(page, "南街路口的路灯坏了三天。");
        P5Net.assertSeen(page, "已受理");
        Seen.png(page.findViewById(android.R.id.content), "P5_26_tip_detail");

        // Likes are counted under the key "tip:926" before the tap, so the check below needs
        // exactly one more, whatever earlier runs left.
        int before = server.state.set(server.state.likes, "tip:926").size();
        android.view.View support = page.findViewById(R.id.support_btn_img);
        Seen.assertShown(support);
        support.performClick();
        // until's boolean result feeds assertTrue, so a like that never arrives fails with this
        // message.
        assertTrue("the server counts the support",
                P5Net.until(() -> server.state.set(server.state.likes, "tip:926").size() == before + 1));
        opened.pause().stop().destroy();
    }

    @Test
    public void detailShowsTheTipAndCountsSupportOnce() throws Exception {
        TipsterDetail tip = detail("901");
        assertEquals("路灯不亮", tip.getTitle());
        assertFalse(tip.getProcess().isEmpty());
        // The like count comes as a string. If it is 4 here, the two support calls must leave it
        // at 5.
        int before = Integer.parseInt(tip.getZan_num());

        assertEquals(0, support("901"));
        // A second support from the same user is refused, which is what makes support count once.
        assertNotEquals(0, support("901"));
        assertEquals(before + 1, Integer.parseInt(detail("901").getZan_num()));
    }

    @Test
    public void unknownTipIsNotFound() throws Exception {
        P5Net.Reply<SingleResult<TipsterDetail>> reply = new P5Net.Reply<SingleResult<TipsterDetail>>() { };
        // An id absent from the seed data must give a non-zero code.
        BreakingApi.getInstance().loadDetail("404404", reply);
        assertNotEquals(0, P5Net.await(reply).result.getCode());
    }

    @Test
    public void aLinkInTheTipToAnotherSiteOpensWithoutTheReadersKeys() throws Exception {
        org.robolectric.android.controller.ActivityController<JnTipsterDetailActivity> opened = Robolectric.buildActivity(JnTipsterDetailActivity.class, new Intent().putExtra("id", "901")).setup();
        JnTipsterDetailActivity page = opened.get();
        P5Net.awaitText(page, "南街路口的路灯坏了三天。");
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Drains the activities started while the page loaded, so nextWebUrl sees only those
        // started by these link checks.
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) { }

        // Returning true means the app takes the link instead of the web view. A link to another
        // site is passed on unchanged, with no auth query.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/news/1.html"));
        assertEquals("https://www.example.org/news/1.html", nextWebUrl(app));

        String own = com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost + "/page.html";
        assertTrue(client.shouldOverrideUrlLoading(web, own));
        // A link on the app's own host is passed on with "?auth=" appended.
        assertTrue(nextWebUrl(app).startsWith(own + "?auth="));
        opened.pause().stop().destroy();
    }

    /**
     * Waits until a started activity appears and returns its "webUrl" extra. The array lets the
     * lambda keep the intent it polled.
     */
    private static String nextWebUrl(android.app.Application app) throws Exception {
        Intent[] started = new Intent[1];
        P5Net.until(() -> (started[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return started[0].getStringExtra("webUrl");
    }
}
