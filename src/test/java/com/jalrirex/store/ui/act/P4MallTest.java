/*
 * Exercises the points-mall screens against the server state reached through server(). Before each
 * test, setUp finds or creates an account with a known password and signs it in, and tearDown
 * calls settle afterwards. Tests build activities with Robolectric and use waitUntil to poll for
 * server replies to reach lists and text views. Effects are checked on both sides: the screen
 * contents, and the user's point balance and rows in the order, channel_award and won tables.
 * commodity looks an item up for tests that begin past the list.
 */
package com.jalrirex.store.ui.act;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;

/** The points mall (list, item detail, exchange, awards, prizes): points are spent on the server. */
@RunWith(RobolectricTestRunner.class)
public class P4MallTest {

    /**
     * Held by reference into the server's users table, so changes the server makes, such as points
     * spent, show up here.
     */
    private State.User user;

    @Before
    public void setUp() {
        startApp();
        // Reuses the account when the server state already has it, so the users table gets no
        // duplicate.
        user = server().state.userByAccount("13922220000");
        if (user == null) {
            user = new State.User();
            // newId gives a fresh key, and the user is stored under the same id it carries.
            user.id = server().state.newId();
            user.mobile = "13922220000";
            user.username = "13922220000";
            user.nickname = "积分用户";
            user.password = "pass1234";
            server().state.users.put(user.id, user);
        }
        signIn(user.mobile, "pass1234");
    }

    @After
    public void tearDown() {
        settle();
    }

    /** P4.32: the mall lists the gold items; the 游戏道具 tab lists only the game items. */
    @Test
    public void p4_32_mallList() {
        OrangeMallActivity a = Robolectric.buildActivity(OrangeMallActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        // Waits for 3 item rows, then for at least one row view after the headers, since the
        // adapter can hold items before the list lays them out.
        waitUntil("commodities listed", () -> rows(list) == 3);
        waitUntil("rows laid out", () -> list.getChildCount() > list.getHeaderViewsCount());
        // The first item row comes after the header views, so its child index equals the header
        // count.
        com.jalrirex.host.Seen.assertShown(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.commodity_title));
        click(a, R.id.radio_button_right);
        waitUntil("game items listed", () -> rows(list) == 1);
        // getItemAtPosition counts headers too, so the first game item sits at the header count;
        // its fa_id must be 304.
        assertEquals("304", ((Commodity) list.getItemAtPosition(list.getHeaderViewsCount())).fa_id);
    }

