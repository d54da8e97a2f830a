/*
 * Drives the main module's screens under Robolectric with native graphics, with a user already
 * signed in before each test. Each test opens a screen the way the app does: through a JumpUtils
 * jump, an ARouter path, a tap on a view, or by building the activity directly. It then polls with
 * P6App.until for asynchronous replies and checks views, preferences or the server's State. The
 * static helpers rows, firstRow and find walk the view tree depth-first, and the order in which
 * they visit children decides which list, row or view they return. Some tests change static state,
 * namely ApiEndpoints.Hosts.baseHost and the Jzvd media interface, and put it back in a finally
 * block so that later tests are not affected.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.gov.P6App;
import com.jalrirex.host.Seen;
import com.jalrirex.main.R;
import com.jalrirex.main.share.activity.ShareCardActivity;
import com.jalrirex.main.ui.view.HomeHeaderView;
import com.jalrirex.main.ui.view.MyVideoFollowView;
import com.jalrirex.main.util.preferences.GpsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6.30 – P6.34, P6.37 – P6.42, P6.44, P6.45: the main module's own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6MainScreensTest extends P1JobTestBase {

    /**
     * Runs before every test. A test that needs a signed-out user, or a different user, replaces
     * this session itself.
     */
    @Before
    public void signedIn() {
        P6App.signIn();
    }

    void open(String type, String values) {
        // Uses an empty title for jumps whose screen takes no title.
        open(type, values, "");
    }

    /** As a menu entry opens its screen: the entry's name is the screen's title. */
    void open(String type, String values, String title) {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type(type);
        jump.setSwitch_value(values);
        // The jump is opened with the application context. The activity it starts is then picked
        // up with P6App.started or with shadowOf(app).getNextStartedActivity().
        JumpUtils.openJump(app, jump, false, "", title, null);
    }

    /** Rows in the first list (ListView, GridView or RecyclerView) under the view that has any. */
    static int rows(View v) {
        // A hidden subtree counts as having no list. For example, a gone ListView whose adapter
        // holds 5 items yields 0, and neither it nor its children are searched.
        if (v.getVisibility() != View.VISIBLE) return 0;
        // Only an adapter with at least one item ends the search. An empty or missing adapter
        // falls through to the child search below.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null && ((AdapterView<?>) v).getAdapter().getCount() > 0) {
            return ((AdapterView<?>) v).getAdapter().getCount();
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        // The search is depth-first and stops at the first child subtree that reports rows. A list
        // found later in the tree is never counted, even if it has more rows.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int n = rows(((ViewGroup) v).getChildAt(i));
                // A child with no rows returns 0, so the loop goes on to the next sibling.
                if (n > 0) return n;
            }
        }
        return 0;
    }

    /** The first drawn row of the first list under the view that has one, or null. */
    static View firstRow(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Counts only rows that have been laid out as child views, not the adapter's items. Just
        // after data arrives, the adapter may hold items while there are still no children, and
        // the result is then null.
        if ((v instanceof AdapterView || v instanceof RecyclerView) && ((ViewGroup) v).getChildCount() > 0) {
            return ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = firstRow(((ViewGroup) v).getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Waits for the screen's first row and checks that it is on screen. */
    static void firstRowShown(Activity act, String png) throws Exception {
        View root = act.getWindow().getDecorView();
        // A row can be attached before layout and have a height of 0, so the wait needs a measured
        // row and not just any row.
        P6App.until(() -> firstRow(root) != null && firstRow(root).getHeight() > 0);
        // Saves a picture of the whole window under the given name before the row is checked.
        Seen.png(root, png);
        Seen.assertShown(firstRow(root));
    }

    /** The first view of the type under the view, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        // Checks the view itself before its children, so the shallowest match along the first
        // branch wins.
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test in the loop condition skips the loop for leaf views; they have no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for a row besides the load-more footer; the loading view is then gone and the first row on screen. */
    static void loadedRowShown(Activity act, String png) throws Exception {
        // The load-more footer is counted as an item, so a count of 1 means only the footer is
        // present. At least 2 items means a real row has arrived.
        P6App.until(() -> rows(act) > 1);
        // The screen must contain a LoadingView. If it does not, find returns null and this line
        // throws a NullPointerException rather than failing the assertion.
        assertEquals(View.GONE, find(act.getWindow().getDecorView(), LoadingView.class).getVisibility());
        firstRowShown(act, png);
    }

    static int rows(Activity act) {
        return rows(act.getWindow().getDecorView());
    }

    MinePageActivity openMineFromTheAvatar() throws Exception {
        // Loads the server config before the header is built.
        fetchConfig();
        // A bare Activity only hosts the HomeHeaderView, so the avatar's click handler runs
        // without the full home screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeaderView header = new HomeHeaderView(home);
        header.findViewById(R.id.user_layout).performClick();
        MinePageActivity mine = P6App.started(MinePageActivity.class);
        // A non-empty user name shows that the profile reply has arrived and been applied to the
        // page.
        P6App.until(() -> ((TextView) mine.findViewById(R.id.userName)).getText().length() > 0);
        return mine;
    }

    @Test
    public void p6_30_openMineAsItsOwnScreen() throws Exception {
        MinePageActivity mine = openMineFromTheAvatar();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.logined_layout).getVisibility());
    }

    @Test
    public void p6_31_seeAboutWithVersionInviteCodeAndUpdateCheck() throws Exception {
        MinePageActivity mine = openMineFromTheAvatar();
        mine.findViewById(R.id.about_app).performClick();
        AboutActivity about = P6App.started(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("版本号V"));
        TextView invite = about.findViewById(R.id.tv_invitecode);
        P6App.until(() -> invite.getText().length() > 0);
        com.jalrirex.host.Seen.assertShown(invite);
        // Clears toasts left by earlier steps, so that an old toast cannot end the wait below.
        ShadowToast.reset();
        about.findViewById(R.id.jcgx_ll).performClick();
        // An update check can end in either a toast or a dialog, so the wait accepts either. The
        // assertion that follows rules out only the network-failure toast text.
        P6App.until(() -> ShadowToast.getLatestToast() != null || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(!"网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void p6_32_changeSettings() throws Exception {
        MinePageActivity mine = openMineFromTheAvatar();
        mine.findViewById(R.id.setting).performClick();
        SettingActivity settings = P6App.started(SettingActivity.class);
        ToggleButton autoPlay = settings.findViewById(R.id.list_video_auto_play_toggle);
        // Reads the preference before the tap, so the test passes whichever state earlier tests
        // left it in.
        boolean before = com.jalrirex.app.common.util.prefs.AutoPlayPrefs.isAutoPlay();
        autoPlay.performClick();
        assertEquals(!before, com.jalrirex.app.common.util.prefs.AutoPlayPrefs.isAutoPlay());
        com.jalrirex.host.Seen.assertShown(settings.findViewById(R.id.gps_set_layout));
        settings.findViewById(R.id.gps_set_layout).performClick();
        // P6App.started checks that the tap on the GPS row opened GPSSetActivity.
        P6App.started(GPSSetActivity.class);
    }

    @Test
    public void p6_33_changeLocationSettings() throws Exception {
        GPSSetActivity gps = Robolectric.buildActivity(GPSSetActivity.class).setup().get();
        ToggleButton area = gps.findViewById(R.id.gps_set_area_info_toggle);
        // Reads the preference before the tap, for the same reason as the auto-play toggle above.
        boolean before = GpsPrefs.isAreaInfoEnabled();
        area.performClick();
        assertEquals(!before, GpsPrefs.isAreaInfoEnabled());
        // A second, fresh instance must read the toggled value, which shows that it was stored and
        // not only shown.
        GPSSetActivity again = Robolectric.buildActivity(GPSSetActivity.class).setup().get();
        assertEquals(!before, ((ToggleButton) again.findViewById(R.id.gps_set_area_info_toggle)).isChecked());
    }

    /** A user's home as its jump opens it; destroy it at the end (its tabs load on). */
    ActivityController<FansHomeActivity> openHome(String userid) {
        open("user_index", userid);
        // getNextStartedActivity takes the intent the jump queued, so each call to openHome
        // consumes exactly one started intent.
        return Robolectric.buildActivity(FansHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void p6_34_viewAUsersHome() throws Exception {
        ActivityController<FansHomeActivity> home = openHome(UserSession.getUserId());
        TextView name = home.get().findViewById(R.id.tv_name);
        P6App.until(() -> name.getText().length() > 0);
        // one's own home has no follow button
        assertEquals(View.GONE, home.get().findViewById(R.id.img_follow).getVisibility());
        // The home page's tabs keep loading, so the activity is destroyed here; otherwise they
        // could land during later tests.
        home.pause().stop().destroy();
    }

    /** P6.34: a made user follows another from the other's home; reopened, that home counts the fan. */
    @Test
    public void p6_34_followAUserFromTheirHome() throws Exception {
        // The two users are added directly to the server's State with fresh ids, so no earlier
        // test's follows or fans affect the counts.
        State state = StandInServer.startForApp().state;
        State.User fan = new State.User(), star = new State.User();
        for (State.User u : new State.User[]{fan, star}) {
            u.id = state.newId();
            u.nickname = u.username = "用户" + u.id;
            state.users.put(u.id, u);
        }
        UserInfo me = new UserInfo();
        me.setUserid(fan.id);
        // state.login(fan) provides the auth value. Saving it replaces the session set up before
        // the test, so the app acts as the fan.
        me.setAuth(state.login(fan));
        UserSession.saveUserInfo(me);
        ActivityController<FansHomeActivity> home = openHome(star.id);
        ImageView follow = home.get().findViewById(R.id.img_follow);
        P6App.until(() -> follow.getVisibility() == View.VISIBLE);
        // the button shows 关注, and after the follow it looks different (its level's own picture)
        Drawable unfollowed = follow.getDrawable().getCurrent();
        Seen.png(follow, "p6_34_users_home");
        Seen.tap(follow);
        // Waits until the server's follow set for the fan holds "user:" plus the other user's id,
        // which shows that the follow request reached the server.
        P6App.until(() -> state.set(state.follows, fan.id).contains("user:" + star.id));
        // A level above 0 means the button's drawable has switched to its followed picture.
        P6App.until(() -> follow.getDrawable().getLevel() > 0);
        assertNotSame(unfollowed, follow.getDrawable().getCurrent());
        Seen.png(follow, "p6_34_users_home_followed");
        home.pause().stop().destroy();

        // A fresh page reads the fan count from the server again. One follow from the only fan
        // gives the expected count of 1.
        ActivityController<FansHomeActivity> again = openHome(star.id);
        TextView fans = again.get().findViewById(R.id.tv_fans_count);
        P6App.until(() -> "粉丝 1".equals(fans.getText().toString()));
        Seen.png(fans, "p6_34_followed_users_home");
        Seen.assertTextShown(fans.getRootView(), "粉丝 1");
        again.pause().stop().destroy();
    }

    @Test
    public void p6_37_seeAndDeleteMyFavourites() throws Exception {
        P6App.Reply<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.FavAddResult>> added =
                new P6App.Reply<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.FavAddResult>>() {};
        // Adds a favourite through the API first, so that the list has at least one row to show
        // and delete.
        com.jalrirex.app.common.api.ApiRequests.getInstance().addFavorite("11", "1001", UserSession.getAuth(), "content", added);
        // Waits for the favourite's reply before the list screen is built, so that the list
        // request sees the new entry.
        added.await();
        UserFavActivity favs = Robolectric.buildActivity(UserFavActivity.class).setup().get();
        P6App.until(() -> favs.favList.size() > 0);
        ListView list = favs.findViewById(R.id.con_listview);
        P6App.until(() -> list.getChildCount() > 0);
        Seen.assertShown(list.getChildAt(0));
        // The list's size before the delete; the final wait needs it to detect that the list got
        // shorter.
        int before = favs.favList.size();
        // the header's 编辑 opens edit mode: select all, delete
        View edit = favs.findViewById(R.id.right_layout);
        Seen.assertShown(edit);
        edit.performClick();
        // The left checkbox selects every row, so the delete affects the whole list.
        favs.findViewById(R.id.left_check_box).performClick();
        // The delete button appears only in edit mode, and its height stays 0 until it has been
        // laid out.
        P6App.until(() -> favs.findViewById(R.id.right_radio_button).getHeight() > 0);
        Seen.assertShown(favs.findViewById(R.id.right_radio_button));
        Seen.png(list, "p6_37_favourites_edit_mode");
        favs.findViewById(R.id.right_radio_button).performClick();
        P6App.until(() -> favs.favList.size() < before);
    }

    @Test
    public void p6_37_favouritesAskASignedOutUserToSignIn() throws Exception {
        // Clears the session set up before the test, so the screen opens without a signed-in user.
        UserSession.clear();
        UserFavActivity favs = Robolectric.buildActivity(UserFavActivity.class).setup().get();
        // The toast is checked without any wait, so the screen must raise it during setup.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        // With no user signed in, the list stays empty.
        assertEquals(0, favs.favList.size());
    }

    @Test
    public void p6_38_seeFollowedVideoColumns() throws Exception {
        P6App.Reply<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.FollowEntity>> followed =
                new P6App.Reply<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.common.model.FollowEntity>>() {};
        // Follows category 12 first, so the followed list has something to show.
        UserApi.getInstance().followCategoryAct("12", "follow", followed);
        followed.await();
        // A bare Activity hosts MyVideoFollowView on its own, outside its usual parent screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyVideoFollowView view = new MyVideoFollowView(host);
        host.setContentView(view);
        // the user pulls the list down
        ((com.jalrirex.app.common.cptr.PtrClassicFrameLayout) view.findViewById(R.id.main_ptr_layout)).autoRefresh(true);
        // rows(view) searches only this view's subtree, so the test is not confused by lists
        // elsewhere.
        P6App.until(() -> rows(view) > 0);
    }

    @Test
    public void p6_39_openATopicPageWithTabs() throws Exception {
        open("cat_big", "20");
        CatBigActivity topic = P6App.started(CatBigActivity.class);
        // The topic page with value 20 is expected to build an adapter with 2 tabs. The adapter is
        // null until the page has set it up.
        P6App.until(() -> topic.adapter != null && topic.adapter.getCount() == 2);
    }

    @Test
    public void p6_40_browseABigThumbnailList() throws Exception {
        open("big_thumb_list", "11");
        BigThumbListActivity list = P6App.started(BigThumbListActivity.class);
        // Waits for the list's data before firstRowShown waits for a laid-out row.
        P6App.until(() -> rows(list) > 0);
        firstRowShown(list, "p6_40");
    }

    /** P6.40: a list that fails to load shows the error view, and a tap on it loads the list. */
    @Test
    public void p6_40_aFailedListOffersAReload() throws Exception {
        // baseHost is a static value shared by all tests, so it is saved here and restored in the
        // finally block.
        String host = com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost;
        // no server answers there, so the list request fails
        com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost = "http://127.0.0.1:1";
        BigThumbListActivity list;
        LoadingView loading;
        View error;
        try {
            open("big_thumb_list", "11");
            list = P6App.started(BigThumbListActivity.class);
            loading = list.findViewById(R.id.big_thumb_loading_view);
            error = loading.findViewById(R.id.error_reminder);
            // the failure has landed once the loader is gone or shows its error
            P6App.until(() -> loading.getVisibility() == View.GONE || error.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the retry below, so the tap on the error view loads from the real
            // server.
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost = host;
        }
        // The wait ends on either condition. This assertion rejects the case where the loader
        // simply went away, so the error has to be shown inside the loading view.
        assertEquals(View.VISIBLE, loading.getVisibility());
        Seen.assertShown(error);
        // A tap on the loading layout retries the list request, now with the restored host.
        loading.findViewById(R.id.loading_layout).performClick();
        P6App.until(() -> rows(list) > 0);
        // After a successful load the loading view is hidden.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void p6_41_browseAVerticalVideoGrid() throws Exception {
        open("big_grid_video", "12");
        BigGridVideoActivity grid = P6App.started(BigGridVideoActivity.class);
        P6App.until(() -> rows(grid) > 0);
        firstRowShown(grid, "p6_41");
        // the first cell's title and view count lie over its picture (the last cell fully shown plays, its picture hidden)
        View root = grid.getWindow().getDecorView();
        Seen.assertTextShown(root, "航拍：秋日古镇");
        Seen.assertTextShown(root, "300");
        // a tap on a cell opens the video list at its video
        Seen.tap(firstRow(root));
        // Robolectric records the intent started by the tap instead of starting the video page.
        Intent next = waitStarted(3000);
        assertTrue(next.getComponent().getClassName().endsWith("VideoBigListActivity"));
        // conID carries the tapped cell's content id, and the video page opens at that content.
        assertEquals("1001", next.getStringExtra("conID"));
        // the video page plays the tapped video first, the category's other after it (on Wi-Fi, as P3.1)
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Playback is routed through FakeDecoder, so no real media is decoded. The finally block
        // puts JZMediaSystem back for later tests.
        cn.jzvd.Jzvd.setMediaInterface(new com.jalrirex.app.video.FakeDecoder());
        try {
            com.jalrirex.app.video.shortvideo.VideoBigListActivity page =
                    Robolectric.buildActivity(com.jalrirex.app.video.shortvideo.VideoBigListActivity.class, next).setup().get();
            RecyclerView list = page.findViewById(R.id.big_video_rv);
            // the first row's own player (an earlier test's player may still be the current one)
            assertTrue("the tapped video plays", runUntil(() -> cn.jzvd.JzvdMgr.getCurrentJzvd() != null && list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.short_video_player) == cn.jzvd.JzvdMgr.getCurrentJzvd()
                    && String.valueOf(cn.jzvd.JzvdMgr.getCurrentJzvd().jzDataSource.getCurrentUrl()).contains("/upload/files/video.mp4"), 10000));
            // The first adapter position holds the tapped video, as the wait above already proved.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            assertEquals("航拍：秋日古镇", ((TextView) first.itemView.findViewById(R.id.title_tv)).getText().toString());
            // The adapter is unwrapped from its header-and-footer wrapper so that only data rows
            // are counted: the tapped video plus the category's one other video makes 2.
            assertEquals(2, ((com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) list.getAdapter()).getAdapter().getItemCount());
            Seen.png(page.getWindow().getDecorView(), "p6_41_video_page");
            Seen.assertTextShown(page.getWindow().getDecorView(), "航拍：秋日古镇");
        } finally {
            // Releases the players so that a player from this test is not the current one in later
            // tests.
            cn.jzvd.Jzvd.releaseAllVideos();
            cn.jzvd.Jzvd.setMediaInterface(new cn.jzvd.JZMediaSystem());
        }
    }

    /** A recycled cell takes an item without a title whose jump has no type: it shows no old title. */
    @Test
    public void p6_41_aCellTakesAnUntitledItemWithoutAJumpType() throws Exception {
        open("big_grid_video", "12");
        BigGridVideoActivity grid = P6App.started(BigGridVideoActivity.class);
        P6App.until(() -> rows(grid) > 0);
        // The grid is the first RecyclerView met in the window's view tree.
        RecyclerView list = find(grid.getWindow().getDecorView(), RecyclerView.class);
        P6App.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        com.jalrirex.app.common.ui.biggridvideo.VideoViewHolder cell =
                (com.jalrirex.app.common.ui.biggridvideo.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        TextView title = cell.itemView.findViewById(R.id.title_tv);
        assertEquals("航拍：秋日古镇", title.getText().toString());
        com.jalrirex.app.common.model.ContentStruct item = new com.jalrirex.app.common.model.ContentStruct();
        JumpModel jump = new JumpModel();
        // The jump has a value but no switch type, and the item has no title; this is the input
        // the cell must handle.
        jump.setSwitch_value("12;;1002");
        item.setJump(jump);
        cell.bind(item, 2.0f, false);
        // The cell must show an empty title rather than keep the earlier one.
        assertEquals("", title.getText().toString());
    }

    /** A pull to refresh that fails ends the refresh and leaves the loaded grid on screen. */
    @Test
    public void p6_41_aFailedRefreshKeepsTheGrid() throws Exception {
        open("big_grid_video", "12");
        BigGridVideoActivity grid = P6App.started(BigGridVideoActivity.class);
        P6App.until(() -> rows(grid) > 0);
        View root = grid.getWindow().getDecorView();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = find(root, com.scwang.smart.refresh.layout.SmartRefreshLayout.class);
        // Saved so the finally block can restore the shared host after the failed refresh.
        String host = com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost;
        // no server answers there, so the refresh request fails
        com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost = "http://127.0.0.1:1";
        // the failure can land within one looper step, so the states are recorded as they pass
        java.util.List<com.scwang.smart.refresh.layout.constant.RefreshState> states = new java.util.ArrayList<>();
        // Every new state is recorded as it happens. Polling getState() alone could miss
        // Refreshing if the failure passes through it within one looper step.
        refresh.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                    com.scwang.smart.refresh.layout.constant.RefreshState oldState, com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                states.add(newState);
            }
        });
        try {
            refresh.autoRefresh();
            // Both conditions are required, because the layout is already in None before the
            // refresh starts. Seeing Refreshing first shows that a refresh did start and later
            // ended.
            P6App.until(() -> states.contains(com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing)
                    && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        } finally {
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.baseHost = host;
        }
        // A failed refresh must not bring back the full-screen loading view over the grid.
        assertEquals(View.GONE, find(root, LoadingView.class).getVisibility());
        // The rows loaded before the refresh must still be laid out and shown.
        firstRowShown(grid, "p6_41_refresh_failed");
    }

    @Test
    public void p6_42_makeASharePosterAndSaveIt() throws Exception {
        // Grants storage permissions up front, so saving the poster can go ahead without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Bundle card = new Bundle();
        card.putString("title", "绿道春色");
        card.putString("desc", "沿江绿道开放");
        card.putString("share_url", "http://localhost/show/1001");
        // The bundle's title, description and share URL become the card's content, opened through
        // the ARouter path.
        ARouter.getInstance().build("/universal_main/ShareCardActivity").with(card).navigation();
        ShareCardActivity poster = P6App.started(ShareCardActivity.class);
        // The style pager offers 4 card styles.
        assertEquals(4, ((ViewPager) poster.findViewById(R.id.card_style_vp)).getAdapter().getCount());
        // the first style's card shows the title it is given
        P6App.until(() -> poster.findViewById(R.id.title_tv).getHeight() > 0);
        Seen.png(poster.getWindow().getDecorView(), "p6_42_poster");
        assertEquals("绿道春色", ((TextView) poster.findViewById(R.id.title_tv)).getText().toString());
        Seen.assertShown(poster.findViewById(R.id.title_tv));
        Seen.assertShown(poster.findViewById(R.id.save_card_layout));
        poster.findViewById(R.id.save_card_layout).performClick();
        // The save runs asynchronously, so the test waits for its success toast.
        P6App.until(() -> "海报保存成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void p6_44_browseTheActivityLiveList() throws Exception {
        open("activity_live_list", "15");
        ActivityLiveListActivity list = P6App.started(ActivityLiveListActivity.class);
        loadedRowShown(list, "p6_44");
        // the row's 16:9 picture holds the placeholder until the server's picture comes
        android.widget.ImageView picture = firstRow(list.getWindow().getDecorView()).findViewById(R.id.middle_image_view);
        Seen.assertShown(picture);
        // A drawable must already be present, which is the placeholder if the server's picture has
        // not arrived.
        assertTrue(picture.getDrawable() != null);
        // a coming live shows its start time (seconds from the server, as the row reads them)
        java.util.ArrayList<View> times = new java.util.ArrayList<>();
        P6App.until(() -> {
            // findViewsWithText matches any view whose text contains the given string and adds it
            // to the list. The list is only tested for being empty, so views added again on later
            // polls do no harm.
            list.getWindow().getDecorView().findViewsWithText(times, "直播开始时间：2025-12-1", View.FIND_VIEWS_WITH_TEXT);
            return !times.isEmpty();
        });
        Seen.assertShown(times.get(0));
    }

    @Test
    public void p6_45_browseNewsCluesAsAScreen() throws Exception {
        open("report_list", "0", "新闻线索");
        NewsCluePageActivity clues = P6App.started(NewsCluePageActivity.class);
        // The title passed to open() is expected in the page's header.
        assertEquals("新闻线索", ((com.jalrirex.app.common.ui.view.HeaderView) clues.findViewById(R.id.header_view)).getTvTitle().getText().toString());
        // The clue list must load past its footer, hide its loading view and show its first row.
        loadedRowShown(clues, "p6_45");
    }
}
