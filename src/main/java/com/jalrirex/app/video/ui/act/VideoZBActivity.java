/*
 * Drives a live-video detail screen that plays a live stream, a replay window or a time-shifted
 * stream, and can cast playback to a DLNA device. onCreate calls readIntentAndInit, which resolves
 * the category and content ids from the intent or the router jump model, then runs initView,
 * initData and loadContent in that order. initData depends on views that initView binds. The
 * content request returns through contentCallback, and later calls such as startPlayback,
 * buildDlnaBean and the favourite and like requests read the shared content field. Playback mode
 * is held in videoType together with the replay window (startTimeMs/endTimeMs) and the time-shift
 * offset saved in onPause.
 */
package com.jalrirex.app.video.ui.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.CacheExecutor;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.SerialStruct;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.BlurUtils;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.video.R;
import com.jalrirex.app.video.playback.dialog.PlaybackDialog;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.sdk.ShareManager;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.model.DLNABean;
import com.syvorix.model.MetaData;
import com.syvorix.model.QualityBean;
import com.syvorix.model.SeriesBean;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.view.DLNAControlMiniView;
import com.syvorix.ui.view.DLNAView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ARouter registers this activity under the path below. Callers supply catID/conID and optional
 * replay extras, which readIntentAndInit reads.
 */
@Route(path = "/universal_video/VideoZB")
public class VideoZBActivity extends BaseActivity implements LoadingView.ReloadListener {
	
	/**
	 * These text views belong to the inflated list header rather than the activity layout, and
	 * bindViews binds them after headerView exists.
	 */
	private TextView t1Text, keywordsText, contentText;
	TextView zbHfText;
	private ImageView iconValue;
	private LinearLayout conBtmContainer;
	ImageView actBgImage;
	TextView liveTimeText;
	TextView countdownText;
	LinearLayout notStartLayout;
	TextView liveOverText;
	RelativeLayout liveLayout, panelContainer;
	CustomVideoView videoView;
	ScrollListView listView;
	PtrClassicFrameLayout listFrame;
	private View blockView;
	View headerView;
	LinearLayout btmContainer;
	DetailBottomView bottomView;
	ImageView eventLiveImg;
	LikeView likeView;
	LoadingView loadingView;
	/**
	 * initView creates this manager around listView, and headerView becomes its first list row.
	 */
	com.jalrirex.app.comment.list.CommentListManager commentList;
	
	protected String pageKey;
	/**评论弹出框*/
	protected CommentPopup commentPopup;
	private CustomDialog networkDialog;

	/**
	 * The receiver is registered only when the time-shift dialog is created or is still showing on
	 * resume. onPause unregisters it and sets it to null, so the null checks stop it from being
	 * registered twice.
	 */
	private SysTimeChangeReceiver timeTickReceiver;
	private PlaybackDialog playbackDialog;
	LinearLayout commentTitleLayout;
	TextView commentTypeTitle;
	private View mainView;
	DLNAView dlnaView;
	DLNAControlMiniView dlnaMiniView;
	DLNABean dlnaBean;

	private String catId, conId;
	String conTitle;
	/**
	 * When set, videoType becomes 2, the header's bottom button row is hidden and the player uses
	 * the startTimeMs/endTimeMs window.
	 */
	boolean isReplay;//是否接收到，回播跳转过来
	String date;
	PlayBillItemStruct playBillItem;

