package com.jalrirex.main.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.config.AppConfig;

import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.main.privacy.PrivacyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.NewsHandler;
import standin.server.StandInServer;

/** P7.2 / P5.29: the splash's config request fills AppConfig with the Q&A banner and ad category ids; the home 问答 channel's banner shows that category. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P7_2_QaConfigTest extends P1JobTestBase {

    @Before
    public void noIdsYet() {
        AppConfig.serverUrl = null;
        AppConfig.mediaUrl = null;
    }

    /** One start from the launcher, until the splash has handed over to the main screen (its intent). */
    private android.content.Intent start() throws Exception {
        WelcomeActivity welcome = launchWelcome();
        assertTrue("the splash hands over", runUntil(welcome::isFinishing, 10000));
        android.content.Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        runUntil(() -> false, 300);
        while (nextStarted() != null) { }
        return main;
    }

    @Test
    public void aLaterStartGetsTheSeededIdsAndTheQaBannerShowsItsCategory() throws Exception {
        PrivacyPrefs.setAgreed(true);
        // the first start of a version goes straight on; the second fetches the launch ad the
        // third shows with its countdown, while which the Q&A config reply is taken
        start();
        start();
        String space = SystemInfoHelper.readSavedInfo().getAd().getSpaceid_1080();
        assertTrue("the launch ad is kept", runUntil(() -> AdCache.loadAd(space) != null, 5000));
        AppConfig.serverUrl = null;
        AppConfig.mediaUrl = null;
        android.content.Intent main = start();
        assertEquals("11", AppConfig.serverUrl);
        assertEquals("30", AppConfig.mediaUrl);

        // the home screen's 问答 channel: its banner shows the banner category's newest contents
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, main).setup();
        View page = opened.get().findViewById(android.R.id.content);
        // the town's local channel joins the tabs when its second reply lands (HomeChannelCallback) and
        // goes in before 问答, moving the pager onto 问答's new place (HomePageFragment.addNewChannel ->
        // selectPage): the user taps once the tabs have settled
        assertTrue(runUntil(() -> MainTabJobsTest.hasText(page, "问答") && MainTabJobsTest.hasText(page, "本地"), 10000));
        com.jalrirex.host.Seen.tap(MainTabJobsTest.viewWithText(page, "问答"));
        android.support.v4.view.ViewPager pager = page.findViewById(com.jalrirex.main.R.id.vpViewPager);
        com.jalrirex.host.Seen.scrollEnds(pager);
        assertTrue(((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(pager.getCurrentItem())
                instanceof com.jalrirex.qa.view.QaContentListView);
        // the list puts an empty banner first and fills it when the banner's reply lands
        View[] banner = new View[1];
        BannerBean[] bean = new BannerBean[1];
        assertTrue("the banner's reply lands", runUntil(() -> (banner[0] = qaList(page).findViewById(com.jalrirex.news.R.id.banner_view)) != null
                && banner[0].isShown() && banner[0].getHeight() > 1
                && (bean[0] = bannerOf(banner[0])) != null && bean[0].getmDataList() != null && !bean[0].getmDataList().isEmpty(), 10000));
        com.jalrirex.host.Seen.assertShown(banner[0]);
        List<String> shown = new ArrayList<>();
        for (ContentStruct c : bean[0].getmDataList()) shown.add(c.getId());
        List<String> category = new ArrayList<>();
        for (com.google.gson.JsonObject c : new NewsHandler(StandInServer.startForApp().state).contentsOf("11")) {
            if (category.size() < 5) category.add(c.get("id").getAsString());
        }
        assertEquals(category, shown);
        com.jalrirex.host.Seen.png(page, "P7_2_qa_banner");
        opened.pause().stop().destroy();
    }

    /** The banner row's data: the first row of the list that holds the banner view. */
    static BannerBean bannerOf(View banner) {
        android.view.ViewParent list = banner.getParent();
        while (!(list instanceof com.jalrirex.qa.view.QaListView)) list = list.getParent();
        List<com.jalrirex.app.base.model.BaseBean> rows = ((com.jalrirex.qa.view.QaListView) list).getListData();
        return rows.isEmpty() || !(rows.get(0) instanceof BannerBean) ? null : (BannerBean) rows.get(0);
    }

    /** The Q&A list among the home screen's channel pages. */
    static View qaList(View home) {
        android.support.v4.view.ViewPager pager = home.findViewById(com.jalrirex.main.R.id.vpViewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View v = ((com.jalrirex.app.common.adapter.ViewPagerAdapter) pager.getAdapter()).getViewAt(i);
            if (v instanceof com.jalrirex.qa.view.QaContentListView) return v;
        }
        return null;
    }

    @Test
    public void replyAfterTheSplashFinishedIsIgnored() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).get();
        activity.context = activity;
        activity.fetchRemoteConfig();
        activity.finish();
        runUntil(() -> false, 1000);
        assertNull(AppConfig.serverUrl);
        assertNull(AppConfig.mediaUrl);
    }
}
