package com.jalrirex.official.ui.act;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.gov.P6App;
import com.jalrirex.host.Seen;
import com.jalrirex.main.ui.act.MyFollowActivity;
import com.jalrirex.main.ui.view.MyOfficialFollowView;
import com.jalrirex.official.R;
import com.jalrirex.official.model.OfficialDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import standin.server.StandInServer;
import standin.server.State;

import static org.junit.Assert.assertEquals;

/** P6.11 – P6.13: an official account's home, following it, and the list of follows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6OfficialTest {

    Application app;

    @Before
    public void up() throws Exception {
        app = P6App.start();
        P6App.signIn();
    }

    OfficialMainActivity openHome(String id) {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("government_home");
        jump.setSwitch_value(id);
        JumpUtils.openJump(app, jump, false, "", "", null);
        return P6App.started(OfficialMainActivity.class);
    }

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

    static int position(ListView list, String officialId) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OfficialDetailBean && officialId.equals(((OfficialDetailBean) item).getOfficial_id())) return i;
        }
        return -1;
    }

    @Test
    public void p6_11_openAnOfficialAccountsHome() throws Exception {
        OfficialMainActivity home = openHome("101");
        P6App.until(() -> "县融媒体中心".contentEquals(home.toolbarTitle.getText()));
        // the header's background is the account's logo, blurred on a loader thread
        P6App.until(() -> home.backgroundImage.getDrawable() instanceof BitmapDrawable);
        Seen.assertTextShown(home.getWindow().getDecorView(), "本地新闻发布");
        // a type-1 account: the main tabs (主页, 服务, 简介) once its services arrived
        P6App.until(() -> home.tabTitleList.contains("主页") && home.tabTitleList.contains("简介"));
        // the bottom bar hides share here, and 关闭, which only a web page that can go back shows
        assertEquals(View.GONE, home.findViewById(R.id.close_btn).getVisibility());
        // 返回 stays reachable and closes the home
        Seen.tap(home.findViewById(R.id.back_btn));
        P6App.until(home::isFinishing);
        OfficialMainActivity other = openHome("102");
        // another type: one tab per cat_small application
        P6App.until(() -> other.tabTitleList.contains("办事大厅"));
    }

    @Test
    public void p6_12_followAndUnfollowAnOfficialAccount() throws Exception {
        OfficialMainActivity home = openHome("101");
        // the page is loaded (its loading view gone) and shows the follow state
        P6App.until(() -> home.loadingView.getVisibility() == View.GONE && home.followButton.getTag() != null);
        // 关注 lies below the title bar, which takes the touches that fall on it
        String before = home.followNumText.getText().toString();
        Seen.tap(home.findViewById(R.id.follow_btn_txt));
        P6App.until(() -> home.followed);
        // the reloaded status counts the new follower
        P6App.until(() -> String.valueOf(Integer.parseInt(before) + 1).contentEquals(home.followNumText.getText()));
        Seen.png(home.followButton, "p6_12_official_home_followed");
        Seen.tap(home.findViewById(R.id.follow_btn_txt));
        P6App.until(() -> !home.followed);
    }

    @Test
    public void p6_13_seeFollowedAccountsAndUnfollowThemTogether() throws Exception {
        OfficialMainActivity home = openHome("102");
        View follow = home.findViewById(R.id.follow_btn_txt_other);
        P6App.until(() -> home.loadingView.getVisibility() == View.GONE && follow.getTag() != null && follow.getHeight() > 0);
        Seen.png(follow, "p6_13_official_home_other");
        Seen.tap(follow);
        P6App.until(() -> home.followed);

        MyFollowActivity mine = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        MyOfficialFollowView view = find(mine.getWindow().getDecorView(), MyOfficialFollowView.class);
        ListView list = find(view, ListView.class);
        P6App.until(() -> position(list, "102") >= 0 && list.getChildCount() > position(list, "102"));
        Seen.assertShown(list.getChildAt(position(list, "102")));
        // the header's 编辑 opens edit mode; the user ticks the account and deletes
        View edit = mine.findViewById(com.jalrirex.main.R.id.right_layout);
        Seen.assertShown(edit);
        edit.performClick();
        int at = position(list, "102");
        list.performItemClick(list.getChildAt(at), at, 0);
        P6App.until(() -> mine.findViewById(com.jalrirex.main.R.id.right_radio_button).getHeight() > 0);
        Seen.assertShown(mine.findViewById(com.jalrirex.main.R.id.right_radio_button));
        Seen.png(list, "p6_13_my_follows_edit_mode");
        mine.findViewById(com.jalrirex.main.R.id.right_radio_button).performClick();
        P6App.until(() -> position(list, "102") < 0);
    }

    /** P6.13: a page of follows that failed to load comes with the next load-more, not the page after it. */
    @Test
    public void p6_13_aFailedPageOfFollowsComesWithTheNextLoadMore() throws Exception {
        State state = StandInServer.startForApp().state;
        List<JsonObject> officials = state.table("officials");
        Set<String> follows = state.set(state.follows, UserSession.getUserId());
        // more follows than one page holds (20)
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            JsonObject o = officials.get(0).deepCopy();
            o.addProperty("official_id", String.valueOf(9500 + i));
            o.addProperty("name", "公众号" + i);
            added.add(o);
        }
        officials.addAll(added);
        for (JsonObject o : added) follows.add("official:" + o.get("official_id").getAsString());
        String host = ApiEndpoints.Hosts.mpHost;
        try {
            int all = 0;
            for (JsonObject o : officials) if (follows.contains("official:" + o.get("official_id").getAsString())) all++;
            MyFollowActivity mine = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
            ListView list = find(find(mine.getWindow().getDecorView(), MyOfficialFollowView.class), ListView.class);
            P6App.until(() -> com.jalrirex.p4.P4Support.rows(list) == 20);
            // the user scrolls to the end, where the load-more footer waits for a tap
            list.setSelection(list.getAdapter().getCount() - 1);
            P6App.until(() -> list.findViewById(com.jalrirex.main.R.id.loadmore_default_footer_tv) != null);
            View footer = (View) list.findViewById(com.jalrirex.main.R.id.loadmore_default_footer_tv).getParent();
            P6App.until(footer::hasOnClickListeners);
            // no server answers there, so the next page fails; the footer then takes taps again
            ApiEndpoints.Hosts.mpHost = "http://127.0.0.1:1";
            footer.performClick();
            P6App.until(footer::hasOnClickListeners);
            ApiEndpoints.Hosts.mpHost = host;
            assertEquals(20, com.jalrirex.p4.P4Support.rows(list));
            footer.performClick();
            int expected = all;
            P6App.until(() -> com.jalrirex.p4.P4Support.rows(list) == expected);
        } finally {
            ApiEndpoints.Hosts.mpHost = host;
            officials.removeAll(added);
            for (JsonObject o : added) follows.remove("official:" + o.get("official_id").getAsString());
        }
    }
}
