package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.ui.fragment.AccountPageFragment;
import com.jalrirex.main.ui.fragment.ActivityLivePageFragment;
import com.jalrirex.main.ui.fragment.CountyPageFragmentNew;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.LivePageFragment;
import com.jalrirex.main.ui.fragment.MediaCollectionFragment;
import com.jalrirex.main.ui.fragment.MinePageFragment;
import com.jalrirex.main.ui.fragment.NewsCluesPageFragment;
import com.jalrirex.main.ui.fragment.ReadilyShotPageFragment;
import com.jalrirex.main.ui.fragment.ServicePageFragment;
import com.jalrirex.main.ui.fragment.StaggeredVideoPageFragment;
import com.jalrirex.main.ui.fragment.TipsterPageFragment;
import com.jalrirex.main.ui.fragment.VideoPageFragment;
import com.jalrirex.main.ui.fragment.WebFragment;

import org.junit.Test;
import standin.server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's tabs: each tab's fragment opens with its server menu (the
 * way MainActivity builds it from the config's bottom_nav block) and loads its content from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest extends P1JobTestBase {

    /** Puts the tab's fragment on the main screen with its menu, as MainActivity does. */
    Fragment openTab(Fragment fragment, String key, String switchType, String value) throws Exception {
        fetchConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The tab's menu from the server's config, or one of that type beside it.
        Block.MenusEntity menu = null;
        for (Block block : com.jalrirex.app.common.util.SystemInfoHelper.readSavedInfo().getBlocks()) {
            for (Block.MenusEntity m : block.getMenus() == null ? new java.util.ArrayList<Block.MenusEntity>() : block.getMenus()) {
                if (menu == null && m.getJump() != null && switchType.equals(m.getJump().getSwitch_type())) menu = m;
            }
        }
        if (menu == null) {
            menu = new Block.MenusEntity();
            menu.setName(switchType);
            JumpModel jump = new JumpModel();
            jump.setSwitch_type(switchType);
            jump.setSwitch_value(value);
            menu.setJump(jump);
            com.jalrirex.app.common.model.TypeDataEntity typeData = new com.jalrirex.app.common.model.TypeDataEntity();
            typeData.setCatid(value);
            typeData.setMenuid(value);
            typeData.setBlock_id(value);
            menu.setType_data(typeData);
        }
        Bundle args = new Bundle();
        args.putSerializable(key, menu);
        fragment.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        runUntil(() -> false, 2000);
        assertNotNull(fragment.getView());
        return fragment;
    }

    @Test
    public void p1_20_browseHomeChannels() throws Exception {
        HomePageFragment home = (HomePageFragment) openTab(new HomePageFragment(), "home_page", "home", "10");
        // the channel tabs and the header's weather (the server's current temperature)
        assertShownText(home.getView(), "新闻");
        assertShownText(home.getView(), "22℃");
        // the header's 我的 button has its own worded art, not the grey content placeholder
        android.widget.ImageView user = home.getView().findViewById(com.jalrirex.main.R.id.img_user);
        assertNotEquals(com.jalrirex.main.R.drawable.app_config_placeholder_img_circle_270x270,
                org.robolectric.Shadows.shadowOf(user.getDrawable()).getCreatedFromResId());
        // from the second start (the subscriptions saved by the first) the channel bar shows each channel once
        HomePageFragment again = (HomePageFragment) openTab(new HomePageFragment(), "home_page", "home", "10");
        android.view.View bar = again.getView().findViewById(com.jalrirex.main.R.id.home_indicator);
        assertShownText(bar, "浦江公众号");
        assertEquals(1, countText(bar, "问答"));
        assertEquals(1, countText(bar, "浦江公众号"));
    }

    static boolean hasText(android.view.View view, String text) {
        return viewWithText(view, text) != null;
    }

    static int countText(android.view.View view, String text) {
        int n = view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim()) ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) n += countText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    static android.view.View viewWithText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = viewWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a view under root shows the text on screen, then checks it as a user sees it. */
    static void assertShownText(android.view.View root, String text) throws Exception {
        runUntil(() -> viewWithText(root, text) != null && viewWithText(root, text).isShown()
                && viewWithText(root, text).getGlobalVisibleRect(new android.graphics.Rect()), 5000);
        assertNotNull("nothing shows " + text, viewWithText(root, text));
        com.jalrirex.host.Seen.assertShown(viewWithText(root, text));
    }

    /** Waits until the list has a row laid out, then checks its first row as a user sees it. */
    static void assertFirstRowShown(android.view.View page) throws Exception {
        assertTrue(runUntil(() -> findRecycler(page) != null && findRecycler(page).getChildCount() > 0
                && findRecycler(page).getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()), 5000));
        com.jalrirex.host.Seen.assertShown(findRecycler(page).getChildAt(0));
    }

    static int countItems(android.view.View view, Class<?> type) {
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) n += countItems(g.getChildAt(i), type);
        }
        return n;
    }

    static android.support.v7.widget.RecyclerView findRecycler(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) return (android.support.v7.widget.RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    android.support.v4.view.ViewPager homePager() throws Exception {
        MainActivity main = launchMain();
        // the tabs' fragments come once the menus are read, which may take longer than launchMain's wait
        assertTrue(runUntil(() -> !main.mFragments.isEmpty() && main.mFragments.get(0).getView() != null, 5000));
        android.support.v4.view.ViewPager pager = main.mFragments.get(0).getView().findViewById(com.jalrirex.main.R.id.vpViewPager);
        assertTrue(runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 5000));
        return pager;
    }

    @Test
    public void p1_21_dragSortAddAndRemoveHomeChannels() throws Exception {
        fetchConfig();
        java.util.List<com.jalrirex.app.common.model.ChannelEntity> mine = new java.util.ArrayList<>(
                com.jalrirex.app.common.util.SystemInfoHelper.readSavedInfo().getRss().getLists().get(0).getLists());
        com.jalrirex.main.adapter.ChannelGridAdapter grid = new com.jalrirex.main.adapter.ChannelGridAdapter(app, mine);
        String second = grid.getItem(1).getName();
        grid.exchange(1, 2);
        grid.setRemovePosition(3);
        grid.remove();
        assertTrue(grid.isChanged());
        com.jalrirex.main.util.ChannelManager channels = com.jalrirex.main.util.ChannelManager.getInstance();
        channels.saveSubscribes(grid.getChannelList());
        java.util.List<com.jalrirex.app.common.model.ChannelEntity> saved = channels.loadSubscribeEntity().getLists();
        assertEquals(mine.size(), saved.size());
        assertEquals(second, saved.get(2).getName());
    }

    /**
     * P1.21: in the channel editor, a tap on a channel whose category the config does not list
     * leaves the channel in place, and the editor's later taps still work.
     */
    @Test
    public void p1_21_aChannelWithoutItsCategoryLeavesTheEditorAnsweringTaps() throws Exception {
        fetchConfig();
        com.jalrirex.app.common.model.SystemInfo info = com.jalrirex.app.common.util.SystemInfoHelper.readSavedInfo();
        for (com.jalrirex.app.common.model.ChannelEntity c : info.getRss().getLists().get(0).getLists()) {
            if ("新闻".equals(c.getName())) c.setCate_id(null);
        }
        com.jalrirex.app.common.util.SystemInfoHelper.saveSystemInfo(info);
        com.jalrirex.main.util.ChannelManager.getInstance().refresh();
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.jalrirex.main.ui.view.popup.ChannelPopup popup = new com.jalrirex.main.ui.view.popup.ChannelPopup(page);
        final int[] selected = {-1};
        popup.setOnEditListener(new com.jalrirex.main.ui.view.popup.ChannelPopup.ChannelSelectListener() {
            @Override
            public void onChannelSelected(int pos) {
                selected[0] = pos;
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
            }
        });
        popup.showAtLocation(page.getWindow().getDecorView(), android.view.Gravity.TOP, 0, 0);
        android.widget.GridView grid = popup.getContentView().findViewById(com.jalrirex.main.R.id.userGridView);
        com.jalrirex.main.adapter.ChannelGridAdapter mine = (com.jalrirex.main.adapter.ChannelGridAdapter) grid.getAdapter();
        int news = -1;
        for (int i = 0; i < mine.getCount(); i++) if ("新闻".equals(mine.getItem(i).getName())) news = i;
        assertTrue(news > 0);
        assertTrue(runUntil(() -> grid.getChildCount() == mine.getCount(), 5000));
        // in edit mode (as a long press starts it) a tap on 新闻 would take it out of my channels
        mine.setEditMode(true);
        runUntil(() -> false, 200);
        grid.performItemClick(grid.getChildAt(news), news, news);
        runUntil(() -> false, 500);
        assertEquals("新闻", mine.getItem(news).getName());
        // Done ends editing; a tap on a channel then selects it
        popup.getContentView().findViewById(com.jalrirex.main.R.id.done_tv).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(0, selected[0]);
    }

    @Test
    public void p1_22_getALocalChannelFromTheCurrentLocation() throws Exception {
        com.jalrirex.app.common.util.LocationHelper.lngLat = "119.89:29.45";
        android.support.v4.view.ViewPager pager = homePager();
        // The town's area channel joins the subscribed channels.
        assertTrue(runUntil(() -> hasText(pager.getRootView(), "本地"), 5000));
    }

    @Test
    public void p1_22_theLocalChannelStaysOnceWhenTheChannelsAreRebuilt() throws Exception {
        com.jalrirex.app.common.util.LocationHelper.lngLat = "119.89:29.45";
        MainActivity main = launchMain();
        assertTrue(runUntil(() -> !main.mFragments.isEmpty() && main.mFragments.get(0).getView() != null, 5000));
        HomePageFragment home = (HomePageFragment) main.mFragments.get(0);
        android.view.View bar = home.getView().findViewById(com.jalrirex.main.R.id.home_indicator);
        android.support.v4.view.ViewPager pager = home.getView().findViewById(com.jalrirex.main.R.id.vpViewPager);
        assertTrue(runUntil(() -> hasText(bar, "本地"), 5000));
        int pages = pager.getAdapter().getCount();
        // closing the channel editor after a change rebuilds every page (HomeViewStateListener)
        home.refreshChannels(true);
        assertEquals(1, countText(bar, "本地"));
        assertEquals(pages, pager.getAdapter().getCount());
    }

    @Test
    public void p1_20_aChannelWithoutSwitchTypeLeavesTheOtherChannelsOpen() throws Exception {
        fetchConfig();
        // the server's 新闻 channel comes without a switch type, ahead of other channels
        com.jalrirex.app.common.model.SystemInfo info = com.jalrirex.app.common.util.SystemInfoHelper.readSavedInfo();
        for (com.jalrirex.app.common.model.ChannelEntity c : info.getRss().getLists().get(0).getLists()) {
            if ("新闻".equals(c.getName())) c.getJump().setSwitch_type(null);
        }
        com.jalrirex.app.common.util.SystemInfoHelper.saveSystemInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("mWapUrl", "")).setup().get();
        assertTrue(runUntil(() -> !main.mFragments.isEmpty() && main.mFragments.get(0).getView() != null, 5000));
        android.support.v4.view.ViewPager pager = main.mFragments.get(0).getView().findViewById(com.jalrirex.main.R.id.vpViewPager);
        // every other channel has its page: 推荐, 视频, 问答, 浦江公众号 and the town's 本地
        assertTrue(runUntil(() -> hasText(pager.getRootView(), "本地"), 5000));
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0)
                instanceof com.jalrirex.main.ui.view.HomeAggregationView);
    }

    @Test
    public void p1_23_readTheRecommendedFeed() throws Exception {
        android.support.v4.view.ViewPager pager = homePager();
        android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0);
        assertTrue(recommend instanceof com.jalrirex.main.ui.view.HomeAggregationView);
        assertTrue(runUntil(() -> findRecycler(recommend).getAdapter().getItemCount() > 0, 5000));
        assertFirstRowShown(recommend);
    }

    /**
     * P1.23: the recommended feed was one page ("已经加载完毕"); new articles make it two, and after
     * a pull to refresh, scrolling to the end loads the second page.
     */
    @Test
    public void p1_23_aRefreshThatBringsMorePagesLoadsThemAgain() throws Exception {
        android.support.v4.view.ViewPager pager = homePager();
        android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0);
        com.jalrirex.app.common.ui.view.contentlistview.ContentListView feed = recommend.findViewById(com.jalrirex.main.R.id.content_listview);
        android.support.v7.widget.RecyclerView rows = findRecycler(recommend);
        com.chanven.lib.cptr.PtrFrameLayout pull = (com.chanven.lib.cptr.PtrFrameLayout) rows.getParent();
        // the page's own first fetch (started 800 ms after the page binds) has landed
        runUntil(() -> false, 1000);
        assertTrue(runUntil(() -> !pull.isRefreshing() && feedHas(feed, "城区新修三条绿道本周开放"), 5000));
        java.util.List<com.google.gson.JsonObject> articles = StandInServer.startForApp().state.articles;
        java.util.List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject a = StandInServer.startForApp().state.article("2001").deepCopy();
            a.remove("cats");
            a.addProperty("id", String.valueOf(9800 + i));
            a.addProperty("catid", "10");
            a.addProperty("title", "新稿件" + i);
            a.addProperty("inputtime", String.valueOf(1899999900 + i));
            added.add(a);
        }
        articles.addAll(added);
        try {
            pull.autoRefresh();
            assertTrue(runUntil(() -> !pull.isRefreshing() && feedHas(feed, "新稿件20"), 5000));
            assertFalse(feedHas(feed, "城区新修三条绿道本周开放"));
            // the older articles are the second page, loaded when the list is scrolled to its end
            assertTrue(runUntil(() -> {
                if (rows.getScrollState() == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
                }
                return feedHas(feed, "城区新修三条绿道本周开放");
            }, 10000));
        } finally {
            articles.removeAll(added);
        }
    }

    static boolean feedHas(com.jalrirex.app.common.ui.view.contentlistview.ContentListView feed, String title) {
        for (com.jalrirex.app.base.model.BaseBean b : new java.util.ArrayList<>(feed.getListData())) {
            if (b instanceof com.jalrirex.app.common.model.ContentStruct && title.equals(((com.jalrirex.app.common.model.ContentStruct) b).getTitle())) return true;
        }
        return false;
    }

    /** P1.23: a feed gather card whose second item has a jump without a switch type is built. */
    @Test
    public void p1_23_cGatherCardItemWithoutSwitchTypeIsBuilt() throws Exception {
        com.jalrirex.app.common.model.ContentStruct first = new com.jalrirex.app.common.model.ContentStruct();
        first.setTitle("专题一");
        com.jalrirex.app.common.model.ContentStruct second = new com.jalrirex.app.common.model.ContentStruct();
        second.setTitle("专题二");
        second.setJump(new JumpModel());
        java.util.List<com.jalrirex.app.common.model.ContentStruct> items = new java.util.ArrayList<>();
        items.add(first);
        items.add(second);
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.jalrirex.app.common.ui.view.multi.MultiSpecialView card = new com.jalrirex.app.common.ui.view.multi.MultiSpecialView(page);
        page.setContentView(card);
        card.setData(items, "gather");
        runUntil(() -> false, 200);
        android.view.ViewGroup tags = card.findViewById(com.jalrirex.app.common.R.id.multi_video_tag_layout);
        assertEquals(2, tags.getChildCount());
    }

    /**
     * P1.23: a category gather card's strip brings the tapped category to its centre, and a second
     * tap on the same category leaves the strip where it is.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p1_23_aCategoryStripCentresTheTappedCategory() throws Exception {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 1; i <= 12; i++) titles.add("分类标题" + i);
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.jalrirex.app.common.ui.view.CategoryIndicator strip = new com.jalrirex.app.common.ui.view.CategoryIndicator(page);
        page.setContentView(strip);
        strip.setData(titles);
        runUntil(() -> false, 200);
        android.view.View item = ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(3);
        for (int tap = 0; tap < 2; tap++) {
            com.jalrirex.host.Seen.tap(item);
            // the host draws no frames: the strip's smooth scroll runs as a display's frames run it
            for (int frame = 0; frame < 60; frame++) {
                strip.computeScroll();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            }
            assertEquals(strip.getWidth() / 2f, (item.getLeft() + item.getRight()) / 2f - strip.getScrollX(), 1f);
        }
    }

    /**
     * P1.23: the multi-live card given new lives while its first live plays shows the new first
     * live's title on its cover.
     */
    @Test
    public void p1_23_aMultiLiveCardGivenNewLivesShowsTheNewFirstLive() throws Exception {
        com.jalrirex.app.video.FakeDecoder decoder = new com.jalrirex.app.video.FakeDecoder();
        cn.jzvd.Jzvd.setMediaInterface(decoder);
        try {
            android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            com.jalrirex.app.common.ui.view.multi.MultiLiveBigVideoView card = new com.jalrirex.app.common.ui.view.multi.MultiLiveBigVideoView(page);
            page.setContentView(card);
            card.setData(lives("马拉松赛事直播", "农博会开幕直播"), "31");
            card.playCurrent();
            android.view.View video = card.findViewById(com.jalrirex.app.common.R.id.video_layout);
            assertTrue(runUntil(video::isShown, 5000));
            card.setData(lives("古镇灯会直播", "江边音乐节直播"), "31");
            assertEquals("古镇灯会直播", ((android.widget.TextView) card.findViewById(com.jalrirex.app.common.R.id.title_tv)).getText().toString());
        } finally {
            cn.jzvd.JzvdMgr.setFirstFloor(null);
            cn.jzvd.Jzvd.setMediaInterface(new cn.jzvd.JZMediaSystem());
        }
    }

    private static java.util.List<com.jalrirex.app.common.model.ContentStruct> lives(String... titles) {
        java.util.List<com.jalrirex.app.common.model.ContentStruct> lives = new java.util.ArrayList<>();
        for (String title : titles) {
            com.jalrirex.app.common.model.ContentStruct live = new com.jalrirex.app.common.model.ContentStruct();
            live.setTitle(title);
            live.setLive_status("2");
            live.setAndroid_url("/upload/files/live.m3u8");
            lives.add(live);
        }
        return lives;
    }

    /** P1.23: a small banner card built again with no items shows no pages. */
    @Test
    public void p1_23_aSmallBannerBuiltAgainWithNoItemsShowsNoPages() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.jalrirex.app.common.ui.view.bannerview.SmallBannerView banner = new com.jalrirex.app.common.ui.view.bannerview.SmallBannerView(page);
        page.setContentView(banner);
        banner.setData(lives("春季旅游专题", "农博会专题")).build();
        runUntil(() -> false, 200);
        banner.setData(new java.util.ArrayList<>()).build();
        runUntil(() -> false, 200);
        assertEquals(0, ((android.support.v4.view.ViewPager) banner.findViewById(com.jalrirex.app.common.R.id.banner_view_pager)).getAdapter().getCount());
    }

    /**
     * P1.23: the feed's multi-live card (feed class 998; its live position shows the big video,
     * style 3) plays when its page is seen with the card whole on screen, and its volume button
     * toggles the sound.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p1_23_aMultiLiveCardPlaysAndItsVolumeButtonToggles() throws Exception {
        com.jalrirex.app.video.FakeDecoder decoder = new com.jalrirex.app.video.FakeDecoder();
        cn.jzvd.Jzvd.setMediaInterface(decoder);
        try {
            // the user scrolls down to the card, looks at the next channel and comes back: the
            // card on screen plays
            android.support.v4.view.ViewPager pager = multiLiveCardOnWifi();
            android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0);
            android.support.v7.widget.RecyclerView rows = findRecycler(recommend);
            assertShownText(recommend, "直播推荐");
            com.jalrirex.host.Seen.png(recommend, "p1_23_multi_live_cover");
            pager.setCurrentItem(1, false);
            pager.setCurrentItem(0, false);
            android.widget.ImageView volume = recommend.findViewById(com.jalrirex.main.R.id.big_volume_img);
            assertTrue(runUntil(volume::isShown, 10000));
            com.jalrirex.host.Seen.png(recommend, "p1_23_multi_live");
            // it starts muted (level 1, 取消静音); a tap turns the sound on (level 0, 静音), the next mutes it
            assertEquals(1, volume.getDrawable().getLevel());
            com.jalrirex.host.Seen.tap(volume);
            assertEquals(0, volume.getDrawable().getLevel());
            assertEquals(1f, decoder.left, 0f);
            com.jalrirex.host.Seen.png(recommend, "p1_23_multi_live_volume");
            com.jalrirex.host.Seen.tap(volume);
            assertEquals(1, volume.getDrawable().getLevel());
            assertEquals(0f, decoder.left, 0f);
            // a touch on the news row above the card opens the article (p1_23_b touches a row
            // while the card plays)
            android.view.View news = viewWithText(recommend, "城区新修三条绿道本周开放");
            while (news.getParent() != rows) news = (android.view.View) news.getParent();
            rows.scrollBy(0, news.getTop());
            while (nextStarted() != null) ;
            com.jalrirex.host.Seen.tap(news);
            assertEquals(com.jalrirex.news.activity.TxtImgRefreshCopyActivity.class.getName(), waitStarted(3000).getComponent().getClassName());
        } finally {
            cn.jzvd.Jzvd.setMediaInterface(new cn.jzvd.JZMediaSystem());
        }
    }

    /**
     * P1.23, autoplay on (its default) and on Wi-Fi: a scroll of the feed that comes to rest with
     * the multi-live card whole on screen sets the card playing: it asks the server for its play
     * URL and plays it (its volume button shows). A touch on a feed row then opens the row's page
     * and puts the card back on its cover, with no new play URL and no player left playing.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p1_23_bMultiLiveCardPlaysWhenAScrollStops() throws Exception {
        com.jalrirex.app.video.FakeDecoder decoder = new com.jalrirex.app.video.FakeDecoder();
        cn.jzvd.Jzvd.setMediaInterface(decoder);
        // a card an earlier test left playing lets the player go: this card's start would complete
        // it, and it would start again and complete this one in turn
        cn.jzvd.JzvdMgr.setFirstFloor(null);
        try {
            android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) multiLiveCardOnWifi().getAdapter()).getViewAt(0);
            android.widget.ImageView volume = recommend.findViewById(com.jalrirex.main.R.id.big_volume_img);
            assertFalse(volume.isShown());
            findRecycler(recommend).smoothScrollBy(0, 1);
            // the card's player gets the play URL the server signs (auth_key) and plays it
            cn.jzvd.Jzvd player = recommend.findViewById(com.jalrirex.main.R.id.common_jz_video_player);
            assertTrue(runUntil(() -> cn.jzvd.JzvdMgr.getCurrentJzvd() == player
                    && player.jzDataSource.getCurrentUrl().toString().contains("auth_key="), 5000));
            // the host gives the player no surface, whose coming would prepare the media
            cn.jzvd.JZMediaManager.instance().prepare();
            assertTrue(runUntil(() -> decoder.playing && volume.isShown(), 10000));
            com.jalrirex.host.Seen.png(recommend, "p1_23_multi_live_scroll_stop");
            // a touch on a feed row while the card plays opens the row's page, and nothing throws;
            // the card goes back to its cover: it asks for no play URL and sets up no player
            okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
            java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
            com.zhy.http.okhttp.OkHttpUtils.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
                if (chain.request().url().encodedPath().contains("/api/play/")) asked.incrementAndGet();
                return chain.proceed(chain.request());
            }).build());
            try {
                android.view.View row = viewWithText(recommend, "航拍：秋日古镇");
                while (row.getParent() != findRecycler(recommend)) row = (android.view.View) row.getParent();
                while (nextStarted() != null) ;
                com.jalrirex.host.Seen.tap(row);
                assertEquals(com.jalrirex.app.video.ui.act.VideoDBActivity.class.getName(), waitStarted(3000).getComponent().getClassName());
                runUntil(() -> false, 2000);
                assertEquals("play URLs asked after the touch", 0, asked.get());
                assertNull("the player set up after the touch", cn.jzvd.JzvdMgr.getCurrentJzvd());
                assertFalse(volume.isShown());
                com.jalrirex.host.Seen.assertShown(recommend.findViewById(com.jalrirex.main.R.id.big_video_multi_view).findViewById(com.jalrirex.main.R.id.big_thumb_img));
            } finally {
                com.zhy.http.okhttp.OkHttpUtils.getInstance().setOkHttpClient(client);
            }
        } finally {
            cn.jzvd.JzvdMgr.setFirstFloor(null);
            cn.jzvd.Jzvd.setMediaInterface(new cn.jzvd.JZMediaSystem());
        }
    }

    /** On Wi-Fi, the home feed scrolled down to the multi-live card (feed class 998); the home pager. */
    private android.support.v4.view.ViewPager multiLiveCardOnWifi() throws Exception {
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.support.v4.view.ViewPager pager = homePager();
        android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0);
        android.support.v7.widget.RecyclerView rows = findRecycler(recommend);
        runUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                if (rows.getAdapter().getItemViewType(i) == 65287) rows.scrollToPosition(i);
            }
            return hasText(recommend, "直播推荐");
        }, 5000);
        return pager;
    }

    /** P2.1 from the home feed: a tap on the poll article's row opens the article with its poll. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p2_1_openThePollArticleFromItsHomeRow() throws Exception {
        com.jalrirex.host.ServiceHost.bindable(app, com.syvorix.service.ClingUpnpService.class);
        android.support.v4.view.ViewPager pager = homePager();
        android.view.View recommend = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(0);
        assertShownText(recommend, "城市书房投票：你最想要哪类新书");
        android.view.View row = viewWithText(recommend, "城市书房投票：你最想要哪类新书");
        while (row.getParent() != findRecycler(recommend)) row = (android.view.View) row.getParent();
        while (nextStarted() != null) ;
        row.performClick();
        com.jalrirex.news.activity.TxtImgRefreshCopyActivity page = Robolectric.buildActivity(
                com.jalrirex.news.activity.TxtImgRefreshCopyActivity.class, waitStarted(3000)).setup().get();
        com.jalrirex.news.activity.P2_1_ArticleScreenTest.contentLoaded(page);
        com.jalrirex.news.activity.P2_1_ArticleScreenTest.bodyLoaded(page);
        assertShownText(page.getWindow().getDecorView(), "你最想读哪类新书？");
        com.jalrirex.host.Seen.png(page.getWindow().getDecorView(), "p2_1_from_home_row");
    }

    @Test
    public void p1_24_readAColumnChannel() throws Exception {
        android.support.v4.view.ViewPager pager = homePager();
        // once the local channel has joined the tabs, the user picks the column channel (no
        // smooth scroll: the host draws no animation frames)
        assertTrue(runUntil(() -> hasText(pager.getRootView(), "本地"), 5000));
        pager.setCurrentItem(1, false);
        android.view.View column = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(1);
        assertTrue(column instanceof com.jalrirex.main.ui.view.XHomeViewNew);
        assertTrue(runUntil(() -> findRecycler(column) != null && findRecycler(column).getAdapter().getItemCount() > 0, 5000));
        assertFirstRowShown(column);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p1_25_browseAndSearchAreaPublicAccounts() throws Exception {
        android.view.View accounts = openAccountsChannel();
        // the account's service menus head the list, the top three of its position (column 11),
        // then, as the user scrolls down, the contents of its area (510131)
        assertShownText(accounts, "政务公开");
        assertShownText(accounts, "城区新修三条绿道本周开放");
        // the user pulls the list down to reload it and scrolls before the reply comes: nothing
        // throws, and the list shows again
        android.support.v7.widget.RecyclerView rows = findRecycler(accounts);
        com.chanven.lib.cptr.PtrFrameLayout pull = (com.chanven.lib.cptr.PtrFrameLayout) rows.getParent();
        pull.autoRefresh();
        assertTrue(pull.isRefreshing());
        rows.scrollBy(0, rows.getHeight());
        assertShownText(accounts, "城区新修三条绿道本周开放");
        scrollToText(accounts, "社区食堂开进老旧小区");
        com.jalrirex.host.Seen.png(accounts, "p1_25_area_accounts");
        // when the server's account menu names another area (510132), the channel lists that area's contents
        com.google.gson.JsonObject area = null;
        for (com.google.gson.JsonElement m : StandInServer.startForApp().state.menus) {
            if ("6".equals(m.getAsJsonObject().get("menu_id").getAsString())) area = m.getAsJsonObject().getAsJsonObject("type_data");
        }
        area.addProperty("code", "510132");
        try {
            android.view.View other = openAccountsChannel();
            scrollToText(other, "组图：油菜花开");
            assertFalse(hasText(other, "社区食堂开进老旧小区"));
        } finally {
            area.addProperty("code", "510131");
        }
    }

    /** Starts the app's home and taps the area accounts' channel tab, as a user does; its page. */
    android.view.View openAccountsChannel() throws Exception {
        android.support.v4.view.ViewPager pager = homePager();
        // once the local channel has joined the tabs
        assertTrue(runUntil(() -> hasText(pager.getRootView(), "本地") && hasText(pager.getRootView(), "浦江公众号"), 5000));
        android.view.View tab = viewWithText(pager.getRootView(), "浦江公众号");
        while (!(tab instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView)) tab = (android.view.View) tab.getParent();
        tab.performClick();
        android.view.View page = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(pager.getCurrentItem());
        assertTrue(page instanceof com.jalrirex.main.ui.view.PublicAccountListView);
        com.jalrirex.host.Seen.scrollEnds(pager);
        return page;
    }

    /** Scrolls the page's list down to its end until a row shows the text, then checks it on screen. */
    static void scrollToText(android.view.View page, String text) throws Exception {
        android.support.v7.widget.RecyclerView rows = findRecycler(page);
        runUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return hasText(page, text);
        }, 5000);
        assertShownText(page, text);
    }

    @Test
    public void p1_26_useServerMenuGridsInsideAChannel() throws Exception {
        MainActivity main = launchMain();
        com.jalrirex.main.ui.view.SysBlockView block = new com.jalrirex.main.ui.view.SysBlockView(main);
        main.setContentView(block);
        block.setBlockId("2");
        assertTrue(runUntil(() -> countItems(block, android.widget.TextView.class) >= 2, 5000));
    }

    @Test
    public void p1_29_useTheVideoTab() throws Exception {
        Fragment video = openTab(new VideoPageFragment(), "video_page", "video_home", "12");
        // the pages of the config's video_top block; the first one lists the recommended videos
        assertShownText(video.getView(), "直播");
        assertShownText(video.getView(), "航拍：秋日古镇");
        // the city news category's first item heads them
        assertShownText(video.getView(), "城市书房投票：你最想要哪类新书");
        // its cover fills the row's 16:9 video box
        android.view.View cover = findRecycler(video.getView()).findViewById(com.jalrirex.main.R.id.thumb_view);
        com.jalrirex.host.Seen.assertShown(cover);
        assertTrue(cover.getHeight() * 2 > cover.getWidth());
    }

    @Test
    public void p1_30_pickATvOrRadioChannelOnTheLiveTab() throws Exception {
        Fragment live = openTab(new LivePageFragment(), "live_list", "live_list", "191");
        // its title bar, then the TV and radio channels under the live root
        assertShownText(live.getView(), "直播");
        assertShownText(live.getView(), "电视直播");
        assertShownText(live.getView(), "浦江综合频道");
        assertShownText(live.getView(), "浦江交通广播 FM101.2");
    }

    @Test
    public void p1_31_browseTheActivityLiveTab() throws Exception {
        openTab(new ActivityLivePageFragment(), "activity_live_list_page", "activity_live_list", "2");
    }

    @Test
    public void p1_32_browseTheTipOffTab() throws Exception {
        Fragment tipster = openTab(new TipsterPageFragment(), "report_page", "report", "");
        // the report classes over the list of the first class's tips
        assertShownText(tipster.getView(), "民生");
        // (earlier tests may have added tips above the seed's, so the first row, whichever it is)
        assertFirstRowShown(tipster.getView());
    }

    @Test
    public void p1_33_browseTheNewsCluesTab() throws Exception {
        openTab(new NewsCluesPageFragment(), "report_list", "report_list", "");
    }

    @Test
    public void p1_34_useTheServiceTabGrid() throws Exception {
        Fragment service = openTab(new ServicePageFragment(), "service_page", "service", "4");
        // the config's user-centre service menu: the grid takes the page, the menu tree shows the
        // entries of its first group
        com.jalrirex.host.Seen.assertShown(service.getView().findViewById(com.jalrirex.main.R.id.service_grid_view));
        assertShownText(service.getView(), "天气查询");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p1_35_useTheCountyTab() throws Exception {
        Fragment county = openTab(new CountyPageFragmentNew(), "cms_county_page", "cms_county", "2");
        // block 2's services in the grid, each icon with its name under it; a tap on one opens it
        assertShownText(county.getView(), "便民服务");
        assertShownText(county.getView(), "爆料");
        com.jalrirex.host.Seen.png(county.getView(), "p1_35_county_tab");
        for (String name : new String[]{"便民服务", "爆料"}) {
            while (nextStarted() != null) ;
            com.jalrirex.host.Seen.tap((android.view.View) viewWithText(county.getView(), name).getParent());
            // the menu it opens (the main screen behind may start other pages meanwhile)
            Intent[] opened = new Intent[1];
            assertTrue("the tap opened " + name, runUntil(() -> (opened[0] = nextStarted()) != null && opened[0].hasExtra("model"), 3000));
            assertEquals(name, ((Block.MenusEntity) opened[0].getSerializableExtra("model")).getName());
        }
    }

    @Test
    public void p1_35_aCountyTabWithoutItsBlockShowsTheLoadError() throws Exception {
        // a county menu whose type data names no block: nothing can be loaded
        Fragment county = openTab(new CountyPageFragmentNew(), "cms_county_page", "cms_county_without_block", "");
        assertShownText(county.getView(), "加载失败，点击重试");
    }

    @Test
    public void p1_36_browseTheAccountTab() throws Exception {
        openTab(new AccountPageFragment(), "account", "sys_tab_menu", "4");
    }

    @Test
    public void p1_37_browseTheReadilyShootTab() throws Exception {
        openTab(new ReadilyShotPageFragment(), "ssp_page", "shot_center", "");
    }

    @Test
    public void p1_38_browseTheWaterfallVideoTab() throws Exception {
        openTab(new StaggeredVideoPageFragment(), "staggered", "waterfall", "12");
    }

    @Test
    public void p1_39_seeMine() throws Exception {
        MinePageFragment mine = (MinePageFragment) openTab(new MinePageFragment(), "mine_page", "my", "");
        assertShownText(mine.getView(), "我的积分");
        assertShownText(mine.getView(), "粉丝主页");
        assertShownText(mine.getView(), "赢积分，抢大奖");
        // signed in (the seed account, phone checked): the points prompts, and the phone entry
        // opens the phone authentication
        com.jalrirex.app.common.model.user.UserInfo user = new com.jalrirex.app.common.model.user.UserInfo();
        user.setUserid("1");
        user.setAuth("1");
        user.setMobile_checked(true);
        com.jalrirex.app.common.util.UserSession.saveUserInfo(user);
        try {
            mine.setUserVisibleHint(true);
            assertShownText(mine.getView(), "认证手机号\n领取积分");
            while (nextStarted() != null) ;
            viewWithText(mine.getView(), "认证手机号\n领取积分").performClick();
            // the page it opens (the welcome screen of the config fetch may start the main screen meanwhile)
            Intent[] opened = new Intent[1];
            assertTrue(runUntil(() -> (opened[0] = nextStarted()) != null && !MainActivity.class.getName().equals(opened[0].getComponent().getClassName()), 3000));
            assertEquals(com.jalrirex.app.user.ui.act.AuthenticationPhoneActivity.class.getName(), opened[0].getComponent().getClassName());
        } finally {
            com.jalrirex.app.common.util.UserSession.clear();
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {com.jalrirex.protollib.util.AnalyticsRecorder.ShadowCountly.class,
            com.jalrirex.protollib.util.AnalyticsRecorder.ShadowJAnalytics.class})
    public void p1_39_aShortcutTapIsRecordedUnderTheMinePage() throws Exception {
        com.jalrirex.protollib.util.MATool.initialize(app, 1007, "countly-key",
                com.jalrirex.app.common.params.ApiEndpoints.Hosts.analyticsHost, true, true);
        MinePageFragment mine = (MinePageFragment) openTab(new MinePageFragment(), "mine_page", "my", "");
        java.util.List<String> calls = com.jalrirex.protollib.util.AnalyticsRecorder.calls;
        calls.clear();
        mine.getView().findViewById(com.jalrirex.main.R.id.my_message_top).performClick();
        boolean recorded = false;
        for (String call : calls) recorded |= call.startsWith("countly event [OMT]_btn_click") && call.contains("label=我的_我的消息");
        assertTrue(calls.toString(), recorded);
    }

    @Test
    public void p1_39_mineMarkedVisibleBeforeItsViewExists() throws Exception {
        // the tab pager marks its first page visible before the page's view is made
        MinePageFragment mine = new MinePageFragment();
        mine.setUserVisibleHint(true);
        openTab(mine, "mine_page", "my", "");
        assertShownText(mine.getView(), "赢积分，抢大奖");
    }

    @Test
    public void p1_27_openAnH5Tab() throws Exception {
        openTab(new WebFragment(), "data", "url", "http://localhost/");
    }

    @Test
    public void p1_27_onlyTheAppsOwnH5PagesGetTheSignedInUser() throws Exception {
        Fragment tab = openTab(new WebFragment(), "data", "url", "http://localhost/");
        com.jalrirex.app.common.model.user.UserInfo user = new com.jalrirex.app.common.model.user.UserInfo();
        user.setUserid("1");
        user.setAuth("1");
        com.jalrirex.app.common.util.UserSession.saveUserInfo(user);
        com.jalrirex.main.ui.view.webview.OpenWebView view = tab.getView().findViewById(com.jalrirex.main.R.id.open_webview);
        com.jalrirex.main.ui.view.webview.OpenWebView.JsBridge bridge = (com.jalrirex.main.ui.view.webview.OpenWebView.JsBridge)
                org.robolectric.Shadows.shadowOf(StartUpJobsTest.findWebView(view)).getJavascriptInterface("app");
        assertTrue(bridge.getLoginUser().contains("\"userid\":\"1\""));
        android.webkit.WebView web = StartUpJobsTest.findWebView(view);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.org/link.html", null);
        assertEquals("", bridge.getLoginUser());
        view.resetLoadFlag();
        view.loadUrl("https://www.example.org/game.html");
        assertEquals("", bridge.getLoginUser());
        assertFalse(bridge.getCommonHeader().contains("auth"));
    }

    @Test
    public void p1_28_browseTheAllMediaCollection() throws Exception {
        openTab(new MediaCollectionFragment(), "data", "full_media", "4");
    }
}
