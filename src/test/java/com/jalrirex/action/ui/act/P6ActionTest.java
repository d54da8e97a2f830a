/*
 * Drives the action screens through the app's jump routing. Each test opens a jump by type and
 * value, takes the activity that P6App.started reports, and waits with P6App.until for server data
 * before checking views and saving screenshots. The app is started and a user signed in before
 * every test; one test clears the session to go through the login round trip. find locates views
 * by class where no id is used for them, and one test drives ActivityListAdapter directly to check
 * row reuse.
 */
package com.jalrirex.action.ui.act;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.action.R;
import com.jalrirex.action.ui.view.XConPCLHListView;
import com.jalrirex.action.ui.view.XConPCLHNewListView;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.P6App;
import com.jalrirex.host.Seen;
import com.jalrirex.main.ui.act.ActionActivity;
import com.jalrirex.wap.activity.WebInnerOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6.7 – P6.10, P6.43: weekly ranking, new-user welfare, big-image list, events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6ActionTest {

    Application app;

    @Before
    public void up() throws Exception {
        // P6App.start returns the application that open passes to JumpUtils as its context.
        app = P6App.start();
        P6App.signIn();
    }

    void open(String type, String values) {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type(type);
        jump.setSwitch_value(values);
        // Values are joined with ";;", as in "11;;2001;;points".
        JumpUtils.openJump(app, jump, false, "", "", null);
    }

    /**
     * Depth-first search that checks v itself, then each child in order, and returns the first
     * view of the type, or null if there is none. For example, find(list, ListView.class) reaches
     * the ListView nested inside an XConPCLHListView.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void p6_7_seeTheWeeklyPointsRanking() throws Exception {
        open("week_win", "11;;2001;;points");
        WeekWinActivity act = P6App.started(WeekWinActivity.class);
        TextView myRank = act.findViewById(R.id.my_rank_txt);
        // Waiting for the rank label's "第" prefix waits for the ranking reply to be shown.
        P6App.until(() -> myRank.getText().toString().startsWith("第"));
        P6App.until(() -> act.statisticsTimeTxt.getText().toString().startsWith("统计时间：\n2025-12-"));
        // this week's ranking (the tab it opens on), then last week's winners
        ViewPager pager = act.findViewById(R.id.viewpager);
        // Page 1 of the pager is searched for a RecyclerView, which find returns whether it is the
        // page itself or nested inside it.
        RecyclerView ranking = find(((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(1), RecyclerView.class);
        P6App.until(() -> ranking.getChildCount() > 0);
        // the user scrolls the header away
        ((android.support.design.widget.AppBarLayout) act.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        P6App.until(() -> true);
        Seen.assertShown(ranking.getChildAt(0));
        Seen.png(ranking, "p6_7_week_ranking");
        // false switches pages without smooth scrolling, so page 0 becomes current at once.
        pager.setCurrentItem(0, false);
        RecyclerView winners = find(((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0), RecyclerView.class);
        // The wait also requires the nickname view, so the lines below never read a view that is
        // not there yet.
        P6App.until(() -> winners.getChildCount() > 0 && winners.getChildAt(0).findViewById(R.id.user_nikename_txt) != null);
        Seen.assertShown(winners.getChildAt(0).findViewById(R.id.user_nikename_txt));
        assertEquals("演示用户", ((TextView) winners.getChildAt(0).findViewById(R.id.user_nikename_txt)).getText().toString());
        Seen.png(winners, "p6_7_last_week_winners");
    }

    @Test
    public void p6_8_claimTheNewUserWelfareOnce() throws Exception {
        open("new_user_benefits", "11;;2001");
        NewUserBenefitsActivity act = P6App.started(NewUserBenefitsActivity.class);
        // contentEquals compares the button's CharSequence text without converting it to a String.
        P6App.until(() -> "立即领取".contentEquals(act.getPointBtnText.getText()));
        // the description is the page's rich text, not tags in a text view
        WebView rules = act.findViewById(R.id.active_rule_web_view);
        // The rule text must reach the web view as HTML, while the plain text view stays hidden.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("<body><p>"));
        assertTrue(!act.findViewById(R.id.active_rule_txt).isShown());
        Seen.assertShown(act.getPointBtnText);
        Seen.png(rules, "p6_8_welfare");
        act.getPointBtnText.performClick();
        P6App.until(() -> "已领取".contentEquals(act.getPointBtnText.getText()));
        // a second visit is told it was claimed
        NewUserBenefitsActivity again = org.robolectric.Robolectric.buildActivity(NewUserBenefitsActivity.class, act.getIntent()).setup().get();
        P6App.until(() -> "已领取".contentEquals(again.getPointBtnText.getText()) && !again.getPointBtnText.isEnabled());
    }

    @Test
    public void p6_8_claimTheNewUserWelfareAfterSigningIn() throws Exception {
        UserSession.clear();
        open("new_user_benefits", "11;;2001");
        NewUserBenefitsActivity act = P6App.started(NewUserBenefitsActivity.class);
        // The button is tapped only once it is enabled, so the tap reaches its handler.
        P6App.until(() -> act.getPointBtnText.isEnabled());
        act.getPointBtnText.performClick();
        // With no user signed in, the tap starts the login page for a result instead of claiming.
        Intent login = shadowOf(act).getNextStartedActivityForResult().intent;
        // the neighbour signs in on the login page and comes back
        UserInfo info = new UserInfo();
        info.setUserid("2");
        info.setAuth("2");
        UserSession.saveUserInfo(info);
        // Delivering RESULT_OK after saving a user makes the page go on to claim, which the label
        // then shows.
        shadowOf(act).receiveResult(login, Activity.RESULT_OK, new Intent());
        P6App.until(() -> "已领取".contentEquals(act.getPointBtnText.getText()));
    }

    @Test
    public void p6_9_browseABigImageColumnList() throws Exception {
        open("big_image_list", "11");
        BigImageListActivity act = P6App.started(BigImageListActivity.class);
        XConPCLHListView list = act.findViewById(R.id.big_image_list);
        P6App.until(() -> list.getConList().size() > 0);
        ListView rows = find(list, ListView.class);
        // A row with a non-zero height has been laid out, so the screenshot shows content.
        P6App.until(() -> rows.getChildCount() > 0 && rows.getChildAt(0).getHeight() > 0);
        Seen.png(act.getWindow().getDecorView(), "p6_9_big_images");
        Seen.assertShown(rows.getChildAt(0));
    }

    @Test
    public void p6_9_aRowReusedForAnItemWithoutEventStatusShowsNoStatus() throws Exception {
        com.jalrirex.app.common.model.ContentStruct event = new com.jalrirex.app.common.model.ContentStruct();
        event.setAct_status("1");
        com.jalrirex.app.common.model.ContentStruct article = new com.jalrirex.app.common.model.ContentStruct();
        article.setAct_status("");
        com.jalrirex.action.adapter.ActivityListAdapter adapter =
                new com.jalrirex.action.adapter.ActivityListAdapter(java.util.Arrays.asList(event, article), app);
        ListView parent = new ListView(app);
        View row = adapter.getView(0, null, parent);
        TextView status = row.findViewById(R.id.action_status_tv);
        assertEquals("进行中", status.getText().toString());
        // getView hands back the same row when given it as convertView, so the status view read at
        // position 0 is the one rebound for position 1.
        assertTrue(row == adapter.getView(1, row, parent));
        // The article has an empty act_status, so the "进行中" left over from the event's "1" must be
        // cleared to empty.
        assertEquals("", status.getText().toString());
    }

    @Test
    public void p6_10_listOngoingEventsAndSignUpOnTheEventPage() throws Exception {
        open("action", "70");
        ActionActivity act = P6App.started(ActionActivity.class);
        XConPCLHNewListView list = find(act.getWindow().getDecorView(), XConPCLHNewListView.class);
        P6App.until(() -> list.getConList().size() > 0);
        ListView rows = find(list, ListView.class);
        // pos walks adapter positions until the item with id 7001, so the test does not depend on
        // that item's position.
        int pos = 0;
        while (!"7001".equals(((com.jalrirex.app.common.model.ContentStruct) rows.getAdapter().getItem(pos)).getId())) pos++;
        // performItemClick with a null view still calls the list's item click listener for that
        // position.
        rows.performItemClick(null, pos, 0);
        WebInnerOpenActivity page = P6App.started(WebInnerOpenActivity.class);
        String url = shadowOf((WebView) page.findViewById(com.jalrirex.wap.R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/upload/files/p6/event_7001.html"));
        // the page's form posts the sign-up
        String base = url.substring(0, url.indexOf("/upload/"));
        // The sign-up is posted directly with OkHttp to the host the event page came from, which
        // base took as everything before "/upload/" in its address. A reply containing "报名成功"
        // means the sign-up was accepted.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(base + "/fun/api/event/signup")
                .post(new FormBody.Builder().add("id", "7001").add("name", "王五").add("mobile", "13900000000").build()).build()).execute().body().string();
        assertTrue(reply, reply.contains("报名成功"));
    }

    @Test
    public void p6_43_browseEventsOngoingAndEnded() throws Exception {
        open("action", "70");
        ActionActivity act = P6App.started(ActionActivity.class);
        ViewPager pager = act.findViewById(com.jalrirex.main.R.id.viewpager);
        // Two pages: ongoing events first, then ended ones.
        assertEquals(2, pager.getAdapter().getCount());
        XConPCLHNewListView ongoing = find(act.getWindow().getDecorView(), XConPCLHNewListView.class);
        P6App.until(() -> ongoing.getConList().size() > 0);
        Seen.assertShown(pager);
        // the ended event (7002) is not among the ongoing ones
        assertTrue(ongoing.getConList().stream().noneMatch(c -> "7002".equals(c.getId())));
        // After moving to page 1, the search starts again from the decor view and waits for a list
        // that has items.
        pager.setCurrentItem(1, false);
        P6App.until(() -> find(act.getWindow().getDecorView(), XConPCLHNewListView.class).getConList().size() > 0);
    }
}
