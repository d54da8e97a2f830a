/*
 * Runs the cold-start welcome screen. It plays a one-shot launch GIF, asks for privacy consent,
 * fetches system info and checks for updates, initialises the SDKs, and then opens MainActivity,
 * either directly or after a cached launch ad with a 3-second countdown. The flags isSplashShown,
 * isNetworkReady and isPolicyAccepted gate checkReadyAndStart, which starts the first-launch check
 * only when all three are true. Offline starts go through checkSystemInfo, which uses saved system
 * info or shows the network error dialog. gotoMainActivity passes any deep-link URL on as mWapUrl
 * and finishes this screen.
 */
package com.jalrirex.main.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.jiguang.api.utils.JCollectionAuth;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.StorageUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.GrayIndexPrefs;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.user.verify.JVerifyHelper;
import com.jalrirex.main.R;
import com.jalrirex.main.api.AdApi;
import com.jalrirex.main.privacy.PrivacyDialogs;
import com.jalrirex.main.privacy.PrivacyPrefs;
import com.jalrirex.main.ui.view.CircleTextProgressbar;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.share.sdk.ShareSdkConfig;
import com.galdavo.smallvideorecord2.VideoRecorderUtil;
import com.mob.MobSDK;
import com.xiaomi.mipush.sdk.MiPushClient;

import net.qa.QaApi;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动欢迎页，App 冷启动入口。
 */
@Route(path = "/universal_main/Welcome")
public class WelcomeActivity extends AppCompatActivity implements CircleTextProgressbar.OnCountdownListener, View.OnClickListener {

    // ── Context & 标题 ──────────────────────
    Context context;
    private String pageTitle;

    // ── 启动页视图 ──────────────────────────
    private GifImageView logoGifView;
    /**
     * Countdown control shown over the launch ad; initData sets it to 3000 ms, and its end or a
     * tap on it opens MainActivity.
     */
    CircleTextProgressbar countDownView;

    // ── SharedPreferences（记录首次启动等状态）──
    private String firstTimeKey = "";
    /**
     * Read from prefs under firstTimeKey with a default of true, so a key that was never written
     * counts as a first launch.
     */
    private boolean isFirstTime = false;
    private SharedPreferences.Editor prefsEditor;

    // ── 跳转数据 ──────────────────────────────
    private String wapUrl = "";

    // ── 启动图播放时长后接收延迟消息的 Handler ──
    private Handler delayHandler = new WelcomeHandler(this);

    // ── 网络错误弹窗 ──────────────────────────
    private CustomDialog errorDialog;

    // ── 启动页广告位 Code ──────────────────────
    String adCode;

    // ── App 更新信息 ──────────────────────────
    AppUpdateInfor updateInfo;

    // ── 启动条件标志，三者都满足后进入首次启动判断 ──
    boolean isSplashShown = false;
    boolean isNetworkReady = false;
    /**
     * Set by initLaunchFlow; checkSystemInfo returns early while it is false, and
     * checkReadyAndStart waits on it.
     */
    boolean isPolicyAccepted = false;

