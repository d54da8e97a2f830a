/*
 * Drives a detail screen for one live event: initData picks the live id and API base, then
 * loadData fires the detail and status requests whose callbacks fill liveInfo. The refresh, setup
 * and layout methods then shape the screen from liveInfo, and most branch on the state that
 * getLiveStatus derives from the payload's own time fields. Fullscreen only hides views, while the
 * *Visibility fields keep each region's portrait state so showPortraitLayout can restore it.
 * Touches on the like area batch taps into thumbs-up requests. java.util.Timer tasks run the start
 * and end countdowns and the periodic polling. DLNA casting, when active, takes over from the
 * local player, and websocket messages feed the comment list.
 */
package com.jalrirex.graphic.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.base.image.DelayedTaskScheduler;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicLiveDetailSlide;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.GraphicVideoLiveCamera;
import com.jalrirex.app.common.model.MoreLiveListItem;
import com.jalrirex.app.common.model.Tab;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.base.BaseWsActivity;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.ui.view.DetailBottomView2;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.common.websocket.WSCommentBean;
import com.jalrirex.app.common.websocket.WSManager;
import com.jalrirex.app.common.websocket.WSUserBean;
import com.jalrirex.app.videoplayer.ui.act.VideoPlayerActivity;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;
import com.jalrirex.app.videoplayer.util.ProgressStore;
import com.jalrirex.app.vr.ui.act.VRActivity;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.api.LiveApi;
import com.jalrirex.graphic.live.dialog.LiveDescDialog;
import com.jalrirex.graphic.live.dialog.LiveStoreDialog;
import com.jalrirex.graphic.live.dialog.RelationDialog;
import com.jalrirex.graphic.live.view.GraphicVideoLiveNewsView;
import com.jalrirex.graphic.live.view.GraphicVideoLiveStateView;
import com.jalrirex.graphic.live.view.GraphicVideoMultiCameraView;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.share.sdk.ShareManager;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.model.DLNABean;
import com.syvorix.model.MetaData;
import com.syvorix.model.QualityBean;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.view.DLNAControlMiniView;
import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 图文直播 新直播详情
 */