    /** P4.32: going back to the gold tab before the game items have come lists the gold items again. */
    @Test
    public void p4_32_backToGoldBeforeTheGameItemsCome() {
        OrangeMallActivity a = Robolectric.buildActivity(OrangeMallActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        waitUntil("commodities listed", () -> rows(list) == 3);
        // Both clicks run with no wait between them, so the game-items request is still out when
        // the gold tab is chosen again. The list must still hold the 3 gold rows.
        a.findViewById(R.id.radio_button_right).performClick();
        a.findViewById(R.id.radio_button_left).performClick();
        assertEquals(3, rows(list));
    }

    /**
     * P4.33: a commodity's detail shows its title and that it can be exchanged; a signed-in user
     * without a phone who touches 立即兑换 is asked to verify one and reaches no order page.
     */
    @Test
    public void p4_33_commodityDetail() {
        State.User noPhone = new State.User();
        noPhone.id = server().state.newId();
        noPhone.username = "nophone" + noPhone.id;
        noPhone.nickname = "无手机用户";
        // An empty mobile marks the user without a phone. The username is made unique with the new
        // id, and sign-in uses it.
        noPhone.mobile = "";
        noPhone.password = "pass1234";
        server().state.users.put(noPhone.id, noPhone);
        signIn(noPhone.username, "pass1234");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NXLPXQActivity.class).putExtra("commodityId", "301");
        NXLPXQActivity a = Robolectric.buildActivity(NXLPXQActivity.class, it).setup().get();
        // Waits until the commodity name has been filled in from the server.
        waitUntil("detail shown", () -> text(a, R.id.commodity_name).length() > 0);
        shown(a, R.id.commodity_name);
        assertEquals("立即兑换", text(a, R.id.now_exchange));
        com.jalrirex.host.Seen.tap(a.findViewById(R.id.now_exchange));
        android.widget.PopupWindow[] prompt = {null};
        // The array cell lets the lambda keep the popup it found, so the next line can read its
        // content view.
        waitUntil("verification prompt", () -> (prompt[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && prompt[0].isShowing());
        com.jalrirex.host.Seen.assertTextShown(prompt[0].getContentView(), "亲,需要认证才能兑换奖品");
        // Null means tapping exchange started no activity, so no order page opened.
        assertNull(nextStarted(a));
    }

    /** P4.34, P4.35, P4.36: exchange points for an item, see the success page and the award. */
    @Test
    public void p4_34_35_36_exchangeAndAwards() {
        // At least 10 points covers the 5-point order below. before keeps the balance for the
        // check afterwards.
        user.point = Math.max(user.point, 10);
        int before = user.point;
        Commodity c = commodity("301");
        // The exchange page takes the commodity object itself, as the list hands it on.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NXDHLPActivity.class).putExtra("commodity", c);
        NXDHLPActivity a = Robolectric.buildActivity(NXDHLPActivity.class, it).setup().get();
        shown(a, R.id.editor_count);
        click(a, R.id.submit);
        // The confirm dialog must show quantity 1 and a total of 5 points before anything is
        // spent.
        String order = ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
        assertTrue(order, order.contains("兑换数量：1") && order.contains("总价：5积分"));
        clickInDialog(R.id.button_ok);
        // The balance must drop by exactly the total: before minus 5.
        waitUntil("exchanged", () -> user.point == before - 5);
        Intent[] started = new Intent[1];
        // The success page starts only after the server replies, so the test polls for it.
        waitUntil("success page", () -> (started[0] = nextStarted(a)) != null);
        Intent done = started[0];
        assertEquals(NXDHCGActivity.class.getName(), done.getComponent().getClassName());
        // Built only, to show the success page sets up with the intent it was given.
        Robolectric.buildActivity(NXDHCGActivity.class, done).setup();
        // Opens the claim-success page through the ARouter path, with four extras and a as the
        // context. The page's intent is then taken with nextStarted.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/universal_store/NXLQCG").withString("name", "纪念T恤")
                .withString("sorce", "积分兑换").withString("phoneNum", "13922220000").withString("address", "人民路1号").navigation(a);
        android.view.View claimed = Robolectric.buildActivity(NXLQCGActivity.class, nextStarted(a)).setup().get().getWindow().getDecorView();
        com.jalrirex.host.Seen.assertTextShown(claimed, "纪念T恤");
        com.jalrirex.host.Seen.assertTextShown(claimed, "13922220000");

        UserAwardActivity awards = Robolectric.buildActivity(UserAwardActivity.class).setup().get();
        // The exchange must have left an order row on the server for this user.
        assertTrue(server().state.table("order").stream().anyMatch(o -> user.id.equals(State.str(o, "fu_uid"))));
        android.support.v4.view.ViewPager pager = awards.findViewById(R.id.vpViewPager);
        // The loop below finds the XAwardDoneListView among the pager's children instead of
        // relying on child order.
        pager.setCurrentItem(0, false);
        ListView doneList = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof com.jalrirex.store.ui.view.XAwardDoneListView) {
                doneList = pager.getChildAt(i).findViewById(R.id.listview);
            }
        }
        assertNotNull(doneList);
        final ListView confirmed = doneList;
        waitUntil("award listed", () -> rows(confirmed) > 0);
        firstRowShown(confirmed);
        // The listed award must be the commodity just exchanged.
        assertEquals("301", ((com.jalrirex.app.common.model.AwardStruct) confirmed.getItemAtPosition(confirmed.getHeaderViewsCount())).getFa_id());
    }