    /**
     * 网络错误弹窗
     */
    private void showNetworkErrorDialog() {
        // The dialog is built once and kept in errorDialog, so later calls only show it again when
        // it is hidden, instead of stacking new dialogs.
        if (errorDialog == null) {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setTitle(getResources().getString(R.string.common_notice_title));
            builder.setMessage(getResources().getString(R.string.common_http_error_setting));
            builder.setPositiveButton(R.string.common_yes, new NetworkErrorConfirmListener(this));
            builder.setNegativeButton(R.string.common_no, new WelcomeExitListener(this));
            errorDialog = builder.create(false);
            errorDialog.show();
        } else if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * 展示启动广告：
     * <ul>
     *   <li>先尝试从缓存读取，有有效广告则展示</li>
     *   <li>无缓存或缓存过期则直接跳转主页</li>
     * </ul>
     */
    private void showAd() {
        // Only the cached ad is read here; a missing or invalid one skips straight to MainActivity
        // without starting the countdown.
        AdBean adBean = AdCache.loadAd(adCode);
        if (!isAdValid(adBean)) {
            gotoMainActivity();
            return;
        }

        // Only the first ad entry is shown, the same entry isAdValid checked, and it is drawn into
        // the view that held the launch GIF.
        AdBean.AdMListBean adItem = adBean.getAdMList().get(0);
        ImageLoader2.getInstance().displayImageSimple(context, logoGifView, adItem.getImageUrl());
        logoGifView.setOnClickListener(new AdClickListener(this, adItem));
        // The countdown becomes visible only here; its end calls onCountdownEnd, which opens
        // MainActivity.
        countDownView.setVisibility(View.VISIBLE);
        countDownView.start();
    }

    /**
     * 检查启动条件是否都已就绪。
     * <p>就绪后触发首次启动判断，进入 {@link #checkFirstTimeLaunch()}。</p>
     */
    final void checkReadyAndStart() {
        // All three flags must be true; a call made while any is false does nothing, so the launch
        // check starts from the call that finds the last flag set.
        if (isSplashShown && isNetworkReady && isPolicyAccepted) {
            checkFirstTimeLaunch();
        }
    }

    /**
     * 首次启动判断（先初始化 SDK）：
     * <ul>
     *   <li>首次打开 → 跳转主页</li>
     *   <li>非首次 → 加载广告 → 展示广告</li>
     * </ul>
     */
    private void checkFirstTimeLaunch() {
        // SDKs start here because this path is reached only through checkReadyAndStart, which
        // requires isPolicyAccepted.
        initSdks();
        SharedPreferences prefs = getSharedPreferences("Pref_File", 0);
        prefsEditor = prefs.edit();
        // The key includes the app's version name, so each new version name is treated as a first
        // launch again.
        firstTimeKey = "firstTime" + ScreenUtil2.getVersionName(context);
        isFirstTime = prefs.getBoolean(firstTimeKey, true);
        if (isFirstTime) {
            isFirstTime = false;
            prefsEditor.putBoolean(firstTimeKey, isFirstTime);
            // commit writes synchronously, so the flag is stored before navigation finishes this
            // activity.
            prefsEditor.commit();
            gotoMainActivity();
        } else {
            // showAd reads only the cache, so it does not wait for the request that loadAdInfo
            // starts.
            loadAdInfo();
            showAd();
        }
    }

    /**
     * 从服务器异步加载启动页广告信息
     */
    private void loadAdInfo() {
        // Without an ad code, no request is sent.
        if (!ObjectUtils.isNotEmpty(adCode)) {
            return;
        }
        AdApi.getInstance().loadAd(adCode, new AdCallback(this));
    }

    /**
     * 从 AndroidManifest.xml meta-data 获取 MTA 渠道号。
     * <p>用于 MTA 统计 SDK 初始化时区分渠道。</p>
     *
     * @return MTA 渠道号（默认 1000）
     */
    private int getMtaChannel() {
        // 1000 is kept when MTA_CHANNEL is absent, because it is getInt's default, and also when
        // the lookup throws, for example when metaData is null.
        int channel = 1000;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getInt("MTA_CHANNEL", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    final void fetchRemoteConfig() {
        QaApi.getInstance().getQaConfig(new QaConfigCallback(this));
    }

    /**
     * 根据设备实际宽高比选择最合适的 Launch 图。
     * <p>内置两套启动图（1080x1920 / 1242x2688），根据屏幕宽高比匹配误差最小的一张。</p>
     *
     * @return 匹配的 drawable 资源 ID
     */
    private int chooseLaunchImage() {
        int screenWidth = SystemUtils.getScreenWidth(context);
        int screenHeight = SystemUtils.getScreenHeight(context);
        // Example: a 1080x2340 screen gives a ratio of about 0.4615. Its distance to 0.5625 is
        // about 0.101 and to 0.46205 about 0.0005, so the 1242x2688 image is chosen.
        float screenRatio = (float) screenWidth / screenHeight;
        float[] ratios = new float[]{0.5625F, 0.46205357F};
        int[] resIds = new int[]{
                R.drawable.app_config_placeholder_img_launch_1080x1920,
                R.drawable.app_config_placeholder_img_launch_1242x2688
        };
        // bestDiff starts at 1.0, so if neither ratio is within 1.0 of the screen ratio, the
        // 1080x1920 image is kept as the fallback.
        float bestDiff = 1.0F;
        int bestIndex = R.drawable.app_config_placeholder_img_launch_1080x1920;
        for (int i = 0; i < ratios.length; i++) {
            float diff = Math.abs(ratios[i] - screenRatio);
            if (diff < bestDiff) {
                bestDiff = diff;
                bestIndex = resIds[i];
            }
        }
        return bestIndex;
    }

    // ─────────────────────────────────────────────────────
    // SDK 初始化
    // ─────────────────────────────────────────────────────

    /**
     * 初始化各 SDK。
     * <ul>
     *   <li>LocationHelper：定位</li>
     *   <li>JPushHelper：极光推送</li>
     *   <li>JVerifyHelper：一键登录</li>
     *   <li>MobSDK：MobTech</li>
     *   <li>ShareSdkConfig：分享</li>
     *   <li>小米推送</li>
     *   <li>StorageUtils</li>
     *   <li>MATool/Countly：统计</li>
     * </ul>
     */
    private void initSdks() {
        // All steps share one try block, so an exception from any step is printed and every later
        // step is skipped.
        try {
            // 1. 定位 SDK
            LocationHelper.initSdk(getApplicationContext());
            LocationHelper.startLocation();

            // 2. 授权极光采集
            JCollectionAuth.setAuth(getApplicationContext(), true);

            // 3. 极光推送
            JPushHelper.initJPush();

            // 4. 一键登录
            JVerifyHelper.initVerify(getApplicationContext());

            // 5. 通知 MobTech 隐私政策已同意
            MobSDK.submitPolicyGrantResult(true);

            // 6. 分享 SDK
            ShareSdkConfig.init(getApplicationContext());

            // 7. 小米推送
            MiPushClient.enablePush(getApplicationContext());

            // 8. StorageUtils 初始化
            StorageUtils.initVitamioAsync(getApplicationContext());

            // 9. 小视频录制工具初始化
            VideoRecorderUtil.initVideoCachePath();

            // 10. 若未登录则预登录（一键登录预授权）
            if (!UserSession.isLogin()) {
                // Pre-login runs only when no user session exists.
                JVerifyHelper.preLogin(context);
            }

            // 11. MTA / Countly 统计
            MATool.initialize(getApplication(),
                    getMtaChannel(),
                    getString(R.string.app_countly_key),
                    ApiEndpoints.Hosts.analyticsHost,
                    true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────────────

    @Override
    public void onCountdownEnd() {
        // The countdown finishing opens MainActivity, just as a tap on the countdown does.
        gotoMainActivity();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the countdown view are handled; the countdown is stopped before navigating
        // so it does not keep running.
        if (v.getId() == R.id.count_down_text_view) {
            try {
                countDownView.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            gotoMainActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // ── 不是任务栈根且由桌面图标启动时，直接关闭此 Activity ──
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    // Finishing here returns before setContentView, so the view fields stay null
                    // for this instance.
                    finish();
                    return;
                }
            }
        }

        // ── 提取 Deep Link ──
        Uri data = getIntent().getData();
        // Intent data, such as a link that opened the app, is kept as text and handed to
        // MainActivity in gotoMainActivity.
        if (ObjectUtils.isNotEmpty(data)) {
            wapUrl = data.toString();
        }

        setContentView(R.layout.act_welcome);
        pageTitle = "欢迎页";
        // initView must come before initData, because initData configures countDownView and starts
        // the GIF in logoGifView.
        initView();
        initData();

        // 重置时差
        ServerTimePrefs.resetTimeDiff();

        // 状态栏透明
        ActivityUtil.setStatusBarAlpha(this, 0.0F);

        // 清空灰度指数
        GrayIndexPrefs.clearGrayIndex();

        // ── 隐私政策检查 ──
        if (!PrivacyPrefs.isAgreed()) {
            // Without consent, only the privacy dialog is shown and the launch flow does not start
            // here; the dialog is not opened a second time while it is already showing.
            if (!PrivacyDialogs.isShowing()) {
                openWebPage("https://policy.example/show/privacy.html");
            }
        } else {
            initLaunchFlow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // countDownView is null after the early finish for a non-root launcher start, and the
            // resulting exception is caught here.
            countDownView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动流程入口。
     * <p>网络可用时请求系统信息并检查更新，否则读取缓存的系统信息。</p>
     */
    public void initLaunchFlow() {
        // Reaching this method marks consent as given, which checkReadyAndStart and
        // checkSystemInfo both require.
        isPolicyAccepted = true;
        // Online, the system info request and the update check are both started; offline, the
        // saved system info is used instead.
        if (ScreenUtil2.isNetworkConnected(context)) {
            AppInfoApi.getInstance().getSystemInfo(new WelcomeSystemInfoCallback(this));
            checkAppUpdate();
        } else {
            checkSystemInfo();
        }
    }

    /**
     * 在启动页上展示 GIF 动画：
     * <ul>
     *   <li>根据屏幕尺寸选择合适的 Launch 图</li>
     *   <li>Gif 只播放 1 次，按其时长延迟发送消息</li>
     * </ul>
     */
    public void showLaunchGif() {
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), chooseLaunchImage());
            // The GIF plays once, and its total duration delays the message with what value 10 to
            // delayHandler, so that message arrives when the animation ends.
            gifDrawable.setLoopCount(1);
            long interval = gifDrawable.getDuration();
            // Gif 播放时长后发送延迟消息
            delayHandler.sendEmptyMessageDelayed(10, interval);
            logoGifView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入主页：携带 wapUrl 参数（若有）
     */
    public void gotoMainActivity() {
        Bundle bundle = new Bundle();
        // wapUrl keeps its initial value when the intent carried no data.
        bundle.putString("mWapUrl", wapUrl);
        ActivityNav.startActivity(context, MainActivity.class, bundle);
        // finish removes the welcome screen, so going back from MainActivity does not return here.
        finish();
    }

    /**
     * 弹出隐私政策弹窗
     */
    private void openWebPage(String url) {
        PrivacyDialogs.show(context, url, new PrivacyDialogListener(this));
    }

    // ─────────────────────────────────────────────────────
    // 启动页检查
    // ─────────────────────────────────────────────────────

    /**
     * 检查启动页广告是否有效：
     * <ul>
     *   <li>广告对象非空，且广告列表第一条有图片和可用的时间段</li>
     *   <li>当前时间在某个时间段内</li>
     * </ul>
     */
    private boolean isAdValid(AdBean adBean) {
        // An ad needs a non-empty list whose first entry has an image URL and at least one time
        // window.
        if (!ObjectUtils.isNotEmpty(adBean) || !ObjectUtils.isNotEmpty(adBean.getAdMList())) {
            return false;
        }
        AdBean.AdMListBean adItem = adBean.getAdMList().get(0);
        if (!ObjectUtils.isNotEmpty(adItem.getImageUrl()) || !ObjectUtils.isNotEmpty(adItem.getAdMTime())) {
            return false;
        }
        for (AdBean.AdMListBean.AdMTimeBean t : adItem.getAdMTime()) {
            // Window bounds are in seconds and are scaled by 1000 to compare with server time in
            // milliseconds; for example, a window of 100 to 200 s matches server times from 100000
            // to 200000 ms inclusive.
            long now = ServerTimePrefs.getServerTimeMillis();
            if (now >= t.getStartTime() * 1000L && now <= t.getEndTime() * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查系统信息：
     * <ul>
     *   <li>未同意隐私政策 → 直接返回</li>
     *   <li>初始化 SDK → 读缓存系统信息 → 跳转主页</li>
     *   <li>缓存无效 → 显示网络错误弹窗</li>
     * </ul>
     */
    final void checkSystemInfo() {
        // Nothing runs without consent, since the SDKs are initialised next.
        if (!isPolicyAccepted) {
            return;
        }
        initSdks();
        SystemInfo info = SystemInfoHelper.readSavedInfo();
        // Saved system info lets the app start offline; without it, the network error dialog is
        // shown and MainActivity is not opened.
        if (ObjectUtils.isNotEmpty(info)) {
            SystemInfoHelper.init(context, info);
            gotoMainActivity();
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * 检查 App 版本更新
     */
    protected void checkAppUpdate() {
        AppInfoApi.getInstance().checkAppUpdate(context, new UpdateCallback(this));
    }

    /**
     * 初始化页面标题和变量
     */
    public void initData() {
        // These overwrite the title and context already set in onCreate.
        pageTitle = "欢迎界面";
        context = this;
        countDownView.setCountdownListener(this);
        countDownView.setOnClickListener(this);
        // The ad countdown lasts 3000 ms once showAd starts it.
        countDownView.setTimeMillis(3000L);
        // Channel records are cleared and the manager is closed on every launch that reaches
        // initData.
        ChannelRecordManager.getInstance(context).clearRecords();
        ChannelRecordManager.getInstance(context).close();
        // The GIF starts here, before the privacy check in onCreate, so it plays even while
        // consent is pending.
        showLaunchGif();  // 显示启动页 GIF
    }

    /**
     * 初始化视图控件
     */
    public void initView() {
        // Both views come from the act_welcome layout, which onCreate sets just before this call.
        logoGifView = (GifImageView) findViewById(R.id.logo_gif_img);
        countDownView = (CircleTextProgressbar) findViewById(R.id.count_down_text_view);
    }
}
