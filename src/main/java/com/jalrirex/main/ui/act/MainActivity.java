/*
 * Builds the main screen from saved system configuration. The menus of the bottom_nav block become
 * both the tab bar and a ViewPager of page fragments, one page per recognised switch type. Setup
 * runs in onCreate. It can run again later through SysDownReceiver or the system-info fetch in
 * onResume when no configuration was saved yet, and dataInitialized guards those reruns. The
 * activity also sends the mWapUrl extra and saved push jumps to JumpUtils, starts the daily task
 * and JVerifyHelper login checks once popups exist, and handles a two-press exit that logs usage
 * time and closes channel records.
 */
package com.jalrirex.main.ui.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.FragmentTabAdapter;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.appupdate.UpdateManager;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.EmotionUtils;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.PushJumpPrefs;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.points.notice.cache.PointsPrefs;
import com.jalrirex.app.user.verify.JVerifyHelper;
import com.jalrirex.main.R;
import com.jalrirex.main.api.MainApi;
import com.jalrirex.main.ui.fragment.AccountPageFragment;
import com.jalrirex.main.ui.fragment.ActivityLivePageFragment;
import com.jalrirex.main.ui.fragment.CountyPageFragmentNew;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.LivePageFragment;
import com.jalrirex.main.ui.fragment.MediaCollectionFragment;
import com.jalrirex.main.ui.fragment.MinePageFragment;
import com.jalrirex.main.ui.fragment.NewsCluesPageFragment;
import com.jalrirex.main.ui.fragment.ReadilyShotPageFragment;
import com.jalrirex.main.ui.fragment.ServiceGridFragment;
import com.jalrirex.main.ui.fragment.ServicePageFragment;
import com.jalrirex.main.ui.fragment.StaggeredVideoPageFragment;
import com.jalrirex.main.ui.fragment.TipsterPageFragment;
import com.jalrirex.main.ui.fragment.VideoPageFragment;
import com.jalrirex.main.ui.fragment.WebFragment;
import com.jalrirex.main.ui.view.MainTableMenuView2;
import com.jalrirex.main.util.ColorHexUtil;
import com.jalrirex.main.util.FloatAdManager;
import com.jalrirex.main.util.preferences.UpdateInfoPrefs;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.shot.readilyshoot.CacheConfig;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