@Route(path = "/universal_graphic_live/TwLiveDetail")
public class TwLiveDetailActivity extends BaseWsActivity implements
        View.OnTouchListener,
        LoadingView.ReloadListener,
        GraphicVideoLiveNewsView.NewsMediaClickListener,
        WSManager.WebSocketDataListener,
        GraphicVideoMultiCameraView.OnCameraItemClickListener{

    /**
     * Holds the player. Portrait sizes it to the screen width at 16:9, and fullscreen sizes it to
     * match the parent. initPlayerSize also copies its portrait height into titleTopMargin.
     */
    private FrameLayout topLayout;
    /** 视频控件 */
    CustomVideoView videoView;
    /** 缩略图 */
    private ImageView thumbImg;
    /** 底部评论 */
    private DetailBottomView2 bottomView;
    /** 顶部状态条和标题 */
    private LinearLayout topStateTitleLayout;
    /** 关闭按钮 */
    private ImageView closeBtnImg;
    /** 顶部标题 */
    RelativeLayout topTitleLayout;
    /** 顶部标题文本 */
    private TextView topTitleTv;
    /** 顶部状态 */
    private GraphicVideoLiveStateView topStateView;
    /** 顶部介绍按钮按钮 */
    private ImageView topShowDescBtnImg;
    /** 标题 */
    RelativeLayout titleLayout;
    /** 标题文本 */
    private TextView titleTv;
    /** 状态 */
    private GraphicVideoLiveStateView stateView;
    /** 展开图文按钮 */
    private ImageView showDescBtnImg;
    /** 倒计时 */
    private LinearLayout noticeTimeLayout;
    /** 距离直播开始tip */
    private TextView noticeTipTv;
    /** 距离开始时间 */
    TextView timerTv;
    /** 控制滑动包含图文、评论 */
    ScrollView controlScrollView;
    /** 包含图文、评论 */
    private LinearLayout controlLayout;
    /** 图文和评论 */
    private FrameLayout contentLayout;
    /** 直播评论列表 */
    LiveCommentListView liveCommentView;
    /** 资讯列表 */
    private GraphicVideoLiveNewsView liveNewsView;
    /** 介绍dialog */
    private LiveDescDialog titleDialog;
    /** 商店dialog */
    private LiveStoreDialog goodsDialog;
    /** 关联dialog */
    RelationDialog relationDialog;
    /** 广告位 */
    RelativeLayout floatAdLayout;
    /** 广告大图 */
    private ImageView floatAdImg;
    /** 广告关闭按钮 */
    private ImageView floatAdCloseImg;
    /** 分享 */
    private ImageView shareBtnImg;
    /** 点赞 */
    private RelativeLayout likeLayout;
    /** 点赞按钮 */
    ImageView likeBtnImg;
    /** 点赞数据 */
    TextView likeNumTv;
    /** 商店 */
    private ImageView goodsBtnImg;
    /** 关联 */
    private ImageView relationBtnImg;
    /** 图文评论按钮 */
    private ImageView newsCommentBtnImg;
    /** TV投屏按钮 */
    private ImageView tvBtnImg;
    /** VR */
    private ImageView vrBtnImg;
    /** loading */
    LoadingView loadingView;
    /** 投屏view */
    DLNAView dlnaView;
    /** 投屏mini view */
    DLNAControlMiniView dlnaMiniView;
    /** 投屏数据 */
    private DLNABean dlnaBean;
    /** 多机位 */
    GraphicVideoMultiCameraView multiCameraView;
    /** 点赞view */
    BubbleView bubbleView;

    /** 方向监听 */
    AutoRotateListener orientationHelper;
    /** 悬浮view是否显示 */
    int floatAdVisibility;
    /**
     * This and the following *Visibility fields hold what each region should show in portrait.
     * showFullscreenLayout hides the views without changing these fields, so showPortraitLayout
     * can put back exactly the earlier state.
     */
    private int contentVisibility;
    /** 顶部状态是否显示 */
    private int topStateVisibility;
    /** 多机位 */
    private int multiCameraVisibility;
    /** 播放器滚动控件的显示类型 */
    private int controlScrollVisibility;
    /** 直播评论是否显示 */
    private int bottomVisibility;
    /** 直播标题是否显示 */
    private int titleLayoutVisibility;
    /** 直播时间提示是否显示 */
    private int noticeTimeVisibility;
    /** 评论回复 */
    private CommentPopup commentPopup;

    /** 点赞数 */
    int likeCount;
    /** 延时线程延时确认 */
    DelayedTaskScheduler refreshRunner;
    /**
     * Set by startRefreshTask on each ACTION_DOWN, then run on refreshRunner every 300 ms until
     * the finger lifts and onTouch cancels the runner.
     */
    private TimerTask bubbleTask;
    /** liveModel */
    GraphicVideoLive liveInfo;
    /** 视频地址 */
    private static final int PLAY_TYPE_UD = 0;
    /** 多机位 */
    private static final int PLAY_TYPE_SLIDE = 1;
    /** 视频类型 */
    int playMode = -1;
    /** 当前播放类型 */
    int videoType = PLAY_TYPE_UD;
    /** 视频清晰度 */
    int definition = 1;
    /** 多机位当前选中的机位 */
    int slideIndex = -1;
    /** api */
    private String apiBase;
    /** 播放器页面的类型参数 */
    private static final int VIDEO_URL_TYPE = 1;
    /**
     * onDestroy sends the replay play log only while this is false.
     */
    boolean statsSent = false;
    /** 资讯 */
    private MoreLiveListItem selectedItem = null;
    /** 跳转类型 */
    private String switchType = "microlive";
    /** 直播id */
    String liveId = "";
    /** 直播倒计时 */
    long startRemaining;
    /** 直播计时 */
    private Timer startTimer;
    /** 直播倒计时任务 */
    private TimerTask startTask;
    /** 直播结束倒计时 */
    long endRemaining;
    /** 直播结束计时 */
    private Timer endTimer;
    /** 直播结束倒计时任务 */
    private TimerTask endTask;
    /** 开始时间 */
    long startElapsed = 0;
    /** 结束时间 */
    long endElapsed = 0;
    Handler uiHandler = new TwLiveDetailHandler(this);
    /** 忽略是否返回 */
    boolean ignoreResume = false;
    /** resume检测直播 */
    boolean resumeCheck = false;
    /** 服务器时间(秒) */
    long serverTime;
    /** 在线人数请求参数 */
    long lastPollTime;
    /** 播放时间 */
    long lastPlayTime = 0;
    private boolean initialized = true;

    /** 屏幕横竖屏模式 */
    private int lastLayoutMode = -1;
    /** 是否第一次resume */
    private boolean firstResume2 = true;
    /** 暂停时播放器的状态 */
    private boolean wasPlayingOnPause = false;
    /** 暂停时的播放位置 */
    private long pausePosition = 0;
    /** 是否经历过onPause */
    boolean pausedFlag = false;
    /** 标题上边距 */
    private int titleTopMargin = 0;
    /**
     * One callback instance, created with the activity, is reused for every fetchLiveDetail
     * request sent by loadComments.
     */
    JsonCallback<SingleResult<GraphicVideoLive>> liveCallback = new TwLiveDetailLoadCallback(this);
    /** 是否显示关联 */
    boolean relationEnabled = false;
    /** 用户是否打开了介绍 */
    boolean newsShown = false;
    /** 用户是否打开过商店 */
    boolean goodsShown = false;
    /** 用户是否打开过关联 */
    boolean relationShown = false;
    /** 用户是否打开过评论 */
    boolean commentShown = false;
    /** 当前选中的机位 */
    int selectedSlideIndex = -1;
    /** 当前是否是竖屏 */
    boolean portraitMode = true;
    /** 是否允许自动旋转 */
    boolean autoRotate = true;
    /** 当前是否是全屏 */
    boolean fullscreen = false;
    /** 点赞次数 */
    int tapCount = 0;
    /** 点赞长连次数 */
    int tapStreak = 0;
    /** 是否按下 */
    boolean touchDown = false;
    /** 请求按下 */
    boolean touchDownPending = false;
    /** 长连是否启动 */
    boolean longPressStarted = false;
    /** 点赞锁定状态 */
    boolean likeLocked = false;

    /**
     * Holds the uptime stamped when a quick tap ends, despite its name. The next ACTION_DOWN
     * compares against it: a gap of 1000 ms or more resets tapCount, and a shorter gap cancels
     * doubleTapTimer. Its initial 0 makes the first press always reset.
     */
    private long lastTouchDownTime = 0;
    private long tapTime = 0;
    /**
     * Stamped on every ACTION_DOWN. ACTION_UP subtracts it from touchUpTime to measure how long
     * the finger stayed down.
     */
    private long lastTouchUpTime = 0;
    /**
     * Stamped on ACTION_UP. A press of 200 ms or less, measured from lastTouchUpTime, takes the
     * quick-tap branch.
     */
    private long touchUpTime = 0;

    /**
     * Shared by every sendThumbsUp call, so the batched tap count and any single like report
     * through the same callback.
     */
    JsonCallback<SingleResult<ThumbsUp>> likeCallback = new ThumbsUpCallback(this);
    Handler timerHandler = new MessageHandler(this);
    /** 点赞是否开启动画 */
    boolean bubbleEnabled = false;
    /** 长连时长 */
    CountDownTimer likeCountdown = new ResetCountDownTimer(this,60 * 1000, 100);
    /** 双击时长 */
    private CountDownTimer doubleTapTimer = new DelayedPlayCountDown(this, 1000, 100);
    private String shareTitle = "";

    /**
     * jumpModel wins over the intent extra. When both its type and value are non-empty, they
     * replace liveId and switchType.
     */
    public void initData() {
        // Reads the id from the intent extras first. If the key is absent, getString yields null,
        // and loadData's emptiness check then shows the error view.
        if(getIntent().getExtras()!=null){
            liveId = getIntent().getExtras().getString("liveId");
        }

        // jumpModel replaces the extra only when both its switch type and value are non-empty. In
        // that case liveId and switchType move together, so they always come from the same source.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            liveId = jumpModel.getFirstValue();
            switchType = jumpModel.getSwitch_type();
        }

        // A switch type containing "rmt_" selects the keyless API base. apiBase is read later only
        // when showCommentPopup builds the CommentPopup.
        if(ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_")){
            apiBase = ApiEndpoints.candoNoKey;
        }else {
            apiBase = ApiEndpoints.candoName;
        }
        // Runs after initView, because initPage calls the two in that order and loadData
        // immediately uses loadingView.
        loadData();
    }

    public void initView() {
        topLayout = findViewById(R.id.top_layout);
        videoView = findViewById(R.id.video_view);
        thumbImg = findViewById(R.id.thumb_img);

        bottomView = findViewById(R.id.bottom_view);

        topStateTitleLayout = findViewById(R.id.top_state_title_layout);
        closeBtnImg = findViewById(R.id.activity_close_btn_img);
        topTitleLayout = findViewById(R.id.top_title_layout);
        topTitleTv = findViewById(R.id.top_title_tv);
        topStateView = findViewById(R.id.top_state_view);
        topShowDescBtnImg = findViewById(R.id.top_show_desc_btn_img);

        titleLayout = findViewById(R.id.title_layout);
        titleTv = findViewById(R.id.title_tv);
        stateView = findViewById(R.id.state_view);
        showDescBtnImg = findViewById(R.id.show_desc_btn_img);

        noticeTimeLayout = findViewById(R.id.notice_time_layout);
        noticeTipTv = findViewById(R.id.notice_tip_tv);
        timerTv = findViewById(R.id.timer_tv);

        controlScrollView = findViewById(R.id.control_scroll_view);
        controlLayout = findViewById(R.id.control_layout);

        contentLayout = findViewById(R.id.content_layout);
        liveCommentView = findViewById(R.id.live_comment_view);
        liveNewsView = findViewById(R.id.live_news_view);
        loadingView = findViewById(R.id.act_loading_view);
        // Pressing retry on the error view calls onReload, which repeats loadData.
        loadingView.setOnClickReloadListener(this);

        floatAdLayout = findViewById(R.id.float_ad_layout);
        floatAdImg = findViewById(R.id.float_ad_img);
        floatAdCloseImg = findViewById(R.id.float_ad_close_img);

        shareBtnImg = findViewById(R.id.share_btn_img);
        likeLayout = findViewById(R.id.like_layout);
        likeBtnImg = findViewById(R.id.like_btn_img);
        likeNumTv  = findViewById(R.id.like_num_tv);
        goodsBtnImg = findViewById(R.id.goods_btn_img);
        relationBtnImg = findViewById(R.id.relation_btn_img);
        newsCommentBtnImg = findViewById(R.id.news_comment_btn_img);
        tvBtnImg = findViewById(R.id.tv_btn_img);
        vrBtnImg = findViewById(R.id.vr_btn_img);
        bubbleView = findViewById(R.id.bubble_view);
        bubbleView.setDirection(1);

        multiCameraView = findViewById(R.id.multi_camera_view);
        // A camera tap reaches onItemClick(View, GraphicVideoLiveCamera, int), which posts a
        // LiveCameraTask 500 ms later.
        multiCameraView.setOnCameraItemClickListener(this);

        /** 初始化悬浮广告位 */
        setupFloatAd();
        /** 初始化播放器关闭 */
        setupCloseButton();
        /** 初始化播放器尺寸 */
        initPlayerSize();
        /** 初始化评论区域 */
        setupBottomClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on. Code 21 dismisses the comment list's reply popup,
        // code 22 sends the popup comment if it is still showing, and code 18 and any other code
        // do nothing.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 21:
                    if (ObjectUtils.isNotEmpty(liveCommentView)) {
                        liveCommentView.dismissReplyPopup();
                    }
                    break;
                case 22:
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.sendComment();
                    }
                    break;
                case 18:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the cast panel open, back only closes the panel. A second press is needed to leave
        // the screen.
        if(dlnaView.isShowing()){
            dlnaView.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One handler serves every button that a setup method registered with
        // setOnClickListener(this); the view id picks the action.
        if(R.id.share_btn_img == id){
            /** 分享 */
            share();
        }else if(R.id.news_comment_btn_img == id){
            /** 顶部图文和评论按钮 */
            boolean commentV = liveCommentView.getVisibility() == View.VISIBLE;
            // Toggles between the news and comment panes. The icon then shows the pane a further
            // tap would open: after switching to news it shows the comment icon.
            if(commentV){
                // 显示图文
                liveNewsView.setVisibility(View.VISIBLE);
                liveCommentView.setVisibility(View.GONE);
                newsCommentBtnImg.setImageResource(R.drawable.graphic_video_live_icon_detail_comment);
            }else {
                // 显示评论
                liveCommentView.setVisibility(View.VISIBLE);
                liveNewsView.setVisibility(View.GONE);
                newsCommentBtnImg.setImageResource(R.drawable.graphic_video_live_icon_detail_news);
            }
        }else if(R.id.goods_btn_img == id){
            /** 商铺 */
            showGoodsDialog();
        }else if(R.id.relation_btn_img == id){
            /** 关联 */
            showRelationDialog();
        }else if(R.id.vr_btn_img == id){
            /** VR */
            Intent vrIntent = new Intent(this, VRActivity.class);
            // The live VR stream wins over the replay VR video. setupVrButton shows this button
            // only when at least one of the two is non-empty.
            if(ObjectUtils.isNotEmpty(liveInfo.getVr_url())){
                // 直播
                vrIntent.putExtra("video_url", liveInfo.getVr_url());
                vrIntent.putExtra("is_live", true);
            }else if(ObjectUtils.isNotEmpty(liveInfo.getVr_videourl())){
                // 回播
                vrIntent.putExtra("video_url", liveInfo.getVr_videourl());
                vrIntent.putExtra("is_live", false);
            }
            startActivity(vrIntent);
        }else if(R.id.tv_btn_img == id){
            /** 投屏 */
            if (ObjectUtils.isNotEmpty(floatView)) {
                floatView.dismiss();
            }
            // playMode 1 is the live stream, which has no resume position. For the other modes the
            // position is stored under the URL with its query stripped, so a changed token in the
            // query does not lose the saved position.
            if (playMode != 1) {
                ProgressStore.saveProgress(context,
                        ProgressStore.stripQuery(videoView.getCurrentUrl()),
                        videoView.getCurrentPosition());
            }
            // Order matters: the old cast state is cleared and local playback paused before
            // buildDlnaBean fills dlnaBean. dlnaView.setData then receives the fresh bean.
            resetDlnaView();
            videoView.pausePlayback();
            orientationHelper.disable();
            buildDlnaBean(liveInfo);
            dlnaView.show();
            dlnaView.searchAnim(true);
            dlnaView.setData(dlnaBean);
        }else if(R.id.top_title_layout == id
                || R.id.title_layout == id){
            /** 显示介绍 */
            showTitleDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any open share dialog is closed on every configuration change, whatever the new
        // orientation.
        ShareManager.dismissDialog();
        // Layout switches only while portraitMode is true. Landscape gets the fullscreen layout,
        // and any other orientation gets the portrait one.
        if (portraitMode) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showFullscreenLayout();
            } else {
                showPortraitLayout();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 底部导航栏颜色 */
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.common_color_282828));
        }
        /** 设置页面上方状态栏颜色 */
        ActivityUtil.setStatusBarColor(this, getResources().getColor(R.color.common_color_282828));

        setContentView(R.layout.graphic_video_live_activity_tw_live_detail_layout);

        // The rotation listener starts disabled and the screen is locked to portrait. Later layout
        // code enables rotation only when portraitMode holds and no dialog or popup is open.
        orientationHelper = new AutoRotateListener(this);
        orientationHelper.disable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // channelId and pageName are set before initPage, because setupComments, the dialogs and
        // the statistics calls read them.
        channelId = "webapplive";
        pageName = "活动直播";
        initPage();
    }

    @Override
    protected void onDestroy() {
        /** 统计 */
        try {
            // Each statistics block sits in its own try so a failure in logging cannot skip
            // super.onDestroy or the timer cleanup below.
            StatisticsTool.stopLiveTimer();
            if (ObjectUtils.isNotEmpty(liveInfo)) {
                // 页面浏览日志
                StatisticsTool.logNewsVisit(UserSession.getUserId(), liveInfo.getId(), liveInfo.getTitle(), "", "1", liveInfo.getCatid(), 0, "2");
                // 总浏览量日志
                StatisticsTool.logPageVisit(UserSession.getUserId(), liveInfo.getId(), liveInfo.getTitle(), 0, 1, 0, "1", "2", "", liveInfo.getCatid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The replay play log needs a server status of 3 and a first slide flagged is_hf "1". It
        // reports pausePosition, which onPause captures under the same condition.
        try {
            /** 如果直播结束回放播放上传播放日志 */
            if (ObjectUtils.isNotEmpty(liveInfo) &&
                    3 == liveInfo.getStatus() &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides()) &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides().get(0)) &&
                    "1".equals(liveInfo.getSlides().get(0).getIs_hf()) &&
                    !statsSent) {
                StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), liveInfo.getId(), liveInfo.getTitle(), pausePosition, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the superclass call, every Timer, TimerTask, CountDownTimer and scheduler this
        // screen started is cancelled. Otherwise their tasks could keep firing callbacks into a
        // destroyed activity.
        super.onDestroy();
        orientationHelper.disable();
        if(ObjectUtils.isNotEmpty(liveNewsView)){
            liveNewsView.stopAudio();
        }
        cancelCountdowns();
        if (ObjectUtils.isNotEmpty(likeCountdown)) {
            likeCountdown.cancel();
        }
        cancelEndTimers();
        cancelTimers();
        if (ObjectUtils.isNotEmpty(pollTimer)) {
            pollTimer.cancel();
        }
        if (ObjectUtils.isNotEmpty(refreshRunner)) {
            refreshRunner.cancel();
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
        if(ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView.onNetConnected(networkType);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if(ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView.onNetDisconnected();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells onResume that a pause happened, which matters for the resumeCheck refresh.
        pausedFlag = true;

        // Paired with dlnaView.onCreateView in onResume.
        dlnaView.onDestroyView();
        if(ObjectUtils.isNotEmpty(videoView)){
            /** 保存回播视频播放进度 */
            if(ObjectUtils.isNotEmpty(liveInfo) &&
                    3 == liveInfo.getStatus() &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides()) &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides().get(0)) &&
                    "1".equals(liveInfo.getSlides().get(0).getIs_hf())){
                // Captured here because the player is stopped a few lines below; onDestroy later
                // reports this position in the replay log.
                pausePosition = videoView.getCurrentPosition();
            }
            if(playMode != 1){
                ProgressStore.saveProgress(context, ProgressStore.stripQuery(videoView.getCurrentUrl()), videoView.getCurrentPosition());
            }
            // Records whether the player was paused before stopping it. onResume restarts playback
            // only when this is false.
            wasPlayingOnPause = videoView.isPaused();
            videoView.stopPlayer();
        }
        try {
            // The live viewing timer is stopped only for a stream that is live now and has a play
            // URL, matching the case where it runs.
            if (ObjectUtils.isNotEmpty(liveInfo) && hasPlayUrl() && 2 == getLiveStatus(liveInfo)) {
                StatisticsTool.stopLiveTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dlnaView.onCreateView();
        bottomView.setUserImage();
        // Playback is not restarted on the first resume, because setupPlayer starts it after
        // loading. It is also not restarted while casting, meaning the DLNA panel is showing or
        // the mini controls are attached to the player.
        if(!firstResume2 && !dlnaView.isShowing() && !ObjectUtils.isNotEmpty(dlnaMiniView.getParent())){
            if(ObjectUtils.isNotEmpty(videoView) && !videoView.isCompleted() && ObjectUtils.isNotEmpty(liveInfo) && NetworkUtils.isConnected(context) && !wasPlayingOnPause) {
                // Both live (1) and multi-camera (2) modes replay through playSlide at slideIndex.
                // For live, the UD branch ignores the index.
                if (playMode == 2 || playMode == 1) {
                    portraitMode = true;
                    playSlide(slideIndex);
                }
            }
        }
        if (!firstResume2 && ObjectUtils.isNotEmpty(liveId) && ObjectUtils.isNotEmpty(liveInfo)) {
            int state = getLiveStatus(liveInfo);
            /** 未开始、直播中或暂停期间需重新检测时刷新数据 */
            if (state == 1 || state == 2 || pausedFlag && resumeCheck) {
                resumeCheck = false;
                loadLiveDetail();
                loadLiveStatus();
            }
        }
        // Both flags are reset on every resume, so the next pass treats this resume as already
        // handled.
        pausedFlag = false;
        firstResume2 = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While locked, a press only shows the stop notice and is consumed; ACTION_UP then
                // returns early without sending likes.
                if (likeLocked) {
                    showStopLikeNotice();
                    return true;
                }
                // Only the first down of a press arms the 60 s likeCountdown, and longPressStarted
                // keeps it from restarting on later presses.
                if (!touchDown && !touchDownPending) {
                    touchDown = true;
                    touchDownPending = true;
                    if (ObjectUtils.isNotEmpty(likeCountdown) && !longPressStarted) {
                        likeCountdown.start();
                        longPressStarted = true;
                    }
                }
                lastTouchUpTime = SystemClock.uptimeMillis();
                // Example: a quick tap ended at 4500 and the next down comes at 5000. The 500 ms
                // gap keeps tapCount and cancels the pending doubleTapTimer. A down at 5600 or
                // later would reset tapCount instead.
                if (lastTouchUpTime - lastTouchDownTime >= 1000) {
                    tapCount = 0;
                    lastTouchDownTime = 0;
                }else{
                    doubleTapTimer.cancel();
                }
                // While the finger stays down a task repeats every 300 ms; ACTION_UP cancels it.
                startRefreshTask();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (likeLocked) {
                    return false;
                }
                touchDown = false;
                touchUpTime = SystemClock.uptimeMillis();

                /** 双击响应 */
                if (touchUpTime - lastTouchUpTime <= 200) {
                    lastTouchDownTime = touchUpTime;
                    lastTouchUpTime = 0;
                    touchUpTime = 0;
                    doubleTapTimer.start();
                } else {
                    if (touchDownPending) {
                        touchDownPending = false;
                    }
                    flushLikes();
                }
                if(ObjectUtils.isNotEmpty(refreshRunner)){
                    refreshRunner.cancel();
                }
                /** 连续点赞大于10次锁定状态 */
                if (10 == tapStreak) {
                    likeLocked = true;
                }
                return false;
            default:
                return false;
        }
    }

    /** 显示竖屏布局 */
    final void showPortraitLayout() {
        /** 设置横屏标准 */
        fullscreen = false;
        /** 设置播放器竖屏尺寸 */
        setPortraitSize();
        /** 设置页面显示竖屏最初状态 */
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /** 底部评论按钮 */
        bottomView.setVisibility(bottomVisibility);
        /** 直播标题 */
        titleLayout.setVisibility(titleLayoutVisibility);
        /** 直播倒计时 */
        noticeTimeLayout.setVisibility(noticeTimeVisibility);
        /** 控制滑动包含图文、评论 */
        controlScrollView.setVisibility(controlScrollVisibility);
        /** 底部图文评论布局 */
        contentLayout.setVisibility(contentVisibility);
        /** 广告位布局 */
        floatAdLayout.setVisibility(floatAdVisibility);
        /** 顶部工具栏 */
        topStateTitleLayout.setVisibility(topStateVisibility);
        /** 多机位 */
        multiCameraView.setVisibility(multiCameraVisibility);
    }

    /** 刷新点赞数 */
    final void flushLikes() {
        /** 发出点赞请求 */
        sendThumbsUp(1, tapCount);
        // Cleared right after the request is built; the count was passed by value, so later taps
        // start a new batch from zero.
        tapCount = 0;
    }

    private void showRelationDialog() {
        // This local copy hides the field. When relationEnabled is false the dialog receives an
        // empty id.
        String liveId = "";
        if (relationEnabled) {
            liveId = this.liveId;
        }
        // A fresh dialog is built on every tap, so the field always refers to the latest one.
        relationDialog = new RelationDialog(
                context,
                liveId,
                null,
                pageName,
                new TwLiveDetailSlideListener(this));
        if (!relationDialog.isShowing()) {
            // relationShown keeps applyLayoutState from re-enabling rotation while the dialog is
            // open; the dismiss listener is attached after show.
            orientationHelper.disable();
            relationShown = true;
            relationDialog.show();
            relationDialog.setOnDismissListener(new TwLiveDetailPopupDismissListener(this));
        }
    }

    /** 更新UI界面 */
    final void refreshUi() {
        /** 设置分享按钮 */
        setupRedirectButton();
        /** 设置点赞 */
        setupLikeButton();
        /** 设置商店按钮 */
        setupStoreButton();
        /** 设置关联按钮 */
        setupRelationButton();
        /** 设置图文和评论 */
        setupTabs();
        /** 设置vr */
        setupVrButton();

        // The scroll task runs 200 ms later, after the views above have been updated. Setting
        // controlScrollVisibility lets a return from fullscreen show the scroll area.
        controlScrollView.postDelayed(new TwLiveDetailScrollTask(this), 200);
        controlScrollVisibility = View.VISIBLE;
    }

    /** 点赞停止提示 */
    final void showStopLikeNotice() {
        // Shows the toast on the application context rather than the activity.
        ToastUtil.show(context.getApplicationContext(),
                getResources().getString(R.string.stop_like_notice));
    }

    /** 刷新倒计时通知 */
    final void refreshNoticeState() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        // Any running start countdown is cancelled before deciding, so repeated refreshes never
        // stack two timers. Only state 1, not started, shows the countdown.
        cancelCountdowns();
        int state = getLiveStatus(liveInfo);
        if (1 == state) {
            showNoticeCountdown(true);
        } else {
            noticeTimeLayout.setVisibility(View.GONE);
        }
    }

    /** 延迟开启动画 */
    final void startBubbleAnim() {
        if(ObjectUtils.isNotEmpty(bubbleView)){
            // A zero-delay post runs after the current message finishes, by which point the bubble
            // view has been through its pending layout.
            bubbleView.postDelayed(new InitialLayoutTask(this),0);
        }
    }

    /** 设置悬浮广告位 */
    final void updateFloatAd() {
        // The ad shows only when the payload has an ad with a thumbnail. The chosen visibility is
        // also stored so the portrait restore repeats it.
        if (ObjectUtils.isNotEmpty(liveInfo) && ObjectUtils.isNotEmpty(liveInfo.getAd_()) &&
                ObjectUtils.isNotEmpty(liveInfo.getAd_().getThumb())) {
            ImageLoader2.getInstance().displayImage(context, floatAdImg, liveInfo.getAd_().getThumb(), R.drawable.common_img_def_480_480_dark);
            floatAdVisibility = View.VISIBLE;
            floatAdLayout.setVisibility(floatAdVisibility);
            floatAdVisibility = View.VISIBLE;
        } else {
            floatAdLayout.setVisibility(View.GONE);
            floatAdVisibility = View.GONE;
        }
    }

    /** 启动开始倒计时 */
    private void startEndCountdown() {
        long period = 1000;
        // Runs startTask at once and then every 1000 ms. startCountdownTimer must first create a
        // fresh Timer and task, since java.util.Timer throws IllegalStateException when scheduling
        // on a cancelled timer or reusing a task.
        startTimer.schedule(startTask,0, period);
    }

    /** 设置商店按钮 */
    private void setupStoreButton() {
        if (!ObjectUtils.isNotEmpty(liveInfo) || !ObjectUtils.isNotEmpty(liveInfo.getTabs())) {
            return;
        }
        // The first tab of type "store" makes the store button visible and returns; with no such
        // tab the button is hidden.
        for (Tab tab : liveInfo.getTabs()) {
            if (ObjectUtils.isNotEmpty(tab) && "store".equals(tab.getType())) {
                goodsBtnImg.setVisibility(View.VISIBLE);
                goodsBtnImg.setOnClickListener(this);
                return;
            }
        }
        goodsBtnImg.setVisibility(View.GONE);
    }

    final void startHistoryPollIfNeeded() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        // Polling starts only for events that have not ended; states 3 and 4 never poll.
        int state = getLiveStatus(liveInfo);
        // 未结束时按间隔定时刷新
        if (3 != state && 4 != state) {
            // timing is an interval in seconds from the payload. Polling also needs a server
            // status other than -1 and a positive interval; for example 10 polls every 10 000 ms.
            timing = liveInfo.getTimeing();
            if (liveInfo.getStatus() != -1) {
                try {
                    if (timing > 0) {
                        startHistoryPoll(timing);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 设置点赞 */
    private void setupLikeButton() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        /** 是否开启点赞 */
        if ("1".equals(liveInfo.getIslike())) {
            likeLayout.setVisibility(View.VISIBLE);
            likeLayout.setOnTouchListener(this);
            /** 加载点赞状态 */
            loadLikeState();
        } else {
            likeLayout.setVisibility(View.GONE);
        }
    }

    /** 启动结束倒计时 */
    private void scheduleEndCountdown() {
        long period = 1000;
        // Same scheduling rule as the start countdown: setupEndCountdown must have created a fresh
        // endTimer and endTask first.
        endTimer.schedule(endTask,0,period);
    }

    /** 设置多机位 */
    final void setupMultiCamera() {
        if (ObjectUtils.isNotEmpty(liveInfo) && hasMultiCamera()) {
            // A new camera list always starts with the first camera selected.
            selectedSlideIndex = 0;
            multiCameraView.setVisibility(View.VISIBLE);
            multiCameraVisibility = multiCameraView.getVisibility();
            // A multi_machine list of two or more entries is used as is. Otherwise each slide is
            // converted into a camera entry.
            if (ObjectUtils.isNotEmpty(liveInfo.getMulti_machine()) && liveInfo.getMulti_machine().size() > 1) {
                multiCameraView.setData(liveInfo.getMulti_machine());
                layoutMultiCamera(portraitMode);
            } else if(ObjectUtils.isNotEmpty(liveInfo.getSlides())) {
                List<GraphicLiveDetailSlide> list = liveInfo.getSlides();
                List<GraphicVideoLiveCamera> data = new ArrayList<>();
                for (GraphicLiveDetailSlide slide : list){
                    GraphicVideoLiveCamera camera = new GraphicVideoLiveCamera();
                    // Slides flagged is_hf "1" take the event's title and image; other slides use
                    // their own title and image. Every slide keeps its own URL.
                    if("1".equals(slide.getIs_hf())){
                        camera.setTitle(liveInfo.getTitle());
                        camera.setThumb(liveInfo.getImage());
                    }else {
                        camera.setTitle(slide.getTitle());
                        camera.setThumb(slide.getImg());
                    }
                    camera.setAndroid_url(slide.getUrl());
                    data.add(camera);
                }
                multiCameraView.setData(data);
                layoutMultiCamera(portraitMode);
            }
        } else {
            // Without multiple cameras the strip is hidden and emptied, and GONE is stored for the
            // portrait restore.
            multiCameraView.setVisibility(View.GONE);
            multiCameraView.clearCameras();
            multiCameraVisibility = multiCameraView.getVisibility();
        }
    }

    /** 重置投屏view */
    final void resetDlnaView() {
        // Clearing floatDismissed stops playSlide from restarting a cast on its next call.
        floatDismissed = false;
        if (ObjectUtils.isNotEmpty(videoView) && ObjectUtils.isNotEmpty(dlnaMiniView)) {
            // Detaches the cast mini controls from the player so local controls are reachable
            // again.
            videoView.removeView(dlnaMiniView);
        }
        dlnaView.resetView();
        // Rotation comes back only in portrait mode. The shared cast metadata is then cleared so
        // the next cast starts empty.
        if (portraitMode) {
            orientationHelper.enable();
        }
        /* 清除投屏数据 */
        MetaData.getInstance().clearDlnaBean();
    }

    /** 设置图文和评论tab */
    private void setupTabs() {
        if (!ObjectUtils.isNotEmpty(liveInfo) || !ObjectUtils.isNotEmpty(liveInfo.getTabs())) {
            return;
        }
        int newsIndex = -1;
        int chatIndex = -1;
        int size =liveInfo.getTabs().size();
        // Each "news" or "chat" tab runs its setup method and records its index. A later duplicate
        // overwrites the earlier index and runs the setup again.
        for (int i = 0;i < size; i++) {
            Tab tab = liveInfo.getTabs().get(i);
            if(ObjectUtils.isNotEmpty(tab)){
                if ("news".equals(tab.getType())) {
                    /** 图文 */
                    setupNews();
                    newsIndex = i;
                } else if ("chat".equals(tab.getType())) {
                    /** 评论 */
                    setupComments();
                    chatIndex = i;
                }
            }
        }
        if (-1 != newsIndex && -1 != chatIndex) {
            newsCommentBtnImg.setVisibility(View.VISIBLE);
            newsCommentBtnImg.setOnClickListener(this);
            // The tab listed first by the server opens first. Example: tabs [chat, news] give
            // chatIndex 0 and newsIndex 1, so comments show and the toggle icon points to news.
            if (newsIndex < chatIndex) {
                liveNewsView.setVisibility(View.VISIBLE);
                liveCommentView.setVisibility(View.GONE);
                newsCommentBtnImg.setImageResource(R.drawable.graphic_video_live_icon_detail_comment);
            } else {
                liveCommentView.setVisibility(View.VISIBLE);
                liveNewsView.setVisibility(View.GONE);
                newsCommentBtnImg.setImageResource(R.drawable.graphic_video_live_icon_detail_news);
            }
            contentVisibility = View.VISIBLE;
        } else if (-1 != newsIndex) {
            newsCommentBtnImg.setVisibility(View.GONE);
            liveNewsView.setVisibility(View.VISIBLE);
            liveCommentView.setVisibility(View.GONE);
            contentVisibility = View.VISIBLE;
        } else if (-1 != chatIndex) {
            newsCommentBtnImg.setVisibility(View.GONE);
            liveCommentView.setVisibility(View.VISIBLE);
            liveNewsView.setVisibility(View.GONE);
            contentVisibility = View.VISIBLE;
        } else {
            newsCommentBtnImg.setVisibility(View.GONE);
            contentVisibility = View.GONE;
        }
        // The content area is placed only after contentVisibility is known; liveInfo is non-null
        // here thanks to the early return.
        layoutContent(portraitMode);
    }

    /** 停止Start定时器和任务 */
    final void cancelCountdowns() {
        // Timer.cancel and TimerTask.cancel can both be called repeatedly without error, so this
        // may run whether or not a countdown is active.
        if (ObjectUtils.isNotEmpty(startTimer)) {
            startTimer.cancel();
        }
        if (ObjectUtils.isNotEmpty(startTask)) {
            startTask.cancel();
        }
    }

    /** 设置关联 */
    private void setupRelationButton() {
        /** 是否开启关联 */
        if (relationEnabled) {
            // relationEnabled is read as is; this method does not set it.
            relationBtnImg.setVisibility(View.VISIBLE);
            relationBtnImg.setOnClickListener(this);
        } else {
            relationBtnImg.setVisibility(View.GONE);
        }
    }

    /** 停止定时器和任务 */
    private void cancelTimers() {
        try {
            // Stops both the polling Timer and its current task; the try keeps onDestroy and
            // refreshLiveState going if cancelling throws.
            if (ObjectUtils.isNotEmpty(pollTimer)) {
                pollTimer.cancel();
            }
            if (ObjectUtils.isNotEmpty(pollTask)) {
                pollTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 设置分享按钮 */
    private void setupRedirectButton() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        /** 有分享地址时显示 */
        if (!ObjectUtils.isNotEmpty(liveInfo.getRedirect())) {
            shareBtnImg.setVisibility(View.GONE);
        } else {
            shareBtnImg.setVisibility(View.VISIBLE);
            shareBtnImg.setOnClickListener(this);
        }
    }

    /** 停止end定时器和任务 */
    final void cancelEndTimers() {
        if (ObjectUtils.isNotEmpty(endTimer)) {
            endTimer.cancel();
        }
        if (ObjectUtils.isNotEmpty(endTask)) {
            endTask.cancel();
        }
    }

    /** 刷新直播状态 */
    final void refreshLiveState() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        // Both the inline and the top state views get the same data. topStateVisibility is set so
        // a return from fullscreen shows the top bar.
        stateView.setData(liveInfo, false);
        /** 显示大图直播状态 */
        topStateView.setData(liveInfo, false);
        topStateVisibility = View.VISIBLE;

        /** 直播状态 */
        int state = getLiveStatus(liveInfo);
        // For an event that has not started, the notice stays hidden in fullscreen. timerTv is
        // cleared here and filled by the countdown task.
        if (1 == state) {
            if (!fullscreen) {
                noticeTimeLayout.setVisibility(View.VISIBLE);
            } else {
                noticeTimeLayout.setVisibility(View.GONE);
            }
            //直播提示
            noticeTipTv.setText("距离直播开始还有");
            timerTv.setText("");
            layoutNoticeTime(portraitMode);
            noticeTimeVisibility = View.VISIBLE;
        } else if (3 == state) {
            // An ended event without a replay URL forces portrait, both in the flag and in the
            // requested orientation.
            portraitMode = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            /** 视频直播结束 */
            if (1 ==liveInfo.getLive_type()) {
                if (!fullscreen) {
                    noticeTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeTimeLayout.setVisibility(View.GONE);
                }
                noticeTimeVisibility = View.VISIBLE;
            } else {
                noticeTimeLayout.setVisibility(View.GONE);
                noticeTimeVisibility = View.GONE;
            }
            noticeTipTv.setText("直播已结束");
            timerTv.setText("回放即将开始");
            layoutNoticeTime(portraitMode);
        } else {
            noticeTimeLayout.setVisibility(View.GONE);
            noticeTipTv.setText("");
            timerTv.setText("");
            noticeTimeVisibility = View.GONE;
        }

        // While live, the end countdown is rebuilt only if the end lies in the future. endElapsed
        // stores the elapsedRealtime baseline for the new countdown. An ended event stops polling
        // instead.
        if (2 == state) {
            cancelEndTimers();
            endRemaining = computeEndRemaining();
            if (endRemaining > 0) {
                endElapsed = elapsedTime();
                setupEndCountdown();
                scheduleEndCountdown();
            }
        } else if (3 == state) {
            cancelTimers();
        }
    }

    private void pushDlnaDataIfNeeded() {
        // Pushes the current bean and switches the panel from device search to playback controls.
        if (ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView.setData(dlnaBean);
            dlnaView.setStatus(2);
            dlnaView.showControl(true);
            dlnaView.searchAnim(false);
            dlnaView.setPlayBtnStatus(true);
            dlnaView.setControlViewData();
        }
    }

    /** 设置标题 */
    final void setupTitle() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        titleTv.setText(liveInfo.getTitle());
        // Clicking either title reaches onClick, which opens the description dialog.
        titleLayout.setOnClickListener(this);
        topTitleTv.setText(liveInfo.getTitle());
        topTitleLayout.setOnClickListener(this);

        /** 设置标题上边距 */
        applyTitleMargin();
    }

    private void applyTitleMargin() {
        // Margin equals the dp10 dimension in pixels plus the portrait player height. Example:
        // screen width 1080 gives a player height of 607, and at density 3 dp10 is 30, so the
        // margin is 637.
        int margin = (int) (getResources().getDimension(R.dimen.dp10) + titleTopMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = margin;
        titleLayout.setLayoutParams(layoutParams);
    }

    /** 设置播放器 */
    final void setupPlayer() {
        if (!ObjectUtils.isNotEmpty(liveInfo)){
            return;
        }
        /** 直播中且有播放地址 */
        if (2 == getLiveStatus(liveInfo) && hasPlayUrl()) {
            videoView.setVisibility(View.VISIBLE);
            thumbImg.setVisibility(View.GONE);
            videoType = PLAY_TYPE_UD;
            playMode = 1;
            videoView.setAutoPlay(false);
            playSlide(-1);
            setTvButtonVisible(true);
        } else if (hasSlideUrl()) {
            /** 设置多机位播放 */
            videoView.setVisibility(View.VISIBLE);
            thumbImg.setVisibility(View.GONE);
            videoType = PLAY_TYPE_SLIDE;
            playMode = 2;
            selectedSlideIndex = 0;
            selectSlide(selectedSlideIndex);
            videoView.setAutoPlay(false);
            playSlide(0);
            setTvButtonVisible(true);
        } else {
            /** 封面 */
            playMode = -1;
            videoView.reset();
            videoView.stopPlayer();
            videoView.setAutoPlay(false);
            portraitMode = true;
            applyLayoutState(true);
            videoView.setVisibility(View.GONE);
            thumbImg.setVisibility(View.VISIBLE);
            orientationHelper.disable();
            ImageLoader2.getInstance().displayImage(context, thumbImg, liveInfo.getThumb(), R.drawable.graphic_video_live_icon_def_img);
            setTvButtonVisible(false);
            layoutVideoSize(portraitMode);

            topTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 设置vr */
    private void setupVrButton() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        /** 是否显示vr */
        if (!ObjectUtils.isNotEmpty(liveInfo.getVr_url()) && !ObjectUtils.isNotEmpty(liveInfo.getVr_videourl())) {
            vrBtnImg.setVisibility(View.GONE);
        } else {
            vrBtnImg.setVisibility(View.VISIBLE);
            vrBtnImg.setOnClickListener(this);
        }
    }

    /** 设置评论 */
    final void setupComment() {
        if(!ObjectUtils.isNotEmpty(liveInfo)){
            return;
        }
        // bottomVisibility keeps the wanted state separate from the view. In landscape the bar
        // stays hidden now and reappears on the portrait restore if comments are allowed.
        if ("1".equals(liveInfo.getAllow_comment())) {
            bottomVisibility = View.VISIBLE;
        } else {
            bottomVisibility = View.GONE;
        }
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(bottomVisibility);
        }
    }

    /** 分享 */
    private void share() {
        if(!ObjectUtils.isNotEmpty(liveInfo)){
            return;
        }
        /** 分享统计 */
        ShareManager.setCollectListener(new ShareStatisticsCallback(this));
        String title = "直播 | " + liveInfo.getTitle();
        ShareManager.shareWebPageWithDialog(context,
                liveInfo.getRedirect(),
                liveInfo.getThumb(),
                liveInfo.getThumb_share(),
                title,
                liveInfo.getDescription(),
                pageName,
                "content_live",
                "长按二维码\n观看直播",
                null);
    }

    /** 计算开始剩余时间 */
    private long computeStartRemaining() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return 0;
        }
        long time;
        // Start time and serverTime are in seconds and are cast to long before multiplying so the
        // milliseconds cannot overflow int. Example: start 1000 and serverTime 940 give 60 000 ms.
        // A stored server clock in milliseconds is used when serverTime is 0. The result is
        // negative once the start has passed.
        if (serverTime > 0) {
            time = ((long) liveInfo.getStart_time() * 1000) - (serverTime * 1000);
        } else {
            time = ((long) liveInfo.getStart_time() * 1000) - ServerTimePrefs.getServerTimeMillis();
        }
        return time;
    }

    /** 计算结束剩余时间 */
    private long computeEndRemaining() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return 0;
        }
        long time;
        // Same rule as computeStartRemaining, applied to the end time; a value of 0 or less means
        // the end has passed.
        if (serverTime > 0) {
            time = ((long) liveInfo.getEnd_time() * 1000) - (serverTime * 1000);
        } else {
            time = ((long) liveInfo.getEnd_time() * 1000) - ServerTimePrefs.getServerTimeMillis();
        }
        return time;
    }

    /** 是否有视频播放地址 */
    final boolean hasPlayUrl() {
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return false;
        }
        // Any one of the three stream URLs is enough.
        return ObjectUtils.isNotEmpty(liveInfo.getAndroid_Slive_url())
                || ObjectUtils.isNotEmpty(liveInfo.getAndroid_url())
                || ObjectUtils.isNotEmpty(liveInfo.getAndroid_HDlive_url());
    }

    /** 第一个机位是否有播放地址 */
    private boolean hasSlideUrl() {
        // Only the first slide is checked; each check short-circuits, so get(0) runs only on a
        // non-empty list.
        return ObjectUtils.isNotEmpty(liveInfo) &&
                ObjectUtils.isNotEmpty(liveInfo.getSlides()) &&
                ObjectUtils.isNotEmpty(liveInfo.getSlides().get(0)) &&
                ObjectUtils.isNotEmpty(liveInfo.getSlides().get(0).getUrl());
    }

    private void initPage() {
        /** view初始化 */
        initView();
        /** 初始化数据 */
        initData();

        // Both cast views are created inside onCreate, so onResume, onPause and onBackPressed find
        // dlnaView non-null.
        setupDlnaView();
        setupDlna();
    }

    private void setupBottomClick() {
        bottomView.setClickListener(new TwLiveDetailBottomListener(this));
    }

    private void setupDlna() {
        // The mini view is created once, but its listeners are attached on every call.
        if(!ObjectUtils.isNotEmpty(dlnaMiniView)){
            dlnaMiniView = new DLNAControlMiniView(context);
        }

        dlnaMiniView.setOnQuitBtnClickListener(new DlnaQuitClickListener2(this));
        dlnaMiniView.setOnExpandBtnClickListener(new DlnaExpandClickListener(this));
        dlnaMiniView.setOnPlayBtnClickListener(new DlnaPlayClickListener(this));

    }

    /** 开始设备新地址投屏 */
    private void startDlnaPlay() {
        // The bean is rebuilt from the current playMode, rotation and local auto-play are turned
        // off, and the mini controls are attached. The selected device is bound before the data is
        // pushed and the cast state set to PLAY.
        buildDlnaBean(liveInfo);
        if (ObjectUtils.isNotEmpty(orientationHelper)) {
            orientationHelper.disable();
        }
        videoView.setAutoPlay(false);
        /** 设置控制按钮 */
        updateDlnaControls();
        bindSelectedDevice();
        pushDlnaDataIfNeeded();
        ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
    }

    private void setupDlnaView() {
        // The panel is created once; all five listeners are attached to it here.
        if (!ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView = new DLNAView(context);
        }
        dlnaView.setOnQuitBtnClickListener(new DlnaQuitClickListener(this));
        dlnaView.setOnUpBtnClickListener(new DlnaUpClickListener(this));
        dlnaView.setOnBackBtnClickListener(new DlnaBackClickListener(this));
        dlnaView.setOnPlayStatusChangeListener(new DlnaPlayStatusListener(this));
        dlnaView.setOnHelpBtnClickListener(new DlnaHelpClickListener(this));
    }

    /** 设置悬浮广告位 */
    private void setupFloatAd() {
        /** 广告关闭按钮 */
        floatAdCloseImg.setOnClickListener(new HideViewClickListener(this));
        /** 广告点击 */
        floatAdImg.setOnClickListener(new TwLiveDetailAdClickListener(this));
    }

    private void setupComments() {
        liveCommentView.setTopMode(2, -13027015, -868665031, 3750201);
        liveCommentView.setOnCommentLoadEndListener(new TwLiveDetailCommentStartListener(this));
        liveCommentView.setOnContentClickListener(new TwLiveDetailCommentToggleListener(this));
        liveCommentView.setCommentReplySuccessListener(new TwLiveDetailCommentStatListener(this));
        liveCommentView.setMode(2);
        liveCommentView.setNoticeMode(2);
        // The comment source uses channelId from onCreate plus programId and periodId held by the
        // base class.
        liveCommentView.setCommentSource(channelId, programId, periodId);
    }

    /** 设置开始时间计时器 */
    private void startCountdownTimer() {
        // A cancelled java.util.Timer cannot take new tasks, so each countdown gets a new Timer
        // and a new task after the old ones are cancelled.
        if (ObjectUtils.isNotEmpty(startTimer)) {
            startTimer.cancel();
        }
        if(ObjectUtils.isNotEmpty(startTask)){
            startTask.cancel();
        }
        startTimer = new Timer();
        startTask = new TwLiveDetailTickTask(this);
    }

    private void setupNews() {
        liveNewsView.setOnMediaClickListener(this);
        // The news list receives the live id, the derived state and the payload's messages;
        // liveInfo must be set before this runs.
        int state = getLiveStatus(liveInfo);
        liveNewsView.setData(liveId,
                state,
                liveInfo.getLive_msg());
    }

    /** 结束计时器 */
    private void setupEndCountdown() {
        // Builds a fresh end Timer and task for the same reason as startCountdownTimer;
        // scheduleEndCountdown then starts them.
        if (ObjectUtils.isNotEmpty(endTimer)) {
            endTimer.cancel();
        }
        if(ObjectUtils.isNotEmpty(endTask)){
            endTask.cancel();
        }
        endTimer = new Timer();
        endTask = new TwLiveDetailCheckTask(this);
    }

    /** 启动点赞 */
    private void startRefreshTask() {
        // The previous scheduler is cancelled and dropped so only one repeating task runs. The new
        // one starts at once and repeats every 300 ms.
        if (refreshRunner != null) {
            refreshRunner.cancel();
            refreshRunner = null;
        }
        refreshRunner = new DelayedTaskScheduler();
        bubbleTask = new PlaybackTimerTask(this);
        refreshRunner.schedule(bubbleTask, 0, 300);
    }

    /** 加载数据 */
    private void loadData() {
        /** 显示加载进度 */
        loadingView.showLoading();
        // Detail and status are requested together; an empty id goes straight to the error view,
        // from which onReload retries.
        if(ObjectUtils.isNotEmpty(liveId)){
            loadLiveDetail();
            loadLiveStatus();
        }else{
            loadingView.showError();
        }
    }

    /** 加载点赞状态 */
    private void loadLikeState() {
        if (ObjectUtils.isNotEmpty(liveId)) {
            // Skipped when there is no id, so no request is sent for an empty id.
            LiveApi.getInstance().postThumbsUp(liveId, new TwLiveDetailThumbsUpCallback(this));
        }
    }

    /** 加载详情 */
    final void loadLiveDetail() {
        if (ObjectUtils.isNotEmpty(liveId)) {
            // Used both on first load and on resume refresh; the response is handled by
            // TwLiveDetailRefreshCallback.
            LiveApi.getInstance().fetchDetailRefresh(liveId, new TwLiveDetailRefreshCallback(this));
        }
    }

    final void loadLiveStatus() {
        // Unlike loadLiveDetail, this sends the request even when liveId is empty.
        LiveApi.getInstance().fetchLiveListById(liveId, 1, 1, new TwLiveDetailListCallback(this));
    }

    /** 点赞按钮状态 */
    public void setLikeSelected(boolean selected) {
        if (selected) {
            likeBtnImg.setImageResource(R.drawable.app_config_graphic_video_live_icon_detail_like_selected);
        } else {
            likeBtnImg.setImageResource(R.drawable.app_config_graphic_video_live_icon_detail_like_normal);
        }
    }

    /** 选中多机位视频 */
    void selectSlide(int index) {
        // The index must be below the slide count. The entry at selectedSlideIndex is unflagged
        // and the one at index flagged. An out-of-range index only resets selectedSlideIndex to 0.
        if (ObjectUtils.isNotEmpty(liveInfo) && ObjectUtils.isNotEmpty(liveInfo.getSlides()) &&
                index < liveInfo.getSlides().size()) {
            liveInfo.getSlides().get(selectedSlideIndex).setSelected(false);
            liveInfo.getSlides().get(index).setSelected(true);
        } else {
            selectedSlideIndex = 0;
        }
    }

    /** 点赞数 */
    public void showLikeCount(int count) {
        likeCount = count;
        likeNumTv.setVisibility(View.VISIBLE);
        // The count goes through NumberFormatUtil as a string; the raw value is also kept in
        // likeCount.
        String likeStr = NumberFormatUtil.formatCountString("" + count);
        likeNumTv.setText(likeStr);
    }

    /** 记录投屏model 方便第二次使用 */
    private void buildDlnaBean(GraphicVideoLive bean) {
        if (!ObjectUtils.isNotEmpty(bean)) {
            return;
        }
        DLNABean model = new DLNABean();
        model.setCatid(bean.getCatid());
        model.setContentid(bean.getId());
        model.setCatname(bean.getTitle());
        model.setTitle(bean.getTitle());
        List<QualityBean> datas = new ArrayList<>();
        // playMode chooses the sources. Live (1) lists up to three qualities in the order HD, SD,
        // smooth. Slides (2) use the slide at slideIndex, and mode 3 uses selectedItem's video.
        if (1 == playMode) {
            //直播
            model.setLive(true);
            /** 高清地址 */
            if (ObjectUtils.isNotEmpty(bean.getAndroid_HDlive_url())) {
                QualityBean qBean = new QualityBean();
                qBean.setName("高清");
                qBean.setUrl(bean.getAndroid_HDlive_url());
                datas.add(qBean);
            }
            /** 标清 */
            if (ObjectUtils.isNotEmpty(bean.getAndroid_url())) {
                QualityBean qBean = new QualityBean();
                qBean.setName("标清");
                qBean.setUrl(bean.getAndroid_url());
                datas.add(qBean);
            }
            if (ObjectUtils.isNotEmpty(bean.getAndroid_Slive_url())) {
                QualityBean qBean = new QualityBean();
                qBean.setName("流畅");
                qBean.setUrl(bean.getAndroid_Slive_url());
                datas.add(qBean);
            }
        } else if (2 == playMode) {
            if (ObjectUtils.isNotEmpty(liveInfo) && ObjectUtils.isNotEmpty(liveInfo.getSlides()) &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides().get(slideIndex)) &&
                    ObjectUtils.isNotEmpty(liveInfo.getSlides().get(slideIndex).getUrl())
            ) {
                QualityBean qBean = new QualityBean();
                qBean.setName("标清");
                qBean.setUrl(liveInfo.getSlides().get(slideIndex).getUrl());
                datas.add(qBean);
            }
        } else if (3 == playMode) {
            if (ObjectUtils.isNotEmpty(selectedItem) && ObjectUtils.isNotEmpty(selectedItem.getVideo())) {
                QualityBean qBean = new QualityBean();
                qBean.setName("标清");
                qBean.setUrl(selectedItem.getVideo());
                datas.add(qBean);
            }
        }
        // The first quality found is preselected. Example: live with only SD and smooth URLs
        // selects SD. With no URL at all, no quality list is set.
        if (datas.size() > 0) {
            datas.get(0).setSelected(true);
            model.setQualitys(datas);
        }

        model.setJumpModel(bean.getJump());
        // The bean is kept so reconnectDlna and startDlnaPlay can resend it.
        dlnaBean = model;
    }

    /** 直播状态: 1未开始 2直播中 3已结束 4已结束且有回放地址 */
    public static int getLiveStatus(GraphicVideoLive bean) {
        // All three fields are seconds in the payload, including the payload's own current time,
        // converted to milliseconds. Example: time 100, start 50 and end 200 give 2, live.
        long now = bean.getTime() * 1000L;
        long starter = bean.getStart_time() * 1000L;
        long end = bean.getEnd_time() * 1000L;

        if (now >= starter && now < end) {
            /* 直播中 */
            return 2;
        }
        if (now < starter) {
            /* 直播未开始 */
            return 1;
        }
        // Once ended, a replay URL gives 4 and its absence gives 3.
        if (now >= end) {
            /* 直播结束 */
            if (ObjectUtils.isNotEmpty(bean.getVideourl())) {
                /* 回放地址模式 */
                return 4;
            }
            return 3;
        }
        // The three checks above cover every ordering of the times, so this return is never taken.
        return 1;
    }

    @Override
    public void onItemClick(MoreLiveListItem bean) {
        // Plays the item's video in the player screen with type VIDEO_URL_TYPE, and turns off the
        // transition animation.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("type", VIDEO_URL_TYPE);
        intent.putExtra("path", bean.getVideo());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onItemShare(MoreLiveListItem bean) {

    }

    public void setNewsList(int page, List<MoreLiveListItem> data) {
        // The page number is passed through so the news view can decide how to merge the items.
        liveNewsView.appendNews(page, data);
    }

    @Override
    public void onItemClick(View v, GraphicVideoLiveCamera data, int position) {
        if(ObjectUtils.isNotEmpty(data)){
            // A null camera is ignored; otherwise the switch runs 500 ms later on the player's
            // message queue.
            videoView.postDelayed(new LiveCameraTask(this, data, position), 500);
        }
    }

    /** 播放 */
    public void playVideo(String ud, String hd, String sd, String ld) {
        // The quality URLs go into one VideoInforBean together with the current definition and
        // videoType; the thumbnail comes from liveInfo, which must be set.
        VideoInforBean videoInforBean = new VideoInforBean();
        videoInforBean.setTitle("");
        videoInforBean.setThumbUrl(liveInfo.getThumb());
        videoInforBean.setDefinitionType(definition);
        videoInforBean.setVideoType(videoType);
        videoInforBean.setUdUrl(ud);
        videoInforBean.setHdUrl(hd);
        videoInforBean.setSdUrl(sd);
        videoInforBean.setLdUrl(ld);
        videoView.setOrientationListener(orientationHelper);
        videoView.setShowTopBar(true);
        videoView.setLooping(false);
        /** 播放完成后不显示常态状态*/
        videoView.setCompletionShowNormal(false);
        // While casting, the local player must not auto-play, and the cast device is updated
        // instead.
        if (dlnaView.isShowing() || ObjectUtils.isNotEmpty(dlnaMiniView.getParent())) {
            videoView.setAutoPlay(false);
            reconnectDlna();
        }
        // In landscape the player's controls are hidden at once rather than left showing.
        if (!portraitMode) {
            /** 隐藏控制栏*/
            videoView.hideControlsNow();
        }
        // Info and listeners are set again on every call, so each new URL gets fresh listeners
        // bound to this activity.
        videoView.setVideoInfo(videoInforBean);
        videoView.setStatusListener(new MediaPlayerListener(this));
        videoView.setOnFullScreenListener(new FullscreenChangeListener(this));
        videoView.setOnVideoTouchListener(new ControlsToggleListener(this));
        videoView.setOnFullBtnClickListener(new PlayerClickListener(this));
    }

    /** 播放多机位视频 */
    void playSlide(int index) {
        // A pending cast, flagged by floatDismissed, starts before the local player is set up.
        if (floatDismissed) {
            startDlnaPlay();
        }
        videoView.setDlnaEnable(false);
        String ud = "";
        String hd = "";
        String sd = "";
        String ld = "";

        // selectedItem survives only in playMode 3, the mode whose bean uses it.
        if (3 != playMode){
            selectedItem = null;
        }

        switch (videoType) {
            case PLAY_TYPE_UD:
                //高清、标清、流畅地址
                hd = liveInfo.getAndroid_HDlive_url();
                sd = liveInfo.getAndroid_url();
                ld = liveInfo.getAndroid_Slive_url();
                break;
            case PLAY_TYPE_SLIDE:
                //多机位
                if (index == -1) {
                    return;
                }
                sd = liveInfo.getSlides().get(index).getUrl();
                slideIndex = index;
                break;
            default:
                break;
        }

        // The local player starts only when no cast UI is active; otherwise the cast is
        // reconnected with the new source.
        if (!dlnaView.isShowing() && !ObjectUtils.isNotEmpty(dlnaMiniView.getParent())) {
            videoView.requestFocus();
            playVideo(ud, hd, sd, ld);
        } else {
            reconnectDlna();
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, always giving two-digit hours.
     * Example: 3 723 000 gives "01:02:03", 90 061 000 gives "1天01:01:01", and 0 or negative input
     * gives "00:00:00". A null argument throws on unboxing.
     */
    public static String formatDuration(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if(day > 0) {
            sb.append(day+"天");
        }else {
            sb.append("");
        }
        if(hour > 0 && hour < 10) {
            sb.append("0"+hour+":");
        } else if(hour >= 10) {
            sb.append(hour+":");
        }else {
            sb.append("00:");
        }

        if(minute > 0 && minute < 10) {
            sb.append("0"+minute+":");
        } else if(minute >= 10) {
            sb.append(minute+":");
        }else {
            sb.append("00:");
        }

        if(second > 0 && second < 10) {
            sb.append("0"+second);
        } else if(second >= 10) {
            sb.append(""+second);
        }else {
            sb.append("00");
        }

        return sb.toString();
    }

    @Override
    public void onItemPlay(MoreLiveListItem bean) {
        // The video pauses before the news item's audio starts, so the two never play together.
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getAudio())) {
            videoView.pausePlayback();
            liveNewsView.playAudio(bean.getAudio(),
                    liveInfo.getTitle(), getString(R.string.app_config_name));
        }
    }

    /** websocket消息回调 */
    @Override
    public void onWsMessage(int id, String json) {
        try{
            // Type "1" carries a user notice and type "2" a live comment; other types are ignored.
            // Parse errors are caught so one bad message cannot break the socket listener.
            JSONObject jsonObject = JSON.parseObject(json);
            if("1".equals(jsonObject.getString("type"))){// 用户信息
                WSUserBean wsUserBean = JSON.parseObject(json,WSUserBean.class);
                if(ObjectUtils.isNotEmpty(liveCommentView)){
                    liveCommentView.enqueueUserNotice(wsUserBean);
                }
            }else if("2".equals(jsonObject.getString("type"))){// 评论信息
                WSCommentBean wsCommentBean = JSON.parseObject(json,WSCommentBean.class);
                if(ObjectUtils.isNotEmpty(liveCommentView)){
                    liveCommentView.addLiveComment(wsCommentBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's background thread. Each run sends the online-count request and then the
     * detail refresh request.
     */
    private class PollTask extends TimerTask {
        @Override
        public void run() {
            try {
                //加载人数
                loadOnlineCount();
                loadTopComments();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 定时刷新 */
    private Timer pollTimer;
    private PollTask pollTask;
    private int timing;
    /**
     * time is in seconds. Example: 5 gives a first run after 5000 ms and then one every 5000 ms.
     * An existing Timer is reused and its old task cancelled first.
     */
    private void startHistoryPoll(Integer time) {
        try {
            if (pollTimer != null) {
                if (pollTask != null) {
                    pollTask.cancel();
                }
                pollTask = new PollTask();
                pollTimer.schedule(pollTask, time * 1000, time * 1000);
            } else {
                pollTimer = new Timer();
                pollTask = new PollTask();
                pollTimer.schedule(pollTask, time * 1000, time * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReload() {
        // Retrying from the error view repeats the full initial load.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Clears the user avatar on the bottom bar; onResume calls setUserImage on the same view.
        bottomView.clearUserImage();
    }

    /** 多机位 --------------------------------------------------------------- */

    /** 判定是否有多机位 */
    final boolean hasMultiCamera() {
        // 多机位数组判断
        return (ObjectUtils.isNotEmpty(liveInfo.getMulti_machine()) &&
                liveInfo.getMulti_machine().size() > 1) || ObjectUtils.isNotEmpty(liveInfo.getSlides()) && liveInfo.getSlides().size() > 1;
    }

    /** 多机位布局 */
    private void layoutMultiCamera(boolean portrait) {
        // In portrait the strip sits below the title. In landscape the BELOW rule is removed and
        // the strip pushed down by half the usable height. Example: 2400 screen, no nav bar and
        // dp48 of 144 give a margin of 1128.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) multiCameraView.getLayoutParams();
        if (portrait) {
            params.topMargin = 0;
            params.addRule(RelativeLayout.BELOW, R.id.title_layout);
        } else {
            params.removeRule(RelativeLayout.BELOW);
            int height = (int) (SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context) - getResources().getDimension(R.dimen.dp48));
            /** 居中 */
            params.topMargin = height / 2;
        }

        multiCameraView.setLayoutParams(params);
        setMultiCameraMode(portrait);
    }

    /** 多机位显示模式 */
    private void setMultiCameraMode(boolean isSmall) {
        // Mode 1 for the portrait strip and mode 2 otherwise.
        multiCameraView.setMode(isSmall ? 1 : 2);
    }

    /** 倒计时布局 */
    private void layoutNoticeTime(boolean portrait) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noticeTimeLayout.getLayoutParams();
        // viewH, the height reported by the camera strip, is added in both orientations whenever
        // multiple cameras exist.
        int viewH = multiCameraView.getViewH();
        int margin;
        if (portrait) {
            // In portrait the notice sits dp50 below the player top margin. Example: 607 + 150 at
            // density 3 gives 757, plus viewH when cameras show.
            margin = (int) (getResources().getDimension(R.dimen.dp50) + titleTopMargin);
            if (hasMultiCamera()) {
                margin += viewH;
            }
            noticeTimeLayout.setBackgroundResource(R.color.transparent);
            timerTv.setTextColor(getResources().getColor(R.color.common_color_FFDFA8));
        } else {
            // In landscape the margin is half of the screen height minus the nav bar and dp48, and
            // the notice gets its own background.
            margin = (int) (SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)
                    - getResources().getDimension(R.dimen.dp48)) / 2;
            if (hasMultiCamera()) {
                margin += viewH;
            }
            noticeTimeLayout.setBackgroundResource(R.drawable.graphic_video_live_icon_detail_notice_bg);
            timerTv.setTextColor(getResources().getColor(R.color.base_color_FFFFFF));
        }
        layoutParams.topMargin = margin;
        noticeTimeLayout.setLayoutParams(layoutParams);
    }

    /** 标题显示 */
    private void setTitleVisible(boolean portrait) {
        // In portrait the stored value is VISIBLE even when fullscreen hides the view now, so the
        // portrait restore shows the title.
        if (portrait) {
            if (!fullscreen) {
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            setTopTitleMode(true);
            titleLayoutVisibility = View.VISIBLE;
        } else {
            titleLayout.setVisibility(View.GONE);
            setTopTitleMode(false);
            titleLayoutVisibility = View.GONE;
        }
    }

    /** 播放器尺寸 */
    private void layoutVideoSize(boolean portrait) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        if (portrait) {
            // Height is width × 9 / 16 with integer division, so 1080 gives 607.
            params.width = SystemUtils.getScreenWidth(context);
            params.height = params.width * 9 / 16;
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        topLayout.setLayoutParams(params);

        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        if (portrait) {
            p2.width = SystemUtils.getScreenWidth(context);
            p2.height = p2.width * 9 / 16;
        } else {
            p2.width = FrameLayout.LayoutParams.MATCH_PARENT;
            p2.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        videoView.setLayoutParams(p2);
    }

    /** 按竖屏或大图模式调整整体布局 */
    void applyLayoutState(boolean portrait) {
        // Rotation is allowed only in portrait and only while none of the description, store,
        // relation or comment flags is set.
        if (!portrait) {
            orientationHelper.disable();
        } else if (!newsShown && !goodsShown && !relationShown && !commentShown) {
            orientationHelper.enable();
        } else {
            orientationHelper.disable();
        }
        setNewsBackground(portrait);
        layoutVideoSize(portrait);
        setTitleVisible(portrait);
        layoutNoticeTime(portrait);
        layoutContent(portrait);
        setBottomMode(portrait);
        layoutMultiCamera(portrait);
        // Scroll position is fixed 300 ms later, after the layout changes above have applied.
        controlScrollView.postDelayed(new TwLiveDetailScrollTask2(this), 300);
        if (!portrait) {
            // Only landscape queues this runnable, which runs 3000 ms later.
            topTitleLayout.postDelayed(new TwLiveDetailSeekRunnable(this), 3000);
        }
    }

    /** 顶部标题样式 */
    void setTopTitleMode(boolean portrait) {
        // Portrait hides the overlay title and clears the bar background; landscape shows both.
        if (portrait) {
            topTitleLayout.setVisibility(View.GONE);
            topStateTitleLayout.setBackgroundResource(R.color.transparent);
        } else {
            topTitleLayout.setVisibility(View.VISIBLE);
            topStateTitleLayout.setBackgroundResource(R.drawable.graphic_video_live_icon_detail_top_title_bg);
        }
    }

    /** 显示开始倒计时 */
    private void showNoticeCountdown(boolean show) {
        // Fullscreen always hides the notice, whatever show asks for.
        if (!fullscreen) {
            noticeTimeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            noticeTimeLayout.setVisibility(View.GONE);
        }
        if (show) {
            // A positive remaining time stamps the baseline and starts the 1 s ticks. Zero or less
            // means the start has passed, so only the timer text hides.
            startRemaining = computeStartRemaining();
            if (startRemaining > 0) {
                startElapsed = elapsedTime();
                startCountdownTimer();
                startEndCountdown();
            } else {
                timerTv.setVisibility(View.GONE);
            }
        }
    }

    /** 图文评论区域布局 */
    private void layoutContent(boolean portrait) {
        // liveInfo must be non-null; this method does not check it.
        boolean allowComment = "1".equals(liveInfo.getAllow_comment());
        int state = getLiveStatus(liveInfo);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Not started: the content hangs below the countdown, with a margin only in landscape.
        if (1 == state) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.notice_time_layout);
            if (portrait) {
                liveCommentView.setTopMode(2, -13027015, -868665031, 3750201);
                layoutParams.topMargin = 0;
            } else {
                liveCommentView.setTopMode(1, -1, -1, -1);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp10);
            }
        } else if (3 == state) {
            // Ended without replay: live type 1 anchors below the notice, otherwise below the
            // camera strip if present, else below the title.
            if (1 == liveInfo.getLive_type()) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.notice_time_layout);
            } else if (hasMultiCamera()) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.multi_camera_view);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
            }
            if (portrait) {
                liveCommentView.setTopMode(2, -13027015, -868665031, 3750201);
                layoutParams.topMargin = 0;
            } else {
                liveCommentView.setTopMode(1, -1, -1, -1);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp10);
            }
        } else if (2 == state || 4 == state) {
            // Live or replay in landscape gets a fixed height: half the usable height minus dp92,
            // minus viewH with cameras. Example: 1128 − 276 = 852 px at density 3.
            if (portrait) {
                liveCommentView.setTopMode(2, -13027015, -868665031, 3750201);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp10);
                if (hasMultiCamera()) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.multi_camera_view);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
                }
            } else {
                liveCommentView.setTopMode(1, -1, -1, -1);
                layoutParams.topMargin = 0;
                int height = (int) (SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)
                        - getResources().getDimension(R.dimen.dp48)) / 2;
                int viewH = multiCameraView.getViewH();
                if (hasMultiCamera()) {
                    layoutParams.height = (int) (height - getResources().getDimension(R.dimen.dp92) - viewH);
                } else {
                    layoutParams.height = (int) (height - getResources().getDimension(R.dimen.dp92));
                }
            }
        }
        // Without comments the content fills to the bottom; with them it ends above bottom_view.
        // Each branch removes the other rule so the two never conflict.
        if (!allowComment) {
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_view);
        }
        contentLayout.setLayoutParams(layoutParams);
    }

    /** 底部评论样式 */
    private void setBottomMode(boolean light) {
        // Portrait uses the light bar and landscape the dark one.
        if (light) {
            bottomView.setLightMode();
        } else {
            bottomView.setDarkMode();
        }
    }

    /** 图文列表背景 */
    private void setNewsBackground(boolean portrait) {
        if (portrait) {
            liveNewsView.setBackgroundResource(R.color.transparent);
        } else {
            liveNewsView.setBackgroundResource(R.drawable.graphic_video_live_shape_news_list_bg);
        }
    }

    /** 发送点赞 */
    private void sendThumbsUp(int type, int count) {
        // The type goes as a string and the count as given; flushLikes sends type 1 with the
        // batched taps.
        LiveApi.getInstance().postThumbsStatus(liveId, "" + type, count, likeCallback);
    }

    /** 投屏按钮 */
    private void setTvButtonVisible(boolean visible) {
        // The click listener is attached only when the button becomes visible.
        if (!visible) {
            tvBtnImg.setVisibility(View.GONE);
        } else {
            tvBtnImg.setVisibility(View.VISIBLE);
            tvBtnImg.setOnClickListener(this);
        }
    }

    /**
     * 延迟300ms执行播放任务
     */
    final void postDelayedSeek() {
        // Does nothing without a player; otherwise the resume runnable runs 300 ms later.
        if (!ObjectUtils.isNotEmpty(videoView)){
            return;
        }
        videoView.postDelayed(new ResumePlaybackRunnable(this), 300);
    }

    private void reconnectDlna() {
        // Acts only while casting. The bean is rebuilt first so the device gets the URL for the
        // current playMode and slide.
        if (dlnaView.isShowing() || ObjectUtils.isNotEmpty(dlnaMiniView.getParent())) {
            buildDlnaBean(liveInfo);
            dlnaView.setData(dlnaBean);
            dlnaView.reconnect();
        }
    }

    /** 刷新详情 */
    private void loadTopComments() {
        if(ObjectUtils.isNotEmpty(liveId)){
            // Uses the same endpoint as loadLiveDetail but a different callback,
            // DetailRefreshCallback, for the polling path.
            LiveApi.getInstance().fetchDetailRefresh(liveId, new DetailRefreshCallback(this));
        }
    }

    /** 加载在线人数 */
    private void loadOnlineCount() {
        if(ObjectUtils.isNotEmpty(liveId)){
            // lastPollTime is narrowed from long to int before boxing, so only values within int
            // range pass unchanged.
            LiveApi.getInstance().fetchLiveMoreByTime(liveId, Integer.valueOf((int) lastPollTime),new MoreLiveCallback(this));
        }
    }

    /** 绑定设备 */
    private void bindSelectedDevice() {
        // The Cling manager's device is replaced only when a device is selected; otherwise its
        // previous one stays.
        if(ObjectUtils.isNotEmpty(SelectedDeviceManager.getInstance().getSelectedDevice())){
            ClingManager.getInstance().setSelectedDevice(SelectedDeviceManager.getInstance().getSelectedDevice());
        }
    }

    /** 播放器全屏尺寸 */
    private void resetPlayerFullSize() {
        // Both the container and the player fill their parents for fullscreen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        topLayout.setLayoutParams(params);

        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        p2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(p2);
    }

    /** 设置播放器竖屏 */
    private void setPortraitSize() {
        // Both sizes come from the screen width at 16:9; the player reuses the container's width
        // for its height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        /** 手机屏幕的宽度 */
        params.width = SystemUtils.getScreenWidth(context);
        /** 按16:9的比例设置高度 */
        params.height = params.width * 9 / 16;
        topLayout.setLayoutParams(params);

        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        p2.width = SystemUtils.getScreenWidth(context);
        p2.height = params.width * 9 / 16;
        videoView.setLayoutParams(p2);
    }

    /** 初始化竖屏样式 */
    private void initPlayerSize() {
        // titleTopMargin keeps the portrait player height. applyTitleMargin and layoutNoticeTime
        // read it, so this must run before them, as initView does.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        params.width = SystemUtils.getScreenWidth(context);
        /** 按16:9的比例设置高度 */
        params.height = params.width * 9 / 16;
        topLayout.setLayoutParams(params);
        titleTopMargin = params.height;
    }

    /** 显示介绍 */
    private void showTitleDialog() {
        // A new dialog is built on each open. liveInfo must be set, which holds because the title
        // click listener is attached only in setupTitle.
        titleDialog = new LiveDescDialog(context, liveInfo.getTitle(), liveInfo.getContent(), pageName);
        if (!titleDialog.isShowing()) {
            titleDialog.show();
            newsShown = true;
            orientationHelper.disable();
            /**隐藏标题*/
            if (titleLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setVisibility(View.INVISIBLE);
            } else if (topTitleLayout.getVisibility() == View.VISIBLE) {
                topTitleLayout.setVisibility(View.INVISIBLE);
            }
            titleDialog.setOnDismissListener(new TwLiveDetailDismissListener(this));
        }
    }

    /** 显示商店dialog */
    private void showGoodsDialog() {
        // Built fresh on every tap; goodsShown blocks rotation until the dismiss listener runs.
        goodsDialog = new LiveStoreDialog(context, liveId, pageName);
        if (!goodsDialog.isShowing()) {
            orientationHelper.disable();
            goodsShown = true;
            goodsDialog.show();
            goodsDialog.setOnDismissListener(new TwLiveDetailShareDismissListener(this));
        }
    }

    /** 切换直播全屏模式 */
    final void showFullscreenLayout() {
        /** 设置播放器全屏尺寸 */
        resetPlayerFullSize();
        /** 设置页面显示全屏状态*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /** 设置横屏标准 */
        fullscreen = true;

        /** 隐藏底部评论 */
        bottomView.setVisibility(View.GONE);
        /** 关闭直播标题 */
        titleLayout.setVisibility(View.GONE);
        /** 关闭倒计时 */
        noticeTimeLayout.setVisibility(View.GONE);
        /** 控制滑动区域 */
        controlScrollView.setVisibility(View.GONE);
        /** 图文评论区 */
        contentLayout.setVisibility(View.GONE);
        /** 直播广告框 */
        floatAdLayout.setVisibility(View.GONE);
        /** 隐藏顶部标题 */
        topStateTitleLayout.setVisibility(View.GONE);
        /** 隐藏多机位*/
        multiCameraView.setVisibility(View.GONE);
        // The base-class float view is hidden only if it is currently showing.
        if(floatView.isShowing()){
            floatView.setVisibility(View.GONE);
        }

    }

    /** 设置投屏控制与显示状态 */
    private void updateDlnaControls() {
        // Seek buttons are off for live and replay beans and on otherwise. The mini view is added
        // to the player only if it has no parent yet.
        if (dlnaBean.isReplay() || dlnaBean.isLive()) {
            dlnaMiniView.enableBackwardBtn(false);
            dlnaMiniView.enableForwardBtn(false);
        } else {
            dlnaMiniView.enableBackwardBtn(true);
            dlnaMiniView.enableForwardBtn(true);
        }
        if (dlnaMiniView.getParent() == null) {
            videoView.addView(dlnaMiniView);
        }
        /** 显示设备按钮 */
        dlnaMiniView.setVisibility(View.VISIBLE);
    }

    /** 显示评论回复 */
    final void showCommentPopup() {
        // The popup is built once, on first use, with the API base chosen in initData. Later opens
        // reuse it, though its listeners are set again each time.
        orientationHelper.disable();
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this, programId, periodId, channelId, apiBase, "");
        }
        commentShown = true;
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new CommentStatisticsCallback(this));
        commentPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /** 上报浏览事件 */
    void sendMediaView() {
        // Nothing is reported before liveInfo exists.
        if (!ObjectUtils.isNotEmpty(liveInfo)) {
            return;
        }
        MediaViewEventBean event = new MediaViewEventBean();
        event.setCat_id(liveInfo.getCate());
        event.setContent_id(liveInfo.getId());
        event.setTitle(liveInfo.getTitle());
        event.setChannel("");
        event.setIs_push(pushFlag);
        event.setType("content_live");
        event.setDuration("0");
        event.setSegmentation("");
        // The view event is tagged "content_live" with duration "0" and the base-class push flag.
        MATool.getInstance().sendMeidaView(context, pageName, event, 1);
        try {
            // The same two logs that onDestroy sends, passing "0" where onDestroy passes "1".
            if (ObjectUtils.isNotEmpty(liveInfo)) {
                // 页面浏览日志
                StatisticsTool.logNewsVisit(UserSession.getUserId(), liveInfo.getId(), liveInfo.getTitle(), "", "0", liveInfo.getCatid(), 0, "2");
                // 总浏览量日志
                StatisticsTool.logPageVisit(UserSession.getUserId(), liveInfo.getId(), liveInfo.getTitle(), 0, 1, 0, "0", "2", "", liveInfo.getCatid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCloseButton() {
        // The close button's action lives in ActionClickListener.
        closeBtnImg.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * 请求直播数据
     */
    void loadComments(int commentCount, int onlineCount) {
        // Requests the full live detail with auth, device id, the two counts and the id;
        // liveCallback handles the result.
        LiveApi.getInstance().fetchLiveDetail(
                UserSession.getAuth(),
                ScreenUtil2.getDeviceId(context),
                commentCount,
                onlineCount,
                liveId,
                liveCallback);
    }

    /* 计时 */
    public long elapsedTime() {
        // Uses elapsedRealtime, which keeps counting during sleep and ignores wall-clock changes.
        // A reading of 0 becomes 1, so a stored baseline never equals the 0 the baseline fields
        // start with.
        long elapsed = SystemClock.elapsedRealtime();
        if (elapsed == 0) {
            elapsed = 1;
        }
        return elapsed;
    }
}