	private String pendingTitle = "";
	private String pendingSubtitle = "";
	/**
	 * Starts as an empty instance rather than null, so getters such as getTitle() can run before a
	 * load result arrives.
	 */
	ContentStruct content = new ContentStruct();//当前拿到的内容
	/**
	 * initView fills this from panelContainer with the screen width and a 16:9 height (1080 px
	 * wide gives 1080*9/16 = 607), and exitFullscreen restores it.
	 */
	RelativeLayout.LayoutParams portraitParams = null;
	/**
	 * enterFullscreen applies these parameters so the video panel fills its parent in landscape.
	 */
	private RelativeLayout.LayoutParams landscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT);

	private float aspectRatio = 0.75f;// 视频的高宽比
	private boolean sizeChanged = false;
	/**
	 * The lock is acquired in onResume and released in onPause and onDestroy, each time only when
	 * it is non-null.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * onDestroy cancels this timer, which also drops any task scheduled on it.
	 */
	Timer timer = new Timer();
	TimerTask recordingTask = new ZbHeartbeatTask(this);

	/**
	 * Estimated server time in seconds: local epoch seconds plus the clock difference stored in
	 * ServerTimePrefs.
	 */
	private long serverTimeNow = 0;

	String sourceType = "rmt";
	/**
	 * readIntentAndInit replaces this default from the jump model or the intent, and the value is
	 * passed to every content, comment and vote request.
	 */
	private String switchType = "live";
	/**
	 * readIntentAndInit switches this to "official_account_cms" whenever switchType contains
	 * "rmt_". Favourite add and cancel requests send it.
	 */
	private String cmsType = "cando_cms";
	boolean checked = false;
	private String startTimeText = "";
	private String endTimeText = "";
	private String startOffsetText = "0s";
	private String endOffsetText = "0s";
	private boolean hasPlayed = false;
	private int lastState = 0;
	
	boolean isLandscape = false;
	Handler mHandler = new CountdownHandler(this);
	/**底部按钮监听*/
	DetailBottomView.OnBottomClickListener bottomClickListener = new ZBBottomViewListener(this);
	private long lastPlayDuration = 0;//最后直播播放时长
	boolean eventStatDone = false;//是否已经统计
	private boolean firstResume = true;
	private long lastLoadTime = 0;
	/**
	 * Each response callback is created once per activity and reused for every request of its
	 * kind.
	 */
	JsonCallback<SingleResult<ContentStruct>> contentCallback = new ContentLoadCallback(this);
	JsonCallback<SingleResult<ThumbsUpData>> thumbsUpCallback = new ZbThumbsUpCallback(this);
	JsonCallback<SingleResult<String>> unfavCallback = new ZbUnfavoriteCallback(this);
	JsonCallback<SingleResult<FavAddResult>> favCallback = new ZbFavoriteCallback(this);
	JsonCallback<SingleResult<ThumbsUp>> likeCallback = new ZbLikeCallback(this);
	private boolean commentHidden = false;
	private boolean wasPlaying = false;
	private String extraParam = "";
	long playStartTime;
	/**
	 * onPause captures this from the player before stopping it, and setPlayerSource uses it to
	 * rebuild the time-shift start.
	 */
	long timeShiftOffsetSeconds;
	Integer favoriteId = 0;
	long remainingMillis;// 距开播剩余毫秒，CountdownHandler 每秒减 1000
	int scrollY;
	boolean fullscreenExited;
	
	
	/**
	 * initView must already have run, because the listeners below attach to views found in
	 * bindViews.
	 */
	public void initData() {
		// The slogan is the fallback share text, and updateDescription replaces it when the
		// content has a description.
		shareDescription = ShareConfig.slogan;
		serverTimeNow = System.currentTimeMillis() / 1000 + ServerTimePrefs.getTimeDiff();

		// The screen closes only when both ids are empty; either id alone is enough to continue.
		if (!ObjectUtils.isNotEmpty(catId) && !ObjectUtils.isNotEmpty(conId)) {
			ToastUtil.show(context, "栏目ID或内容ID为空");
			closeActivity();
		}else{
			zbHfText.setOnClickListener(this);
			timeShiftCheck.setOnClickListener(this);
		}
	}

	public void initView() {
		mainView = findViewById(R.id.main);
		actBgImage = (ImageView) findViewById(R.id.act_bg);
		liveTimeText = (TextView) findViewById(R.id.live_time);
		countdownText = (TextView) findViewById(R.id.live_time_countdown);
		notStartLayout = (LinearLayout) findViewById(R.id.not_start);
		liveOverText = (TextView) findViewById(R.id.live_over);
		liveLayout = (RelativeLayout) findViewById(R.id.act_live);
		panelContainer = (RelativeLayout) findViewById(R.id.video_panel_container);
		listView = (ScrollListView) findViewById(R.id.list_view);
		listFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
		bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
		loadingView = (LoadingView) findViewById(R.id.zb_loading_view);
		commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
		commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);

		// The existing layout params are edited in place and reused as the portrait layout, so
		// exitFullscreen returns to this exact size.
		portraitParams = (RelativeLayout.LayoutParams) panelContainer.getLayoutParams();
		portraitParams.width = SystemUtils.getScreenWidth(context);
		portraitParams.height = SystemUtils.getScreenWidth(context) * 9 / 16;
		panelContainer.setLayoutParams(portraitParams);
		videoView = (CustomVideoView) findViewById(R.id.m_video_view);
		videoView.setOnDlnaBtnClickListener(new ZbReplayClickListener(this));

		// The header is inflated without a parent. Its layout params therefore come from the list
		// once addHeaderView inserts it.
		headerView = LayoutInflater.from(context).inflate(R.layout.head_video_zb_activity, null);
		conBtmContainer = headerView.findViewById(R.id.con_btm_container);
		btmContainer = (LinearLayout) headerView.findViewById(R.id.btmcon);
		// isReplay is already set because readIntentAndInit reads the intent before calling
		// initView.
		if(isReplay){
			btmContainer.setVisibility(View.GONE);
		}else{
			btmContainer.setVisibility(View.VISIBLE);
		} 

		eventLiveImg = (ImageView) headerView.findViewById(R.id.event_live_img);
		likeView = (LikeView) headerView.findViewById(R.id.like_view);
		likeView.setOnLikeListener(new LikeViewListener(this));

		// bindViews has to follow header inflation, since every view it binds is looked up inside
		// headerView.
		bindViews();
		loadingView.setOnClickReloadListener(this);

		bottomView.setClickListener(bottomClickListener);
		bottomView.setShareEnable(true);
		
		// The header is added right after construction, before any comment rows load, so it stays
		// at position 0 of the list.
		commentList = new com.jalrirex.app.comment.list.CommentListManager(context, listView);
		commentList.addHeaderView(headerView);
		listView.setOnScrollChangeListener(new CommentScrollListener(this));

		// 下拉刷新和以及滑动到最后自动刷新
		listFrame.setLoadMoreEnable(true);
		listFrame.setPtrHandler(new ZBPtrHandler(this));
		Logger.debug("initView Tid: " + Process.myTid());
		listFrame.setOnLoadMoreListener(new ZBLoadMoreListener(this));

		iconValue = (ImageView) headerView.findViewById(R.id.icon_value);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 18 matches the login screen that addFavorite opens, so the favourite is
		// retried once login returns OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 18:
				addFavorite();
				break;
			case 20:
				if (commentList != null) {
					commentList.relikeSelected();
				}
				break;
			case 21:
				if (commentList != null) {
					commentList.dismissReplyPopup();
				}
				break;
			case 22:
				if (commentPopup != null && commentPopup.isShowing()) {
					commentPopup.sendComment();
				}
				break;
			default:
				break;
			}
		} else if (resultCode == RESULT_CANCELED && requestCode == 1) {
			loadContent();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The replay list opens only when content carries bill content. It receives the title,
		// play bill id, replay URL, both ids and the switch type.
		if (id == R.id.zb_t_hf) {
			if (ObjectUtils.isNotEmpty(content)&& ObjectUtils.isNotEmpty(content.getBillcontent())) {
				Bundle bundle = new Bundle();
				bundle.putString("title", content.getTitle());
				bundle.putString("playBillID", content.getPlaybillid());
				bundle.putString("android_url_hf", content.getAndroid_hf_url());
				bundle.putString("catID", catId);
				bundle.putString("conID", conId);
				bundle.putString("switchType", switchType);
				ARouter.getInstance().build("/universal_live_list/LivePlayBillList").with(bundle).navigation();
			}else{
				ToastUtil.show(context, "暂无回放");
			}
		} else if (id == R.id.cb_time_shift) {
			// Time shift needs both a replay URL and bill content; otherwise the box is forced
			// back to unchecked and a toast explains why.
			if(ObjectUtils.isNotEmpty(content.getAndroid_hf_url())&&ObjectUtils.isNotEmpty(content.getBillcontent())) {
				// Checking the box builds a new PlaybackDialog whose LiveStateListener receives
				// the chosen time. The box itself is reset to unchecked.
				if (timeShiftCheck.isChecked()) {
					timeShiftCheck.setChecked(false);
					playbackDialog = new PlaybackDialog(context);
					playbackDialog.setOnTimeSelectedListener(new LiveStateListener(this));
					if (timeTickReceiver == null) {
						timeTickReceiver = new SysTimeChangeReceiver();
						// Registration happens only when no receiver exists yet, which keeps a
						// second tap from registering a duplicate.
						registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK), null, null);
					}
				} else {
					// Unchecking returns to live: the start offset is cleared, videoType is set to
					// 0 and startPlayback reloads the live URLs.
					timeShiftCheck.setChecked(false);
					timeShiftCheck.setText("时移");
					timeShiftStart = 0;
					videoType = 0;
					startPlayback();
				}
			}else{
				timeShiftCheck.setChecked(false);
				ToastUtil.show(context,"该直播暂时不支持时移功能，请稍后再试！");
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The share dialog is dismissed before the layout switches between portrait and
		// fullscreen, so it does not stay over the resized screen.
		ShareManager.dismissDialog();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			enterFullscreen();
			isLandscape = true;
		} else {
			exitFullscreen();
			isLandscape = false;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("onCreate");
		// 保持屏幕长亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_video_play_zb_copy);
		
		// Views and data are set up here, before the rotation listener and DLNA views exist.
		// startPlayback and setPlayerSource read autoRotateListener, so they must not run until it
		// is assigned.
		readIntentAndInit();
		autoRotateListener = new AutoRotateListener(this);
		initDlnaView();
		initDlnaMiniView();
	}

	@Override
	protected void onDestroy() {
		Logger.debug("onDestroy");
		if (ObjectUtils.isNotEmpty(likeView)) {
			likeView.cancelTimers();
		}
		timer.cancel();
		if (wakeLock != null) {
			wakeLock.release();
		}
		//统计
		try {
			// Both timers are stopped before any log event is written. The whole block sits in a
			// try so that a statistics failure cannot skip super.onDestroy.
			StatisticsTool.stopLiveTimer();
			StatisticsTool.stopTvTimer();
			if (ObjectUtils.isNotEmpty(content)){
				// Event content with live status "4" logs one play record using the duration saved
				// in onPause, unless eventStatDone shows it was already recorded.
				if(ObjectUtils.isNotEmpty(content) && "event".equals(content.getTvorfm()) && ("4".equals(content.getLive_status()))&&!eventStatDone){
					StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), content.getId(), content.getTitle(), lastPlayDuration, 0);
				}
				
				StatisticsTool.logNewsVisit(UserSession.getUserId(),  content.getId(), content.getTitle(), "", "1", content.getCatid(), 0,"3");
				StatisticsTool.logPageVisit(UserSession.getUserId(),  content.getId(), content.getTitle(), 0, 1, 0, "1",  "3", "", content.getCatid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onNetConnected(NetworkType networkType) {
		super.onNetConnected(networkType);
		if (ObjectUtils.isNotEmpty(dlnaView)) {
			dlnaView.onNetConnected(networkType);
		}
	}

	@Override
	public void onNetDisconnected() {
		super.onNetDisconnected();
		if (ObjectUtils.isNotEmpty(dlnaView)) {
			dlnaView.onNetDisconnected();
		}
	}

	@Override
	protected void onPause() {
		dlnaView.onDestroyView();
		Logger.debug("onPause");
		if(ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(videoView)){
			// Duration is kept only for live status "4", and onDestroy reports that value.
			if("4".equals(content.getLive_status())){
				lastPlayDuration = videoView.getDuration();
			}
		}
		if (timeTickReceiver != null) {
			// The receiver is unregistered before pausing, and the field is set to null so
			// onResume or the time-shift box can register it again.
			unregisterReceiver(timeTickReceiver);
			timeTickReceiver = null;
		}

		if (ObjectUtils.isNotEmpty(videoView)) {
			/** 判断当前是否是播放状态 */
			wasPlaying = videoView.isPaused();
			
			// The time-shift start is read before stopPlayer, while the player still holds it.
			timeShiftOffsetSeconds = videoView.getTimeShiftStartTime();
			videoView.stopPlayer();
		}

		if (wakeLock != null) {
			wakeLock.release();
		}
		dlnaView.onPauseView();
		try {
			StatisticsTool.stopTvTimer();
			StatisticsTool.stopLiveTimer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		dlnaView.onCreateView();
		if (playbackDialog != null && playbackDialog.isShowing()) {
			if (timeTickReceiver == null) {
				timeTickReceiver = new SysTimeChangeReceiver();
				registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK), null, null);
			}
		}

		// 设置自己的用户头像
		bottomView.setUserImage();
		
		// Playback restarts only when no cast is active (DLNA view hidden and mini view detached)
		// and this is not the first resume; onCreate's load handles the first one.
		if (!dlnaView.isShowing() && !ObjectUtils.isNotEmpty(dlnaMiniView.getParent()) && !firstResume) {
			if (ObjectUtils.isNotEmpty(videoView) && !videoView.isCompleted() && ObjectUtils.isNotEmpty(content)
					&& NetworkUtils.isConnected(context) && !wasPlaying) {
				// Event content with live status "3" or "1" is not restarted, while any non-event
				// content is.
				if (!"event".equals(content.getTvorfm()) || (!"3".equals(content.getLive_status()) && !"1".equals(content.getLive_status()))) {
					startPlayback();
				}
			}

		}

		// From here on, every later resume may restart playback.
		firstResume = false;
		if (wakeLock != null) {
			wakeLock.acquire();
		}

		super.onResume();
		if (ObjectUtils.isNotEmpty(dlnaView)) {
			dlnaView.onResumeView();
			// On Wi-Fi the DLNA view also gets a connected event, because DLNA discovery needs the
			// local network.
			if (NetworkType.NETWORK_WIFI == WifiUtils.getNetworkType(context)) {
				dlnaView.onNetConnected(NetworkType.NETWORK_WIFI);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.debug("onStart");

	}

	@Override
	protected void onStop() {
		Logger.debug("onStop");
		super.onStop();
	}

	final void updateTitles() {
        // A replay shows the title passed in the intent with a prefix. Otherwise the loaded
        // content title is shown.
        if (isReplay)
            keywordsText.setText("正在回放：" + conTitle);
        else
            keywordsText.setText(content.getTitle());
        // The description icon and text are shown or hidden together, depending on whether the
        // content has a description.
        if (ObjectUtils.isNotEmpty(content.getDescription())) {
            contentText.setText(content.getDescription());
            iconValue.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
        } else {
            iconValue.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }

    }

	/**
	 * When logged in, the request result arrives in favCallback. Otherwise login opens with
	 * request code 18, and onActivityResult calls this again on success.
	 */
	final void addFavorite() {
        if (UserSession.isLogin()) {
            showDataLoading();
            ApiRequests.getInstance().addFavorite(content.getCatid(), content.getId(), UserSession.getAuth(), cmsType, favCallback);
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
        }
    }

    

	/**
	 * configure runs first, then the listeners are attached and refresh loads the comments. The
	 * view callback is attached after refresh starts.
	 */
	final void setupComment() {
        commentList.configure(sourceType, switchType, catId, conId, content.getAllow_audio_comment(), false, false, false, false, false, new ZbLoadMoreCallback(this));
        commentList.setStatusListener(new ZbCommentCountCallback(this));
        commentList.setReplySubmitListener(new ZbCommentSendCallback(this));
        commentList.refresh();
        commentList.setViewCallback(new ZbCommentCallback(this));
    }
    
    /**
     * Content's getIfinfavorite value is sent as a string and serves as the favourite id to
     * cancel.
     */
    final void removeFavorite() {
        showDataLoading();
        ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(), "" + content.getIfinfavorite(), cmsType, unfavCallback);
    }

    private void bindViews() {
        t1Text = headerView.findViewById(R.id.t1);
        keywordsText = headerView.findViewById(R.id.keywords_tv);
        contentText = headerView.findViewById(R.id.content_tv);
        zbHfText = headerView.findViewById(R.id.zb_t_hf);
        blockView = headerView.findViewById(R.id.block_view);
        timeShiftCheck = headerView.findViewById(R.id.cb_time_shift);
    }
    
    /**上次滚动位置 */
    private int scrollFirstPos = 0;
    private int scrollFirstTop = 0;
    private int scrollLastPos = 0;
    private int scrollLastTop = 0;
    
    long scrollTargetId = 0;
    
    /** 记录列表滚动位置，滚动到目标后弹出评论框 */
    final void updateScrollPosition() {
        int listTop = headerView.getBottom() + listFrame.getTop();
        int bottomHeight = bottomView.getMeasuredHeight();
        int listBottom = mainView.getBottom();
        int firstVisiblePos = listView.getFirstVisiblePosition();
        int firstVisibleTop = 0, lastVisibleBottom = 0;

        View firstView = listView.getChildAt(0);
        if (ObjectUtils.isNotEmpty(firstView)) {
            firstVisibleTop = firstView.getTop();
            lastVisibleBottom = firstView.getBottom();
        }

        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, scrollTargetId, scrollFirstPos, scrollFirstTop,
                scrollLastPos, scrollLastTop, 0, listTop, bottomHeight, listBottom, 0);
        if (ObjectUtils.isNotEmpty(result)) {
            // State 1 means the target row was reached. A positive offset delays the follow-up
            // runnable by that many milliseconds; zero or less opens the comment popup at once.
            if (result.state == 1) {
                if (result.offset > 0)
                    listView.postDelayed(new ZBAutoRefreshRunnable(this), result.offset);
                else {
                    showCommentPopup();
                }
            }
        }

        // While the header (position 0) is first, its offset is saved only if more than 5 px of it
        // is still visible. Any deeper position is saved as the last position, for example
        // position 3 with top -40.
        if (firstVisiblePos == 0) {
            if (lastVisibleBottom > 5) {
                scrollFirstPos = firstVisiblePos;
                scrollFirstTop = firstVisibleTop;
            }
        } else {
            scrollLastPos = firstVisiblePos;
            scrollLastTop = firstVisibleTop;
        }
    }
	/**
	 * Player mode: 0 live, 1 on demand, 2 replay, 3 time shift. startPlayback and buildDlnaBean
	 * choose URLs from this value.
	 */
	int videoType = 0;//0表示直播，1表示点播 2回放 3时移
	private int definitionType = 1;

	private void readIntentAndInit() {
		context = this;
		pageName = getString(R.string.video_zb_activity);
		catId = getIntent().getStringExtra("catID");
		conId = getIntent().getStringExtra("conID");
		isTopic = getIntent().getBooleanExtra("isTopic", false);
		conTitle = getIntent().getStringExtra("conTitle");
		// Missing window extras default to "0". Long.parseLong below throws NumberFormatException
		// for any non-numeric value.
		String startTimeMsStr = ObjectUtils.isNotEmpty(getIntent().getStringExtra("wsStreamTimeABS")) ? getIntent().getStringExtra("wsStreamTimeABS"):"0";
		String endTimeMsStr = ObjectUtils.isNotEmpty(getIntent().getStringExtra("wsStreamTimeABSEnd"))? getIntent().getStringExtra("wsStreamTimeABSEnd"):"0";
		startTimeMs = Long.parseLong(startTimeMsStr);
		endTimeMs = Long.parseLong(endTimeMsStr);
		isReplay = getIntent().getBooleanExtra("isHuiFang", false);
		if (isReplay) {
			videoType = 2;
		}
		date = getIntent().getStringExtra("date");
		playBillItem = (PlayBillItemStruct) getIntent().getSerializableExtra("billItemBean");
		// A router jump model with both a switch type and a value overrides the intent ids. conId
		// is taken from it only when it has at least two values.
		if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())&&ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
			catId =jumpModel.getFirstValue();
			if(jumpModel.getValues().length>=2){
				conId = jumpModel.getSecondValue();
			}
			switchType = jumpModel.getSwitch_type();
		}else{
			switchType =  getIntent().getStringExtra("switchType");
		}
		// For example, a switch type of "rmt_news" selects official_account_cms, while null or
		// "live" keeps cando_cms.
		if(ObjectUtils.isNotEmpty(switchType)&&switchType.contains("rmt_")){
			cmsType = "official_account_cms";
		}else{
			cmsType = "cando_cms";
		}
		// This order is required: views must exist before initData wires them, and loadContent
		// shows loadingView.
		initView();
		initData();
		loadContent();
	}

	private void initDlnaMiniView() {
		// The mini control is created only once and reused. Listeners are attached on every call.
		if (!ObjectUtils.isNotEmpty(dlnaMiniView)) {
			dlnaMiniView = new DLNAControlMiniView(context);
		}
		dlnaMiniView.setOnQuitBtnClickListener(new DlnaQuitBtnClickListener(this));
		dlnaMiniView.setOnExpandBtnClickListener(new DlnaExpandBtnClickListener(this));
		dlnaMiniView.setOnPlayBtnClickListener(new DlnaPlayBtnClickListener(this));
	}

	final void startDlnaPlayback() {
		// The bean must be built first, because updateDlnaMiniControls and updateDlnaViewData both
		// read dlnaBean.
		buildDlnaBean(content);
		if (ObjectUtils.isNotEmpty(autoRotateListener)) {
			autoRotateListener.disable();
		}
		// Local auto-play is turned off while the cast is active, and rotation is disabled until
		// resetDlna turns it back on.
		videoView.setAutoPlay(false);
		updateDlnaMiniControls();
		syncSelectedDevice();
		updateDlnaViewData();
		ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
	}

	

	private void initDlnaView() {
		if (!ObjectUtils.isNotEmpty(dlnaView)) {
			dlnaView = new DLNAView(context);
		}
		dlnaView.setOnQuitBtnClickListener(new ZbQuitClickListener(this));
		dlnaView.setOnUpBtnClickListener(new DlnaUpBtnClickListener(this));
		dlnaView.setOnBackBtnClickListener(new DlnaBackBtnClickListener(this));
		dlnaView.setOnPlayStatusChangeListener(new DlnaPlayStatusChangeListener(this));
		dlnaView.setOnHelpBtnClickListener(new DlnaHelpBtnClickListener(this));
	}

	
	final void startPlayback() {
		// Rotation is re-enabled here, which undoes the disable done by the comment popup or
		// casting.
		autoRotateListener.enable();
		String udUrl = "", hdUrl = "", sdUrl = "", ldUrl = "";
		// For live and replay/time-shift modes the ultra-HD URL stays empty; only on-demand mode
		// fills all four qualities.
		switch (videoType) {
		case 0:// 直播
			hdUrl = content.getAndroid_HDlive_url();
			sdUrl = content.getAndroid_url();
			ldUrl = content.getAndroid_Slive_url();
			break;
		case 1:// 点播

			udUrl = content.getVideourl_fhd();
			hdUrl = content.getVideourl_hd();
			sdUrl = content.getVideourl();
			ldUrl = content.getVideourl_low();
			break;
		case 2:// 回放
		case 3:// 时移
			hdUrl = content.getAndroid_hf_HDlive_url();
			sdUrl = content.getAndroid_hf_url();
			ldUrl = content.getAndroid_hf_Slive_url();
			break;
		}
		// Casting is offered for live, on-demand and replay, but not for time shift (type 3).
		if(videoType == 1 || videoType == 0 || videoType == 2){
			videoView.setDlnaEnable(true);
		}else{
			videoView.setDlnaEnable(false);
		}

		videoView.setVisibility(View.VISIBLE);
		videoView.requestFocus();
		/** 设置播放地址 */
		setPlayerSource(udUrl, hdUrl, sdUrl, ldUrl);
		
	}

	/** 内容请求结束（成功或服务端报错）后收起下拉刷新头 */
	final void afterContentLoaded() {
		listFrame.refreshComplete();
	}

	final void scheduleLoad() {
		// Without a player nothing is scheduled. Otherwise ZbDelayedLoadTask runs 300 ms later on
		// the player's message queue.
		if (!ObjectUtils.isNotEmpty(videoView)) {
			return;
		}

		videoView.postDelayed(new ZbDelayedLoadTask(this), 300);
	}
	
	private void hideStatusBar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void showStatusBar() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** 视频进入全屏 */
	final void enterFullscreen() {
		hideStatusBar();
		panelContainer.setLayoutParams(landscapeParams);
		bottomView.setVisibility(View.GONE);
		conBtmContainer.setVisibility(View.GONE);
		// commentHidden records that fullscreen hid the title bar, so exitFullscreen restores it
		// only in that case.
		if (commentTitleLayout.getVisibility() == View.VISIBLE) {
			commentHidden = true;
			commentTitleLayout.setVisibility(View.GONE);
		}
	}

	final void updateDlnaMiniControls() {
		// Seek buttons are disabled for replay or live casts and enabled otherwise, such as for
		// on-demand or event quality lists.
		if (dlnaBean.isReplay() || dlnaBean.isLive()) {
			dlnaMiniView.enableBackwardBtn(false);
			dlnaMiniView.enableForwardBtn(false);
		} else {
			dlnaMiniView.enableBackwardBtn(true);
			dlnaMiniView.enableForwardBtn(true);
		}

		// The parent check keeps the view from being added twice; Android throws when a view that
		// already has a parent is added again.
		if (dlnaMiniView.getParent() == null) {
			videoView.addView(dlnaMiniView);
		}
		dlnaMiniView.setVisibility(View.VISIBLE);
	}

	final void showCommentPopup() {
		autoRotateListener.disable();
		// The popup is created once and reused. The reply and dismiss listeners are re-attached on
		// every show.
		if (commentPopup == null) {
			commentPopup = new CommentPopup(this, catId, conId, sourceType, switchType, "");
		}
		commentPopup.dimBackground(true);
		commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		commentPopup.setReplyListener(new ZbCommentSubmitCallback(this));
		commentPopup.setOnDismissListener(new ZbPopupDismissListener(this));
	}

	/** 视频退出全屏 */
	final void exitFullscreen() {
		showStatusBar();
		panelContainer.setLayoutParams(portraitParams);
		bottomView.setVisibility(View.VISIBLE);
		conBtmContainer.setVisibility(View.VISIBLE);
		if (commentHidden) {
			commentTitleLayout.setVisibility(View.VISIBLE);
			commentHidden = false;
		}
	}

	final void resetDlna() {
		// This undoes casting: the mini view is removed from the player, the DLNA panel is reset,
		// rotation is re-enabled and the shared MetaData bean is cleared.
		floatDismissed = false;
		if (ObjectUtils.isNotEmpty(videoView) && ObjectUtils.isNotEmpty(dlnaMiniView)) {
			videoView.removeView(dlnaMiniView);
		}
		dlnaView.resetView();
		autoRotateListener.enable();
		MetaData.getInstance().clearDlnaBean();
	}

	private void syncSelectedDevice() {
		// The device chosen in SelectedDeviceManager is copied to ClingManager only when one
		// exists.
		if (ObjectUtils.isNotEmpty(SelectedDeviceManager.getInstance().getSelectedDevice())) {
			ClingManager.getInstance().setSelectedDevice(SelectedDeviceManager.getInstance().getSelectedDevice());
		}
	}

	private void updateDlnaViewData() {
		if (ObjectUtils.isNotEmpty(dlnaView)) {
			// dlnaView is filled from dlnaBean and shows its control panel with the play button
			// active and the search animation off.
			dlnaView.setData(dlnaBean);
			dlnaView.setStatus(2);
			dlnaView.showControl(true);
			dlnaView.searchAnim(false);
			dlnaView.setPlayBtnStatus(true);
			dlnaView.setControlViewData();
		}
	}

	/**
	 * Static forwarder to buildDlnaBean that takes the activity as an explicit argument.
	 */
	static void access$23900(VideoZBActivity activity, ContentStruct struct) {
		activity.buildDlnaBean(struct);
	}

	final void loadBitmap(final String url) {
		// Loading is handed to CacheExecutor with a BitmapLoadRunnable for the given URL.
		CacheExecutor.execute(new BitmapLoadRunnable(this, url));
	}

	

	public void showLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
	}

	public void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/** 视频描述 */
	String shareDescription;
	private String myCodeUrl = "";
	private boolean qrImageShowed = false;

	

	public void updateDescription(String description) {
		// The description is copied only when it is non-null and non-empty. Otherwise the slogan
		// set in initData remains.
		if (content.getDescription() != null && !content.getDescription().equals("")) {
			shareDescription = content.getDescription();
		}
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
	}

	@Override
	public void onRefresh() {
		bottomView.clearUserImage();
	}

	public void loadThumbsUpData() {
		// The device id is sent as the platform, so the thumbs-up status is queried per device.
		String platform = ScreenUtil2.getDeviceId(context);
		
		VoteApi.getInstance().getThumbsUpStatus(thumbsUpCallback, content.getCatid(), content.getId(), UserSession.getAuth(), platform, switchType);
	}

	void loadContent() {
		// When offline, a second dialog is not stacked on one that is already showing. When
		// online, the loading view appears and the result goes to contentCallback.
		if (!ScreenUtil2.isNetworkConnected(context)) {
			if (networkDialog != null && networkDialog.isShowing()) {
				return;
			}
			CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
			builder.setTitle(getResources().getString(R.string.common_notice_title));
			builder.setMessage(getResources().getString(R.string.common_http_error_setting));
			builder.setPositiveButton(getResources().getString(R.string.common_yes),
					new DialogCancelListener(this));
			builder.setNegativeButton(getResources().getString(R.string.common_no),
					new SettingsDialogListener(this));

			networkDialog = builder.create(false);
			networkDialog.show();

		} else {
			showLoadingView();//显示加载
			LiveApi.getInstance().getContentForVideo(switchType, "", catId, conId, contentCallback);
		}
	}

	/**
	 * Static forwarder to sendThumbsUp that takes the activity as an explicit argument.
	 */
	static void access$24600(VideoZBActivity activity, int state, int position) {
		activity.sendThumbsUp(state, position);
	}

	/**
	 * Static forwarder to applyBlurredBitmap that takes the activity as an explicit argument.
	 */
	static void access$25100(VideoZBActivity activity, Bitmap bitmap) {
		activity.applyBlurredBitmap(bitmap);
	}

	
	/**
	 * Splits milliseconds into days, hours, minutes and seconds. For example, 90061000 gives 1
	 * day, remainder 3661000, then 1 h, 1 min, 1 s, which prints as "1天01:01:01".
	 */
	public static String formatDuration(Long duration) {
		Integer d_second = 1000;// 1000毫秒、1秒、
		Integer d_minute = d_second * 60;// 一分钟
		Integer d_hour = d_minute * 60;// 一小时
		Integer d_day = d_hour * 24;// 一天
		Long day = duration / d_day;
		Long d_hour_long = duration - day * d_day;
		// 計算整數幾個小時
		Long hour = d_hour_long / d_hour;
		// 剩下幾個毫秒
		Long d_minute_long = duration - day * d_day - hour * d_hour;
		// 計算整數幾分鐘
		Long minute = d_minute_long / d_minute;
		Long d_second_long = duration - day * d_day - hour * d_hour - minute * d_minute;
		Long second = d_second_long / d_second;
		// 剩下幾個毫秒
		Long d_mills = duration - day * d_day - hour * d_hour - minute * d_minute - second * d_second;

		StringBuffer sb = new StringBuffer();
		// The day prefix appears only when there is at least one full day. Zero or negative parts
		// fall through to the "00" branches, so 0 prints "00:00:00".
		if (day > 0) {
			sb.append(day + "天");
		} else {
			sb.append("");
		}
		if (hour > 0 && hour < 10) {
			sb.append("0" + hour + ":");
		} else if(hour >= 10){
			sb.append(hour + ":");
		}else{
			sb.append("00:");
		}
		if (minute > 0 && minute < 10) {
			sb.append("0" + minute + ":");
		} else if(minute >= 10){
			sb.append(minute + ":");
		}else{
			sb.append("00:");
		}
		if (second > 0 && second < 10) {
			sb.append("0" + second);
		} else if(second >= 10){
			sb.append("" + second);
		}else{
			sb.append("00");
		}
		return sb.toString();
	}

	/**
	 * Bound from the list header in bindViews and driven by onClick.
	 */
	CheckBox timeShiftCheck;
	long timeShiftStart;
	String pendingText = "";
	/**
	 * The replay window comes from the intent in milliseconds. setPlayerSource passes it to the
	 * player in seconds.
	 */
	private long startTimeMs = 0;
	private long endTimeMs = 0;

	void applyBlurredBitmap(Bitmap background) {
		if (background == null) {
			return;
		}
		// The bitmap is halved in each dimension before blurring (720x1280 becomes 360x640), which
		// reduces the work done by the radius-10 blur.
		Bitmap out = Bitmap.createScaledBitmap(background, background.getWidth() / 2, background.getHeight() / 2,
				false);

		out = BlurUtils.blur(out, 10, true);

		// The blurred bitmap is applied through runOnUiThread, because view updates must happen on
		// the main thread.
		runOnUiThread(new BitmapSetter(this, out));
	}

	/**
	 * Registered for ACTION_TIME_TICK, which the system broadcasts once a minute. Only that action
	 * passes the check in onReceive.
	 */
	public class SysTimeChangeReceiver extends BroadcastReceiver {
		
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				// 系统时间改变
			}
		}
	}

	

	public void setPlayerSource(String udUrl, String hdUrl, String sdUrl, String ldUrl) {
		VideoInforBean infor = new VideoInforBean();
		infor.setTitle(content.getTitle());
		infor.setThumbUrl("");
		infor.setDefinitionType(definitionType);
		infor.setVideoType(videoType);
		// Replay sends the intent window in seconds, for example 1700000000000 ms becomes
		// 1700000000.
		if (isReplay) {
			infor.setStartTime(startTimeMs / 1000);
			infor.setEndTime(endTimeMs / 1000);
		} else {
			// The live start is two hours before server time, moved forward by the saved offset:
			// offset 0 gives now minus 7200 s, offset 600 gives now minus 6600 s. End 0 marks an
			// open-ended stream.
			timeShiftStart = (ServerTimePrefs.getServerTimeMillis() / 1000) - (2 * 60 * 60 - timeShiftOffsetSeconds);
			infor.setStartTime(timeShiftStart);
			infor.setEndTime(0L);
		}

		infor.setCurrentPostion(0L);
		infor.setUdUrl(udUrl);
		infor.setHdUrl(hdUrl);
		infor.setSdUrl(sdUrl);
		infor.setLdUrl(ldUrl);
		videoView.setOrientationListener(autoRotateListener);
		videoView.setVideoInfo(infor);
		if (isReplay) {
			// Replay duration is end minus start in milliseconds and is set only for replays.
			videoView.setDurationTime(endTimeMs - startTimeMs);
		}
		

		// The player listeners are replaced on every call, so each new source reports to fresh
		// listener instances.
		videoView.setStatusListener(new VideoPlayerListener(this));
		videoView.setOnBackToLiveListener(new TimeShiftListener(this));
		videoView.setOnFullBtnClickListener(new PlayToggleListener(this));
	}

	private boolean isTopic;
	AutoRotateListener autoRotateListener;

	void sendThumbsUp(int state, int position) {
		String platform = ScreenUtil2.getDeviceId(context);

		// The like state is sent as a string along with the row position and the device id.
		VoteApi.getInstance().submitThumbsUp(likeCallback, UserSession.getAuth(), catId, content.getId(), platform, state + "", position, switchType);
	}

	@Override
	public void onReload() {
		loadContent();
	}

	/** 根据内容构建投屏数据 */
	void buildDlnaBean(ContentStruct struct) {
		// With a null or empty struct, dlnaBean keeps its previous value.
		if (ObjectUtils.isNotEmpty(struct)) {
			DLNABean bean = new DLNABean();
			bean.setCatid(struct.getCatid());
			bean.setContentid(struct.getId());
			bean.setCatname(struct.getCatname());
			bean.setTitle(struct.getTitle());
			// Only series entries that have a URL are kept, and the first kept entry is
			// pre-selected.
			if (ObjectUtils.isNotEmpty(struct.getSeries_list()) && struct.getSeries_list().size() > 0) {
				List<SerialStruct> serialList = struct.getSeries_list();
				List<SeriesBean> seriesList = new ArrayList<>();
				for (SerialStruct serial : serialList) {
					if (ObjectUtils.isNotEmpty(serial) && ObjectUtils.isNotEmpty(serial.getUrl())) {
						SeriesBean seriesBean = new SeriesBean();
						seriesBean.setUrl(serial.getUrl());
						seriesBean.setNum(serial.getTitle());
						seriesList.add(seriesBean);
					}
				}
				if (seriesList.size() > 0) {
					bean.setSeries(true);
					seriesList.get(0).setSelected(true);
					bean.setSeries(seriesList);
				}
			}
			List<QualityBean> qualityList = new ArrayList<>();
			// The event check reads the content field, not the struct argument. Events list
			// on-demand URLs in the order super, high, standard, smooth.
			if ("event".equals(content.getTvorfm())) {
				if (ObjectUtils.isNotEmpty(struct.getVideourl_fhd())) {
					QualityBean quality = new QualityBean();
					quality.setName("超清");
					quality.setUrl(struct.getVideourl_fhd());
					qualityList.add(quality);
				}
				if (ObjectUtils.isNotEmpty(struct.getVideourl_hd())) {
					QualityBean quality = new QualityBean();
					quality.setName("高清");
					quality.setUrl(struct.getVideourl_hd());
					qualityList.add(quality);
				}
				if (ObjectUtils.isNotEmpty(struct.getVideourl())) {
					QualityBean quality = new QualityBean();
					quality.setName("标清");
					quality.setUrl(struct.getVideourl());
					qualityList.add(quality);
				}
				if (ObjectUtils.isNotEmpty(struct.getVideourl_low())) {
					QualityBean quality = new QualityBean();
					quality.setName("流畅");
					quality.setUrl(struct.getVideourl_low());
					qualityList.add(quality);
				}
			} else {
				// Live (0) lists the three live URLs and marks the bean live. Replay (2) lists the
				// replay URLs plus the millisecond window. Types 1 and 3 add no qualities.
				int type = videoType;
				if (type == 0) {
					bean.setLive(true);
					if (ObjectUtils.isNotEmpty(struct.getAndroid_HDlive_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("高清");
						quality.setUrl(struct.getAndroid_HDlive_url());
						qualityList.add(quality);
					}
					if (ObjectUtils.isNotEmpty(struct.getAndroid_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("标清");
						quality.setUrl(struct.getAndroid_url());
						qualityList.add(quality);
					}
					if (ObjectUtils.isNotEmpty(struct.getAndroid_Slive_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("流畅");
						quality.setUrl(struct.getAndroid_Slive_url());
						qualityList.add(quality);
					}
				} else if (2 == type) {
					bean.setReplay(true);
					bean.setStartTime(startTimeMs);
					bean.setEndTime(endTimeMs);
					if (ObjectUtils.isNotEmpty(struct.getAndroid_hf_HDlive_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("高清");
						quality.setUrl(struct.getAndroid_hf_HDlive_url());
						qualityList.add(quality);
					}
					if (ObjectUtils.isNotEmpty(struct.getAndroid_hf_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("标清");
						quality.setUrl(struct.getAndroid_hf_url());
						qualityList.add(quality);
					}
					if (ObjectUtils.isNotEmpty(struct.getAndroid_hf_Slive_url())) {
						QualityBean quality = new QualityBean();
						quality.setName("流畅");
						quality.setUrl(struct.getAndroid_hf_Slive_url());
						qualityList.add(quality);
					}
				}
			}
			// The first available quality is pre-selected. An empty list leaves the bean without
			// qualities.
			if (qualityList.size() > 0) {
				qualityList.get(0).setSelected(true);
				bean.setQualitys(qualityList);
			}
			bean.setJumpModel(struct.getJump());
			dlnaBean = bean;
		}
	}
}