    /** P4.36: a page of awards that failed to load comes with the next load-more, not the page after it. */
    @Test
    public void p4_36_aFailedPageOfAwardsComesWithTheNextLoadMore() {
        // orders is the live table, so rows added to it reach the server at once. added keeps
        // exactly these rows for removal in finally.
        java.util.List<com.google.gson.JsonObject> orders = server().state.table("order"), added = new java.util.ArrayList<>();
        for (int i = 0; i < 20; i++) { // more awards than one page holds (15)
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("fu_uid", user.id);
            o.addProperty("fa_id", "301");
            o.addProperty("fa_title", "纪念T恤" + i);
            added.add(o);
        }
        orders.addAll(added);
        // Saved so the static host can be restored after the failing load, and again in finally if
        // an assertion throws while it points elsewhere.
        String host = com.jalrirex.app.common.params.ApiEndpoints.Hosts.funHost;
        try {
            // Counts all of this user's orders, earlier ones included. Example: with only the 20
            // added, the first page shows 15 and the second brings 5, ending at 20.
            long all = orders.stream().filter(o -> user.id.equals(State.str(o, "fu_uid"))).count();
            UserAwardActivity awards = Robolectric.buildActivity(UserAwardActivity.class).setup().get();
            android.support.v4.view.ViewPager pager = awards.findViewById(R.id.vpViewPager);
            pager.setCurrentItem(0, false);
            com.jalrirex.store.ui.view.XAwardDoneListView done = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof com.jalrirex.store.ui.view.XAwardDoneListView) done = (com.jalrirex.store.ui.view.XAwardDoneListView) pager.getChildAt(i);
            }
            ListView list = done.findViewById(R.id.listview);
            // A first page holds 15 rows.
            waitUntil("first page listed", () -> rows(list) == 15);
            com.chanven.lib.cptr.PtrFrameLayout pull = done.findViewById(R.id.pulltorefresh);
            done.autoRefresh(); // the user pulls, which turns load-more on
            waitUntil("first page again", () -> !pull.isRefreshing());
            list.setSelection(list.getAdapter().getCount() - 1); // the user scrolls to the footer
            waitUntil("footer shown", () -> list.findViewById(R.id.loadmore_default_footer_tv) != null);
            android.view.View footer = (android.view.View) list.findViewById(R.id.loadmore_default_footer_tv).getParent();
            // The footer takes taps again once load-more is ready.
            waitUntil("footer takes taps", footer::hasOnClickListeners);
            // no server answers there, so the next page fails; the footer then takes taps again
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.funHost = "http://127.0.0.1:1";
            footer.performClick();
            waitUntil("load-more failed", footer::hasOnClickListeners);
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.funHost = host;
            // The failed page added nothing, so the rows stay at 15.
            assertEquals(15, rows(list));
            footer.performClick();
            // The retry must load the page that failed, so rows reach all. Had the page number
            // moved past the failed page, the rows would stop short.
            waitUntil("second page listed", () -> rows(list) == all);
        } finally {
            // The host field is static and outlives this test, so it is restored even when an
            // assertion throws. The added rows are removed so other tests count as before.
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.funHost = host;
            orders.removeAll(added);
        }
    }

    /** P4.39, P4.40: a won channel prize is claimed by post and its detail opens. */
    @Test
    public void p4_39_40_channelPrize() {
        // A one-cell array lets the anonymous callback pass the record id out.
        String[] record = {null};
        // Called directly through the API with "5" and 1. onError does nothing, so a failure
        // leaves record null and the wait below ends in a timeout.
        com.jalrirex.app.common.api.AwardApi.getInstance().loadAwards("5", 1,
                new com.jalrirex.app.common.api.JsonCallback<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.Cdtv5AwardStruct>>() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.Cdtv5AwardStruct> r) {
                        // Takes the id of the first listed record.
                        record[0] = r.getData().getLists().get(0).getRecord_id();
                    }
                });
        waitUntil("prize listed", () -> record[0] != null);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Cdtv5GetAwardToMailActivity.class).putExtra("record_id", record[0]);
        Cdtv5GetAwardToMailActivity mail = Robolectric.buildActivity(Cdtv5GetAwardToMailActivity.class, it).setup().get();
        waitUntil("prize shown", () -> text(mail, R.id.title).contains("纪念T恤"));
        shown(mail, R.id.title);
        // Submits the address directly instead of typing it into the form. The id 901 is used
        // again for the detail page below.
        mail.submitAwardAddress("901", record[0], "张三", "13922220000", "人民路1号");
        // Claimed means the channel_award row with this record id now has status 1.
        waitUntil("prize claimed", () -> server().state.table("channel_award").stream()
                .anyMatch(x -> record[0].equals(State.str(x, "record_id")) && "1".equals(State.str(x, "status"))));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), XAwardCdtv5DetailActivity.class).putExtra("id", "901");
        XAwardCdtv5DetailActivity d = Robolectric.buildActivity(XAwardCdtv5DetailActivity.class, detail).setup().get();
        waitUntil("detail shown", () -> text(d, R.id.tv_title).contains("纪念T恤"));
        shown(d, R.id.tv_title);
        // The title checked above must be the page's own view, a different object from the
        // header's title view.
        assertNotSame("the page's title, not the header's", d.headerView.getTvTitle(), d.titleView);
    }

    /** P4.37: a won item is claimed; the server marks it taken. */
    @Test
    public void p4_37_claimWonItem() {
        // Built by the test and stored in the won table. The wait at the end looks for a claimed
        // property on this same object.
        com.google.gson.JsonObject won = new com.google.gson.JsonObject();
        won.addProperty("fu_uid", user.id);
        won.addProperty("frig_id", "w3701");
        won.addProperty("fa_id", "301");
        won.addProperty("fa_title", "定制帆布袋");
        won.addProperty("fa_way", "自动发货");
        won.addProperty("frig_way_info", "签到抽奖");
        server().state.table("won").add(won);
        // Gson maps the same fields into the AwardStruct the page expects, so the page and the
        // server row share frig_id.
        com.jalrirex.app.common.model.AwardStruct award = new Gson().fromJson(won, com.jalrirex.app.common.model.AwardStruct.class);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NXDHSWActivity.class).putExtra("awardStruct", award);
        NXDHSWActivity a = Robolectric.buildActivity(NXDHSWActivity.class, it).setup().get();
        type(a, R.id.reg_phone, user.mobile);
        click(a, R.id.submit);
        clickInDialog(R.id.button_ok);
        waitUntil("item claimed", () -> won.has("claimed"));
    }

    /** A commodity as the mall list hands it on. */
    static Commodity commodity(String id) {
        // Searches the live commodity table first, then the seeded commodities; the first row
        // whose fa_id matches is returned.
        for (com.google.gson.JsonElement e : server().state.table("commodity")) {
            if (id.equals(State.str(e.getAsJsonObject(), "fa_id"))) return new Gson().fromJson(e, Commodity.class);
        }
        try {
            for (com.google.gson.JsonElement e : server().state.seed("commodities").getAsJsonArray()) {
                if (id.equals(State.str(e.getAsJsonObject(), "fa_id"))) return new Gson().fromJson(e, Commodity.class);
            }
        } catch (java.io.IOException e) {
            // An IOException while reading the seed becomes unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        // No match in either place fails the test.
        throw new AssertionError("no commodity " + id);
    }
}
