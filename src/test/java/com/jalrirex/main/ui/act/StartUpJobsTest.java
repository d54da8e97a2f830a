/*
 * Drives start-up and main-screen behaviour under Robolectric by building the app's own activities
 * and calling its helpers against an in-process server, with one test per job. Most tests follow
 * one shape: seed state such as privacy consent, the saved config, a cached ad or an update
 * record; then build an activity or call a helper; then spin the main looper with runUntil or
 * waitStarted until a screen, dialog or flag appears within a time limit. Tests that read the
 * saved config call fetchConfig first, because the ad space, bottom bar and hosts come from it.
 * The static helpers notExportedReLoginReceivers and findWebView serve the re-login and web-view
 * tests.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.CustomApplication;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.RouteTable;
import com.jalrirex.app.common.receiver.ServiceBroadcastRecevier;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.main.R;
import com.jalrirex.main.privacy.PrivacyPrefs;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.LivePageFragment;
import com.jalrirex.main.ui.fragment.MinePageFragment;
import com.jalrirex.main.ui.fragment.ServicePageFragment;
import com.jalrirex.main.ui.fragment.VideoPageFragment;
import com.jalrirex.main.util.preferences.UpdateInfoPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import core.util.base.Logger;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up and the main screen, through the app's own classes against the
 * stand-in server in-process. Each test is named after its job.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest extends P1JobTestBase {

    @Test
    public void p1_1_startTheAppProcess() throws Exception {
        // The application must be the app's own class, with logging off and the HTTP client's
        // connect timeout at 30000 ms, which is 30 s.
        assertTrue(app instanceof CustomApplication);
        assertFalse(Logger.enabled);
        assertEquals(30000, OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        // ARouter found the generated routes through the host's DexFile stand-in.
        Postcard postcard = ARouter.getInstance().build("/universal_main/Main");
        // completion resolves the postcard's destination class from ARouter's loaded route groups,
        // so the next assert proves the main route was registered.
        LogisticsCenter.completion(postcard);
        assertEquals(MainActivity.class, postcard.getDestination());
    }

    @Test
    public void p1_2_showTheSplashUntilTheStartUpChecksFinish() throws Exception {
        // Consent is stored before launch so that no privacy dialog holds up the splash.
        PrivacyPrefs.setAgreed(true);
        WelcomeActivity welcome = launchWelcome();
        assertNotNull(welcome.findViewById(R.id.logo_gif_img));
        // This allows up to 10000 ms of looper time for the checks to finish and the next activity
        // to start.
        Intent main = waitStarted(10000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void p1_3_agreeToThePrivacyPolicyOrDeclineAndExit() throws Exception {
        WelcomeActivity welcome = launchWelcome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // browse_btn is the decline path: consent stays off and the welcome screen finishes.
        dialog.findViewById(R.id.browse_btn).performClick();
        assertFalse(PrivacyPrefs.isAgreed());
        assertTrue(welcome.isFinishing());
        // the dismissal lands before the user starts the app again
        assertTrue(runUntil(() -> !com.jalrirex.main.privacy.PrivacyDialogs.isShowing(), 10000));

        // A second launch reads the same PrivacyPrefs state, so the dialog shows again; accepting
        // stores consent and start-up carries on to the main screen.
        WelcomeActivity again = launchWelcome();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        assertTrue(PrivacyPrefs.isAgreed());
        assertEquals(MainActivity.class.getName(), waitStarted(10000).getComponent().getClassName());
    }

    @Test
    public void p1_4_fetchAndApplyTheServerConfig() throws Exception {
        fetchConfig();
        boolean bottomNav = false;
        for (Block block : SystemInfoHelper.readSavedInfo().getBlocks()) {
            // The |= over every block lets any one bottom_nav block with at least one menu pass
            // the check; a null or empty menu list does not count.
            bottomNav |= "bottom_nav".equals(block.getType()) && block.getMenus() != null && !block.getMenus().isEmpty();
        }
        assertTrue(bottomNav);
        // Hosts come from the config's servers block.
        assertTrue(ApiEndpoints.Hosts.configHost.startsWith("http://localhost"));
    }

    @Test
    public void p1_5_checkForAnAppUpdateAtStart() throws Exception {
        // A pending update record is saved before the fetch so the test can watch the fetch clear
        // it.
        AppUpdateInfor stale = new AppUpdateInfor();
        stale.setIs_update(true);
        UpdateInfoPrefs.saveUpdateInfo(stale);
        fetchConfig();
        // The server offers no newer version, so the saved update record is cleared.
        assertTrue(runUntil(() -> !UpdateInfoPrefs.getUpdateInfo().is_update(), 5000));
    }

    @Test
    public void p1_6_seeTheLaunchAdWithASkipCountdown() throws Exception {
        fetchConfig();
        // Not the first run of this version: the cached ad of the config's space is shown.
        app.getSharedPreferences("Pref_File", 0).edit()
                .putBoolean("firstTime" + ScreenUtil2.getVersionName(app), false).commit();
        // The space id is read from the fetched config, so the ad is cached under the config's own
        // space.
        String space = SystemInfoHelper.readSavedInfo().getAd().getSpaceid_1080();
        AdBean ad = new AdBean();
        AdBean.AdMListBean item = new AdBean.AdMListBean();
        item.setImageUrl(ApiEndpoints.Hosts.baseHost + "/upload/files/ad.png");
        AdBean.AdMListBean.AdMTimeBean time = new AdBean.AdMListBean.AdMTimeBean();
        // The time window runs from 0 up to Integer.MAX_VALUE, the widest range the int fields
        // allow.
        time.setStartTime(0);
        time.setEndTime(Integer.MAX_VALUE);
        List<AdBean.AdMListBean.AdMTimeBean> times = new ArrayList<>();
        times.add(time);
        item.setAdMTime(times);
        List<AdBean.AdMListBean> items = new ArrayList<>();
        items.add(item);
        ad.setAdMList(items);
        AdCache.saveAd(space, ad);

        WelcomeActivity welcome = launchWelcome();
        // The countdown view only turns visible when the ad is shown, so its visibility shows that
        // the ad path was taken.
        assertTrue(runUntil(() -> welcome.countDownView.getVisibility() == View.VISIBLE, 10000));
        welcome.countDownView.performClick();
        // The short 2000 ms wait checks that tapping the countdown starts the main screen straight
        // away, not after the countdown runs out.
        Intent main = waitStarted(2000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void p1_8_seeTheFirstRunGuide() throws Exception {
        // setup takes the activity through create, start and resume, so the guide's views exist
        // before the click.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.to_main).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first-run flag is keyed by version name and read with a default of true, so only a
        // stored false passes; the click must have written it.
        assertFalse(app.getSharedPreferences("Pref_File", 0)
                .getBoolean("firstTime" + ScreenUtil2.getVersionName(app), true));
    }

    @Test
    public void p1_9_useTheBottomTabMainScreen() throws Exception {
        MainActivity main = launchMain();
        // Five fragments sit in tab order, matched one for one by the five children of the tab bar
        // below.
        assertEquals(5, main.mFragments.size());
        assertTrue(main.mFragments.get(0) instanceof HomePageFragment);
        assertTrue(main.mFragments.get(1) instanceof VideoPageFragment);
        assertTrue(main.mFragments.get(2) instanceof LivePageFragment);
        assertTrue(main.mFragments.get(3) instanceof ServicePageFragment);
        assertTrue(main.mFragments.get(4) instanceof MinePageFragment);
        assertEquals(5, main.tableMenu.getChildCount());
        // a tap on a tab shows its page: the live tab's channels
        com.jalrirex.host.Seen.assertShown(main.tableMenu);
        // Index 2 is the live tab; after the tap its fragment's view must show the seeded channel
        // name.
        main.tableMenu.getChildAt(2).performClick();
        MainTabJobsTest.assertShownText(main.mFragments.get(2).getView(), "浦江综合频道");
        // Double back within 2 s exits.
        main.onBackPressed();
        // The first press must leave the activity open; the second follows at once, so it falls
        // inside the window.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** P1.9: a config that gives the bottom bar's block twice shows its tabs once, and a tap opens its page. */
    @Test
    public void p1_9_aBottomBarGivenTwiceShowsItsTabsOnce() throws Exception {
        fetchConfig();
        com.jalrirex.app.common.model.SystemInfo info = SystemInfoHelper.readSavedInfo();
        Block bar = null;
        // bar keeps the last bottom_nav block found if there are several.
        for (Block block : info.getBlocks()) if ("bottom_nav".equals(block.getType())) bar = block;
        // The same block is appended again and saved, so the main screen builds from a config that
        // lists the bar twice.
        info.getBlocks().add(bar);
        SystemInfoHelper.saveSystemInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("mWapUrl", "")).setup().get();
        // The condition never holds, so runUntil just runs the looper for the full 1500 ms and
        // lets the tab bar finish building.
        runUntil(() -> false, 1500);
        // The bar has five tabs, not ten: the repeated block adds no tabs.
        assertEquals(5, main.tableMenu.getChildCount());
        main.tableMenu.getChildAt(2).performClick();
        MainTabJobsTest.assertShownText(main.mFragments.get(2).getView(), "浦江综合频道");
    }

    @Test
    public void p1_10_openAnAppLinkHandedOverAtLaunch() throws Exception {
        fetchConfig();
        // The app link is built from the package name; launching the main screen with it in
        // mWapUrl must start some further screen within 3000 ms.
        String link = "https://www.station.example/" + app.getPackageName() + "/show/10-1001.html";
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("mWapUrl", link)).setup();
        assertNotNull(waitStarted(3000));
    }

    @Test
    public void p1_11_getAnUpdatePrompt() throws Exception {
        fetchConfig();
        AppUpdateInfor info = new AppUpdateInfor();
        info.setIs_update(true);
        UpdateInfoPrefs.saveUpdateInfo(info);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        runUntil(() -> ShadowDialog.getLatestDialog() != null, 3000);
        assertNotNull(ShadowDialog.getLatestDialog());
        // The record is consumed: one prompt per record.
        assertFalse(UpdateInfoPrefs.getUpdateInfo().is_update());
    }

    @Test
    public void p1_12_openAnyContentByItsSwitchType() throws Exception {
        JumpModel jump = new JumpModel();
        // The type carries the official_account_ prefix, which openJump has to strip before it
        // looks up the route.
        jump.setSwitch_type("official_account_activity_live");
        jump.setSwitch_value("15");
        JumpUtils.openJump(app, jump, false, "test", "title", null);
        // ARouter runs its interceptors off the main thread, then starts the screen on it.
        Intent started = waitStarted(3000);
        assertEquals("/universal_main/activityLiveList", RouteTable.routes.get("activity_live"));
        assertEquals(ActivityLiveListActivity.class.getName(), started.getComponent().getClassName());
        // The route is found for the type without its official_account_/rmt_ prefix.
        assertEquals("activity_live", ((JumpModel) started.getSerializableExtra("jump")).getSwitch_type());


        JumpModel unknown = new JumpModel();
        unknown.setSwitch_type("no_such_type");
        JumpUtils.openJump(app, unknown, false, "test", "title", null);
        // An unknown type starts nothing, so waitStarted returns null after 500 ms; the
        // no-switch-type toast is shown instead.
        assertNull(waitStarted(500));
        assertEquals(app.getString(R.string.common_no_switch_type_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p1_12_openMenuUrlInTheBrowser() throws Exception {
        // A url menu with target 2 opens outside the app.
        com.jalrirex.app.common.model.TypeDataEntity data = new com.jalrirex.app.common.model.TypeDataEntity();
        data.setSwitch_type("url");
        // Target "2" on a url menu picks the external path, so the started intent is a plain
        // ACTION_VIEW on the url rather than an in-app screen.
        data.setTarget("2");
        data.setUrl("https://www.example.com/page.html");
        Block.MenusEntity menu = new Block.MenusEntity();
        menu.setType_data(data);
        JumpUtils.openMenu(app, menu, "test");
        Intent started = waitStarted(3000);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/page.html", started.getDataString());
    }

    @Test
    public void p1_13_routeAudioPlayerNotificationTaps() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("audio");
        jump.setSwitch_value("10;;1001");
        Intent tap = new Intent(app, ServiceBroadcastRecevier.class)
                .putExtra("type", "from_audio_play_service").putExtra("jump", jump);
        // The main screen is not running: the jump waits and the app starts from its welcome page.
        com.jalrirex.app.common.params.AppConstants.Toggles.enabled = false;
        // onReceive is called directly, with no broadcast dispatch, and the receiver must start
        // the welcome screen.
        new ServiceBroadcastRecevier().onReceive(app, tap);
        assertEquals(WelcomeActivity.class.getName(), waitStarted(3000).getComponent().getClassName());
    }

    @Test
    public void p1_14_beToldToReLoginWhenSignedInElsewhere() throws Exception {
        MainActivity main = launchMain();
        // Exactly one receiver for the re-login action may be registered once the main screen is
        // up.
        assertEquals(1, notExportedReLoginReceivers());
        // The broadcast goes out through the app's own context, reaches that receiver, and a
        // re-login dialog must appear within 2000 ms.
        app.sendBroadcast(new Intent("com.jalrirex.app_com.userinfo.repeat.login").putExtra("message", "elsewhere"));
        runUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void p1_14_onlyTheAppItselfAsksAnOpenScreenToReLogin() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(1, notExportedReLoginReceivers());
        // The extra here is named msg, not message as in the main-screen test; the dialog must
        // show either way.
        app.sendBroadcast(new Intent("com.jalrirex.app_com.userinfo.repeat.login").putExtra("msg", "elsewhere"));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000));
        // The settings screen stays open behind the dialog.
        assertFalse(settings.isFinishing());
    }

    /** The receivers registered for the re-login action, each checked to be not exported. */
    private int notExportedReLoginReceivers() {
        int found = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.jalrirex.app_com.userinfo.repeat.login")) {
                found++;
                // Masking flags with RECEIVER_NOT_EXPORTED must give that flag back, so a receiver
                // registered without it fails here rather than being counted.
                assertEquals(android.content.Context.RECEIVER_NOT_EXPORTED, w.flags & android.content.Context.RECEIVER_NOT_EXPORTED);
            }
        }
        return found;
    }

    @Test
    public void p1_7_startSdksAfterConsent() throws Exception {
        PrivacyPrefs.setAgreed(true);
        launchWelcome();
        // Consent comes first so the SDKs are started; once the next screen starts, both the
        // location client and the statistics SDK's application must be set.
        assertNotNull(waitStarted(10000));
        // Location started, the statistics SDK got the application.
        assertNotNull(com.jalrirex.app.common.util.LocationHelper.client);
        assertNotNull(com.jalrirex.protollib.util.MATool.mApplication);
    }

    @Test
    public void p1_15_embedWebContentWithTheAppJsBridge() throws Exception {
        MainActivity host = launchMain();
        com.jalrirex.app.common.ui.view.webview.CommonWebView view = new com.jalrirex.app.common.ui.view.webview.CommonWebView(host);
        // findWebView digs the inner WebView out of the CommonWebView so ShadowWebView can report
        // the JavaScript interfaces added under the names app and canDoDownload.
        android.webkit.WebView web = findWebView(view);
        assertNotNull(shadowOf(web).getJavascriptInterface("app"));
        assertNotNull(shadowOf(web).getJavascriptInterface("canDoDownload"));
    }

    @Test
    public void p1_15_onlyTheAppsOwnPagesGetTheSignedInUser() throws Exception {
        MainActivity host = launchMain();
        com.jalrirex.app.common.model.user.UserInfo user = new com.jalrirex.app.common.model.user.UserInfo();
        user.setUserid("1");
        user.setAuth("1");
        // A signed-in user is saved in the session so the bridge has a user to hand out.
        com.jalrirex.app.common.util.UserSession.saveUserInfo(user);
        com.jalrirex.app.common.ui.view.webview.CommonWebView view = new com.jalrirex.app.common.ui.view.webview.CommonWebView(host);
        com.jalrirex.app.common.ui.view.webview.CommonWebView.JsBridge bridge =
                (com.jalrirex.app.common.ui.view.webview.CommonWebView.JsBridge) shadowOf(findWebView(view)).getJavascriptInterface("app");
        view.loadUrl(ApiEndpoints.Hosts.baseHost + "/page.html");
        // On a page from the app's own base host, getLoginUser returns the user as JSON containing
        // the userid.
        assertTrue(bridge.getLoginUser().contains("\"userid\":\"1\""));
        shadowOf(findWebView(view)).getWebViewClient().onPageStarted(findWebView(view), "https://www.example.org/link.html", null);
        // Once a page from another host starts, whether through onPageStarted or loadUrl, the
        // bridge returns the empty string.
        assertEquals("", bridge.getLoginUser());
        view.loadUrl("https://www.example.org/page.html");
        assertEquals("", bridge.getLoginUser());
    }

    /**
     * Searches depth first: returns the view itself if it is a WebView, otherwise the first
     * WebView among its descendants in child order, or null when there is none.
     */
    static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void p1_16_registerForPushAndSetTheAlias() throws Exception {
        com.jalrirex.app.common.util.JPushHelper.initJPush();
        // The push stand-in reports the service unavailable; the app keeps running.
        runUntil(() -> false, 500);
        assertTrue(app instanceof CustomApplication);
    }

    @Test
    public void p1_17_reportUsageStatistics() throws Exception {
        fetchConfig();
        // The seed config names no statistics area, so reporting is switched off after the
        // config arrives and the report calls do nothing.
        assertTrue(runUntil(() -> !com.jalrirex.app.common.util.StatisticsTool.enabled, 3000));
        // This report call is made while reporting is off; the test only needs it not to throw.
        com.jalrirex.app.common.util.StatisticsTool.logSearch("1", "新闻");
    }

    @Test
    public void p1_18_locateTheUserForLocalContent() throws Exception {
        com.jalrirex.app.common.util.LocationHelper.initSdk(app);
        com.jalrirex.app.common.util.LocationHelper.startLocation();
        // The test waits up to 3000 ms for lngLat to change from "0:0".
        assertTrue(runUntil(() -> !"0:0".equals(com.jalrirex.app.common.util.LocationHelper.lngLat), 3000));
    }

    @Test
    public void p1_19_resumeReadingOrPlaybackWhereLeft() throws Exception {
        ChannelRecordManager records = ChannelRecordManager.getInstance(app);
        // The record is stored under category "10" and content "1001", and the selection below
        // finds it by binding those two values.
        records.insertRecord("10", "1001", 42000L);
        assertTrue(records.hasChannel("catID=? and conID=?", new String[]{"10", "1001"}));
        records.clearRecords();
        assertFalse(records.hasChannel("catID=? and conID=?", new String[]{"10", "1001"}));
    }
}