@Route(path = "/universal_main/Main")
public class MainActivity extends BaseFragmentActivity {
    public final String TAG = MainActivity.class.getSimpleName();
    Context mContext;
    ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;
    MainTableMenuView2 tableMenu;
    UpdateManager updateManager;
    /**
     * Pages in ViewPager order. FragmentTabAdapter is built over this list, and pageMenus maps
     * each position back to its menu.
     */
    List<Fragment> mFragments = new ArrayList<>();
    // The menu index of each page; a menu that yields no page has no entry.
    final List<Integer> pageMenus = new ArrayList<>();
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private BroadcastReceiver sysDownReceiver;
    /**
     * Message.what that carries update info from checkAppUpdate to MainUpdateHandler.
     */
    private final int updateWhat = 1000;
    private Handler handler = new MainUpdateHandler(this);
    /**
     * Set only when saved configuration with blocks is found. SysDownReceiver and the onResume
     * fetch skip initData once it is true.
     */
    boolean dataInitialized = false;
    private FloatAdManager popupManager;
    /**
     * Latest mWapUrl extra. When it is non-empty, initDialogs handles launch extras instead of
     * showing the suspend ad.
     */
    private String wapUrl = "";
    private boolean initFinished = false;
    private boolean loginPrompted = false;
    //第几个Tab页是个人中心
    public int minePageIndex = -1;
    /**
     * Counts back presses that reach the exit logic: the value 0 shows a toast and 1 exits.
     */
    int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        setTranslucentStatusBar();
        setLightStatusBar(true);
        pageName = "Main";
        // The receiver is registered here and again in onResume after onPause has dropped it. It
        // therefore only hears broadcasts between onCreate or onResume and the next onPause.
        sysDownReceiver = new SysDownReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalrirex.app_com.application.sys.down");
        registerReceiver(sysDownReceiver,filter,null,null);
        // Static flag that stays true until the exit path in onBackPressed clears it.
        isRunning = true;
        AppConstants.Toggles.enabled = true;
        mContext = this;
        // initView must run before initData, because initData fills tableMenu and viewPager.
        initView();
        loadWapUrlFromIntent();
        fetchVerifyInfo();
        initData();
        // LocationHelper.lngLat is a colon-separated pair, handed to MATool joined by a comma. It
        // is skipped when it equals "0:0" or contains the literal checked here.
        if (!LocationHelper.lngLat.contains("4.9E-324") && !LocationHelper.lngLat.equals("0:0")) {
            MATool.getInstance().setLocation("", "", LocationHelper.lngLat.split(":")[0] + "," + LocationHelper.lngLat.split(":")[1], "");
        }
        CacheConfig.initCache();
        // registerReceiver here is paired with unregisterReceiver in onDestroy.
        updateManager = new UpdateManager(this);
        updateManager.registerReceiver();
    }

    /**
     * Saved update info is cleared before it is checked, so each saved record is offered at most
     * once. Only records with is_update true are posted to handler as message 1000.
     */
    private void checkAppUpdate() {
        AppUpdateInfor appUpdateInfor = UpdateInfoPrefs.getUpdateInfo();
        UpdateInfoPrefs.clearUpdateInfo();
        if (ObjectUtils.isNotEmpty(appUpdateInfor)) {
            if (appUpdateInfor.is_update()) {
                Message msg = new Message();
                msg.what = updateWhat;
                msg.obj = appUpdateInfor;
                handler.sendMessage(msg);
            }
        } else {
            return;
        }
    }

    /**
     * Reruns initData when the sys.down broadcast arrives before configuration was loaded. A null
     * or empty action is ignored.
     */
    private class SysDownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!ObjectUtils.isNotEmpty(action)) {
                return;
            }
            if (action.equals("com.jalrirex.app_com.application.sys.down")) {
                //配置没有初始化的情况下，才执行初始化操作
                if (!dataInitialized) {
                    initData();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        updateManager.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch replaces wapUrl with the new intent's extra, which may be null.
        wapUrl = intent.getStringExtra("mWapUrl");
        if (!TextUtils.isEmpty(wapUrl)) {
            openWapUrl(wapUrl);
        }
        //EMUI 4.1以上版本在此处理缓存的推送跳转
        if (EmotionUtils.isEmotionUI() && ObjectUtils.isNotEmpty(EmotionUtils.getEmotionVersion())
                && compareEmotionVersion(EmotionUtils.getEmotionVersion(), "4.1") > 0 && ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump())
                && ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump().getSwitch_type())) {
            try {
                JumpUtils.openJump(mContext, PushJumpPrefs.loadPushJump(), false,
                        pageName, PushJumpPrefs.getPushTitle(), null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            PushJumpPrefs.clearPushJump();
        }

    }

    /**
     * Compares dotted versions part by part after dropping everything up to the first underscore
     * of version; missing parts count as 0. Example: "EmotionUI_4.1.2" against "4.1" gives parts
     * 4,1,2 and 4,1. They match until the third part, where 2-0 returns 2, a positive result.
     * Without an underscore, indexOf gives -1 and the whole string is compared.
     */
    private static int compareEmotionVersion(String version, String base) {
        String[] a = version.substring(version.indexOf('_') + 1).split("\\.");
        String[] b = base.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = versionPart(a, i) - versionPart(b, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Non-digits are stripped, so "3a" reads as 3. A part with no digits, or an index past the
        // array, reads as 0. A digit run too large for int makes parseInt throw
        // NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field tells onResume to register a fresh receiver.
        if (sysDownReceiver!=null){
            unregisterReceiver(sysDownReceiver);
            sysDownReceiver = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sysDownReceiver == null) {
            sysDownReceiver = new SysDownReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.jalrirex.app_com.application.sys.down");
            registerReceiver(sysDownReceiver, filter, null, null);
        }
        // With no saved system info, the configuration is fetched. On code 0, initData runs if the
        // pages are not built yet, and it reads the saved info again itself. Errors and non-zero
        // codes only show a toast.
        if (!ObjectUtils.isNotEmpty(SystemInfoHelper.readSavedInfo())) {
            try {
                AppInfoApi.getInstance().getSystemInfo(new JsonCallback<SingleResult<SystemInfo>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(mContext, "初始化数据失败，请检查网络连接");
                    }

                    @Override
                    public void onResponse(SingleResult<SystemInfo> response) {
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
                            if (!dataInitialized) {
                                initData();
                            }
                        } else {
                            ToastUtil.show(mContext, "初始化数据失败，请检查网络连接");
                        }
                    }
                });
            } catch (Exception e) {
                Logger.debug("e==" + e);
            }
        }


    }

    /**
     * Reads popupManager, so it must run after initDialogs has created it. A logged-in user gets
     * fetchDailyTask when DateUtils.compareDates returns 1 for today against the stored check
     * date. A logged-out user gets the login flow only when verification is enabled, float view
     * "3" is not showing and pageNumber is 2.
     */
    public void readLaunchExtras() {
        if (UserSession.isLogin() && DateUtils.compareDates(DateUtils.today(),
                PointsPrefs.getCheckTime(UserSession.getUserId()), "yyyy-MM-dd") == 1) {
            fetchDailyTask();
        }
        if (!UserSession.isLogin() && !popupManager.hasFloatView("3") && JVerifyHelper.isVerifyEnabled(mContext)
                && AppConstants.PageCounters.pageNumber == 2) {
            startLoginFlow();
        }
    }

    /**
     * Both JVerifyHelper checks must pass. The login page then gets this activity's listeners and
     * the spinner from createLoadingView.
     */
    private void startLoginFlow() {
        if (!JVerifyHelper.isVerifyEnabled(mContext)) {
            return;
        }
        if (!JVerifyHelper.shouldShowVerify()) {
            return;
        }
        JVerifyHelper.loginAuth(this, true, false, new MainVerifyListener(this), new MainAuthPageListener(this), null, null, null, createLoadingView());
    }

    /**
     * Builds the spinner handed to the login page: a 72 dp square, centred horizontally 100 dp
     * from the top, whose image turns 360 degrees every 1200 ms without end. It also stores
     * loadingImage and loadingLayout, which setLoadingVisible toggles later.
     */
    private View createLoadingView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_view_loading_layout,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp72),
                (int) getResources().getDimension(R.dimen.dp72));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        params.topMargin = (int) getResources().getDimension(R.dimen.dp100);
        view.setLayoutParams(params);
        loadingImage = view.findViewById(R.id.loading_img);
        loadingLayout = view.findViewById(R.id.main_loading_layout);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setDuration(1200);
        rotation.start();
        return view;
    }

    /**
     * Fetches the verified-user list, which MainConfigCallback saves as the verify info. Errors
     * are ignored.
     */
    private void fetchVerifyInfo() {
        UserApi.getInstance().getAllVerifiedUsers(new MainConfigCallback(this));
    }

    /**
     * 用户请求
     */
    final void sendUserRequest(String token, String operator) {
        // Completes the login with the given token and operator; MainLoginCallback receives the
        // result.
        com.jalrirex.app.user.api.UserApi.getInstance().secLogin(token, operator, new MainLoginCallback(this));
    }

    /**
     * 打开wap链接指定的页面
     */
    public void openWapUrl(final String url) {
        // wap页面打开App
        if (ObjectUtils.isNotEmpty(url) && url.contains(getApplication().getPackageName())) {
            // Reached only for links containing this app's package name. The parsed ContentStruct
            // is opened like any other content.
            ContentStruct contentStruct = ContentUrlParser.parseContentStruct(url);
            JumpUtils.openContent(mContext, contentStruct, "", "wap页面打开App指定页面");
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void initView() {
        tableMenu = (MainTableMenuView2) findViewById(R.id.table);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Builds tabs and pages from the saved configuration. Each bottom_nav block with menus is
     * given to tableMenu, and the last such block supplies the pages. Each menu with a recognised
     * switch type adds one fragment that carries the menu under a type-specific key. With no
     * usable configuration, the pager still gets an adapter over the empty list, and
     * dataInitialized stays false so a later call can retry.
     */
    public void initData() {
        SystemInfo sysconfig = SystemInfoHelper.readSavedInfo();
        Block bar = null;
        int selectIndex = 0;
        int selectMenuIndex = 0;
        if (ObjectUtils.isNotEmpty(sysconfig) && ObjectUtils.isNotEmpty(sysconfig.getBlocks())) {
            dataInitialized = true;
            //自定义菜单颜色
            applyTheme(sysconfig);
            // applyTheme has just set the colours that tableMenu.setData receives below, so it
            // must run first.
            List<Block> blocks = sysconfig.getBlocks();
            dataInitialized = true;
            for (Block block : blocks) {
                if ("bottom_nav".equals(block.getType())) {
                    if (!ObjectUtils.isNotEmpty(block.getMenus())) {
                        continue;
                    }

                    tableMenu.setData(block.getMenus(), menuSelectListener,selectedTitleColor,unselectedTitleColor);
                    bar = block;

                }
            }
            if (ObjectUtils.isNotEmpty(bar)) {
                List<Block.MenusEntity> menus = bar.getMenus();
                if (!ObjectUtils.isNotEmpty(menus)) {
                    return;
                }
                Bundle bundle;
                // Example: menus home, an unknown type, then my give fragments Home and Mine and
                // pageMenus 0 and 2, so page 1 belongs to menu 2.
                for (int i = 0, size = menus.size(); i < size; i++) {
                    bundle = new Bundle();
                    Block.MenusEntity menusEntity = menus.get(i);
                    final JumpModel jump = menusEntity.getJump();
                    if (ObjectUtils.isNotEmpty(jump) && ObjectUtils.isNotEmpty(jump.getSwitch_type())) {
                        //首页
                        if ("home".equals(jump.getSwitch_type())) {

                            bundle.putSerializable("home_page", menusEntity);
                            HomePageFragment homePageFragment = new HomePageFragment();
                            homePageFragment.setCallback(new MainHomeCallback(this));
                            homePageFragment.setArguments(bundle);
                            mFragments.add(homePageFragment);
                            // selectIndex is the home page's fragment position and selectMenuIndex
                            // its menu position. If several menus are home the last one wins;
                            // without one, both stay 0.
                            selectIndex = mFragments.size() - 1;
                            selectMenuIndex = i;
                        }
                        //直播列表
                        else if ("live_list".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("live_list", menusEntity);
                            LivePageFragment liveFragment = new LivePageFragment(this);
                            liveFragment.setArguments(bundle);
                            mFragments.add(liveFragment);
                        }//视频列表
                        else if ("video_home".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("video_page", menusEntity);
                            VideoPageFragment videoPageFragment = new VideoPageFragment(this);
                            videoPageFragment.setArguments(bundle);
                            mFragments.add(videoPageFragment);

                        }//活动直播列表
                        else if ("activity_live_list".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("activity_live_list_page", menusEntity);
                            ActivityLivePageFragment activityLivePageFragment = new ActivityLivePageFragment();
                            activityLivePageFragment.setArguments(bundle);
                            mFragments.add(activityLivePageFragment);
                        }//热点爆料
                        else if ("report".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("report_page", menusEntity);
                            TipsterPageFragment tipsterPageFragment = new TipsterPageFragment();
                            tipsterPageFragment.setArguments(bundle);
                            mFragments.add(tipsterPageFragment);

                        } //新闻线索
                        else if ("report_list".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("report_list", menusEntity);
                            NewsCluesPageFragment newsCluesPageFragment = new NewsCluesPageFragment();
                            newsCluesPageFragment.setArguments(bundle);
                            mFragments.add(newsCluesPageFragment);

                        }//服务tab nav
                        else if ("service".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("service_page", menusEntity);
                            ServicePageFragment servicePageFragment = new ServicePageFragment(this);
                            servicePageFragment.setArguments(bundle);
                            mFragments.add(servicePageFragment);
                        }//州县页tab nav
                        else if ("cms_county".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("cms_county_page", menusEntity);
                            CountyPageFragmentNew countyPageFragment = new CountyPageFragmentNew();
                            countyPageFragment.setArguments(bundle);
                            mFragments.add(countyPageFragment);
                        }//我的页面
                        else if ("my".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("mine_page", menusEntity);
                            MinePageFragment minePageFragment = new MinePageFragment(this);
                            minePageIndex = i;
                            minePageFragment.setScrollCallback(new MainMineScrollListener(this));
                            minePageFragment.setArguments(bundle);
                            mFragments.add(minePageFragment);

                        }

                        //服务Tab的分类
                        else if ("sys_menu_children".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("service_page", menusEntity);
                            // Built without the activity argument, unlike the "service" case.
                            ServicePageFragment servicePageFragment = new ServicePageFragment();
                            servicePageFragment.setArguments(bundle);
                            mFragments.add(servicePageFragment);
                        }
                        //即拍
                        else if ("shot_center".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("ssp_page", menusEntity);
                            ReadilyShotPageFragment readilyShotFragment = new ReadilyShotPageFragment(this);
                            readilyShotFragment.setArguments(bundle);
                            mFragments.add(readilyShotFragment);
                        }
                        //一级页面搭载H5
                        else if ("url".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("data", menusEntity);
                            WebFragment webFragment = new WebFragment();
                            webFragment.setArguments(bundle);
                            mFragments.add(webFragment);
                        }
                        //个人中心
                        else if ("sys_tab_menu".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("account", menusEntity);
                            AccountPageFragment accountPageFragment = new AccountPageFragment(this);
                            accountPageFragment.setArguments(bundle);
                            mFragments.add(accountPageFragment);
                        }
                        //瀑布流
                        else if ("rmt_waterfall".equals(jump.getSwitch_type()) || "waterfall".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("staggered", menusEntity);
                            StaggeredVideoPageFragment staggeredVideoPageFragment = new StaggeredVideoPageFragment(this);
                            staggeredVideoPageFragment.setArguments(bundle);
                            mFragments.add(staggeredVideoPageFragment);
                        }
                        //媒体合集
                        else if ("full_media".equals(jump.getSwitch_type())) {
                            bundle.putSerializable("data", menusEntity);
                            MediaCollectionFragment fragment = new MediaCollectionFragment();
                            fragment.setArguments(bundle);
                            mFragments.add(fragment);
                        }
                    }
                    while (pageMenus.size() < mFragments.size()) pageMenus.add(i);
                }// end for (int i = 0, size = menus.size(); i < size; i++) {
            }
        }
        // Keeps every page alive. ViewPager raises a limit below 1 to 1, so an empty list still
        // works.
        viewPager.setOffscreenPageLimit(mFragments.size());
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        // A second run (config arriving after an empty first run) must not add the listener twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(selectIndex);
        tableMenu.setItemSelect(selectMenuIndex);
        final int pageIndex = selectIndex;
        // After 500 ms the selected page applies its own status bar style, and the brightness call
        // repeats if the pager is on its first page.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFragment(pageIndex);
                if (viewPager.getCurrentItem()==0){
                    setWindowBrightness(0);
                }
            }
        },500);
        setWindowBrightness(0F);
        // Runs on each initData call, reruns included. It only finds info that was saved since the
        // last check.
        checkAppUpdate();
        setLogoutCallback(new MainFragmentRefreshListener(this));
        initFinished = true;
    }

    /**
     * Field initialisers run before onCreate, so initData can use these listeners. The empty
     * colour strings are replaced by applyTheme before setData reads them.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);
    private String selectedTitleColor = "";
    private String unselectedTitleColor = "";
    private MainTableMenuView2.ItemClickListener menuSelectListener = new MainTableMenuListener(this);

    /**
     * Takes each bottom-nav title colour from the theme. Missing values fall back to the app theme
     * colour for selected titles and the disable colour for unselected ones, converted to hex by
     * ColorHexUtil. Any exception is logged and leaves the colours as they were, which is ""
     * before the first successful run.
     */
    private void applyTheme(SystemInfo sysconfig) {
        try {
            //自定义菜单颜色
            if (ObjectUtils.isNotEmpty(sysconfig.getTheme())){
                if (ObjectUtils.isNotEmpty(sysconfig.getTheme().getBottom_nav_selected_title_color())){
                    selectedTitleColor = sysconfig.getTheme().getBottom_nav_selected_title_color();
                }else {
                    selectedTitleColor = ColorHexUtil.toHexColor(mContext,R.color.app_config_theme_color);

                }

                if (ObjectUtils.isNotEmpty(sysconfig.getTheme().getBottom_nav_unselected_title_color())){
                    unselectedTitleColor = sysconfig.getTheme().getBottom_nav_unselected_title_color();
                }else {
                    unselectedTitleColor = ColorHexUtil.toHexColor(mContext,R.color.app_config_disable_color);
                }
            }else {
                selectedTitleColor = ColorHexUtil.toHexColor(mContext,R.color.app_config_theme_color);
                unselectedTitleColor = ColorHexUtil.toHexColor(mContext,R.color.app_config_disable_color);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the page at index to reapply its status bar style through that page type's own method.
     * An empty list or an index outside it does nothing.
     */
    void refreshFragment(int index){
        if (ObjectUtils.isNotEmpty(mFragments)&&index>=0&&index<mFragments.size()){
            Fragment fragment = mFragments.get(index);

            if (fragment instanceof HomePageFragment){
                HomePageFragment homeFragment = (HomePageFragment) fragment;
                homeFragment.setStatusBarColor();
            } else if (fragment instanceof VideoPageFragment){
                VideoPageFragment videoFragment = (VideoPageFragment) fragment;
                videoFragment.updateStatusBarColor();
            } else if (fragment instanceof ActivityLivePageFragment){
                ActivityLivePageFragment activityLiveFragment = (ActivityLivePageFragment) fragment;
                activityLiveFragment.fitStatusBar();
            } else if (fragment instanceof TipsterPageFragment){
                TipsterPageFragment tipsterFragment = (TipsterPageFragment) fragment;
                tipsterFragment.applyStatusBar();
            } else if (fragment instanceof NewsCluesPageFragment){
                NewsCluesPageFragment newsCluesPageFragment = (NewsCluesPageFragment) fragment;
                newsCluesPageFragment.applyStatusBar();
            } else if (fragment instanceof CountyPageFragmentNew){
                CountyPageFragmentNew countyPageFragment = (CountyPageFragmentNew) fragment;
                countyPageFragment.applyStatusBar();
            } else if (fragment instanceof ServicePageFragment){
                ServicePageFragment servicePageFragment = (ServicePageFragment) fragment;
                servicePageFragment.applyStatusBar();
            } else if (fragment instanceof MinePageFragment){
                MinePageFragment minePageFragment = (MinePageFragment) fragment;
                minePageFragment.setStatusBar();
            } else if (fragment instanceof ServiceGridFragment){
                ServiceGridFragment serviceGridFragment = (ServiceGridFragment) fragment;
                serviceGridFragment.applyStatusBar();
            } else if (fragment instanceof ReadilyShotPageFragment){
                ReadilyShotPageFragment readilyShotPageFragment = (ReadilyShotPageFragment) fragment;
                readilyShotPageFragment.applyStatusBar();
            } else if (fragment instanceof WebFragment){
                WebFragment webFragment = (WebFragment) fragment;
                webFragment.applyStatusBar();
            } else if (fragment instanceof AccountPageFragment){
                AccountPageFragment accountPageFragment = (AccountPageFragment) fragment;
                accountPageFragment.fitStatusBar();
            } else if (fragment instanceof StaggeredVideoPageFragment){
                StaggeredVideoPageFragment staggeredVideoPageFragment = (StaggeredVideoPageFragment) fragment;
                staggeredVideoPageFragment.applyStatusBar();
            } else if (fragment instanceof MediaCollectionFragment){
                MediaCollectionFragment mediaCollectionFragment = (MediaCollectionFragment) fragment;
                mediaCollectionFragment.applyStatusBar();
            }
        }
    }

    /**
     * Does nothing until createLoadingView has created the layout.
     */
    final void setLoadingVisible(final boolean visible) {
        if (ObjectUtils.isNotEmpty(loadingLayout)) {
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The home page's recommend channel is up: the page gets its own status bar style again.
     */
    void applyHomePageStyle() {
        refreshFragment(viewPager.getCurrentItem());
    }

    public static boolean isRunning;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A popup that popupManager dismisses consumes the press. Otherwise the first press shows a
     * toast and schedules MainResetTimerTask after 2000 ms. The second press clears the flags and
     * channel records, logs usage and finishes. Presses after that match neither branch.
     */
    @Override
    public void onBackPressed() {
        try {
            int index = viewPager.getCurrentItem();
            // With no pages, get throws; the exception is logged and the popup check is skipped
            // for that press.
            Fragment fragment = mFragments.get(index);
            boolean isLive = false;
            if (ObjectUtils.isNotEmpty(fragment)){
                if (fragment instanceof ActivityLivePageFragment){
                    isLive = true;
                }
            }
            if (ObjectUtils.isNotEmpty(popupManager)&&popupManager.dismissTopView()){
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Post-increment, so the branches see the count from before this press.
        int pressCount = backPressCount++;
        if (pressCount == 0) {
            ToastUtil.show(mContext, "再按一次退出");
            new Timer().schedule(new MainResetTimerTask(this), 2000);
        } else if (pressCount == 1) {
            isRunning = false;
            AppConstants.Toggles.enabled = false;
            ChannelRecordManager.getInstance(mContext).clearRecords();
            ChannelRecordManager.getInstance(mContext).close();
            try {
                // Usage time is in seconds: server time in millis divided by 1000, minus nowTime
                // from SystemInfo. Example: nowTime 1000 and 1600000 ms give 1600 - 1000 = 600. A
                // failure here is logged and the exit still proceeds.
                int appStartTime = (int) SystemInfoHelper.getSystemInfo().nowTime;

                int appEndTime = (int) (ServerTimePrefs.getServerTimeMillis() / 1000);
                int useTime = appEndTime - appStartTime;
                StatisticsTool.logAppStop(appStartTime, useTime);
            }catch (Exception e){
                e.printStackTrace();
            }
            finish();
            ServerTimePrefs.resetTimeDiff();
        }
    }

    /**
     * Creates popupManager once; later calls return at once. A pending wap link or saved push jump
     * sends control to readLaunchExtras instead of the suspend ad.
     */
    final void initDialogs() {
        if (ObjectUtils.isNotEmpty(popupManager)) {
            return;
        }
        popupManager = new FloatAdManager(mContext);

        if (ObjectUtils.isNotEmpty(wapUrl) || (ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump())
                && ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump().getSwitch_type()))) {
            readLaunchExtras();

        } else {
            popupManager.setListener(new MainReloadListener(this));
            popupManager.showSuspendAd(SystemInfoHelper.readSavedInfo());
        }
    }

    public void fetchDailyTask() {
        // MainPointsCallback handles the getAuth result.
        MainApi.getInstance().getAuth(new MainPointsCallback(this));
    }
    /**
     * Launch-time counterpart of the link handling in onNewIntent. initDialogs sees the link only
     * if this has already run.
     */
    public void loadWapUrlFromIntent() {
        wapUrl = getIntent().getStringExtra("mWapUrl");
        if (!TextUtils.isEmpty(wapUrl)) {
            openWapUrl(wapUrl);
        }
    }

    void setWindowBrightness (float brightness){
        // mContext is always this activity, assigned in onCreate, so the cast holds.
        Activity activity = (Activity) mContext;
        ActivityUtil.setBrightness(activity, brightness);
    }
}
