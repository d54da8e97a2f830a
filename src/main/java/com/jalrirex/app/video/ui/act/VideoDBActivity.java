/*
 * Shows the detail page for one video: it reads the category and content IDs from the intent or
 * the jump model, asks LiveApi for the content, and lets the callback objects, each holding this
 * activity, fill the header, series picker, related list and comments. The CustomVideoView is
 * sized 16:9 in portrait and fills the screen in landscape. Playback position is stored per
 * catId/conId through ChannelRecordManager in onPause and saveRecord, and read back in onResume.
 * Casting attaches a mini control inside the player and shows a DLNAView (startDlna); quitDlna
 * undoes it. A screen wake lock is held while the page is in front.
 */
package com.jalrirex.app.video.ui.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.model.SerialStruct;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.ExpandableView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;
import com.jalrirex.app.video.series.SeriesAdapter;
import com.jalrirex.app.video.series.SeriesNumberAdapter;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频详情页
 */
@Route(path = "/universal_video/VideoDB")
public class VideoDBActivity extends BaseActivity implements LoadingView.ReloadListener
{
	/**
	 * Greedy `.*` without DOTALL matches inside a single line only, so the line "<p>a</p><p>b</p>"
	 * gives group 1 as "a</p><p>b"; parseDescription takes the first non-empty group.
	 */
	private static Pattern PARAGRAPH_PATTERN = Pattern.compile("<p>(.*)</p>");
	
	String videoUrl = "";
	String catId;
	private String conId;
	private String conTitle;
	/**
	 * Replaced by the intent's "switchType" or the jump model's switch type; a value containing
	 * "rmt_" makes initData pick the official-account cmsType.
	 */
	private String switchType = "vod";
	/**
	 * Sent with the favorite add/cancel calls and with getContentById, so it must be set by
	 * initData before any of them runs.
	 */
	private String cmsType = "cando_cms";
	/**
	 * Used as the category for follow requests and for the program-home route; onResume queries
	 * follow status only when it is non-empty.
	 */
	String followId;
	/**
	 * Extra "type" from the launching intent; 1 requests landscape before the layout is set,
	 * anything else portrait.
	 */
	private int launchType;
	
	/**
	 * Starts as the share slogan and is replaced by parseDescription when the content offers text.
	 */
	String description;
	
	ImageView imageTitle;
	TextView lanmuTitle;

	private View headerView;
	
	RelativeLayout topContainer;
	private RelativeLayout mainLayout;
	CustomVideoView videoView;
	ListView relativeListView;
	ScrollListView listView;
	private ExpandableView expandableView;
	
	/**
	 * Built in initData: on a 1080 px wide screen this is 1080 × 607, since 1080*9/16 = 607 with
	 * integer division.
	 */
	RelativeLayout.LayoutParams portraitLayoutParams; // 竖屏播放时，播放器布局参数
	RelativeLayout.LayoutParams fullLayoutParams; // 横屏播放时，播放器布局参数
	AutoRotateListener orientationListener; // 重力感应监听
	
	CommentListManager commentView;	// 评论列表view
	
	PtrClassicFrameLayout refreshLayout;
	
	LoadingView loadingView;
	
	DetailBottomView bottomView;
	
	/**
	 * Set from the detail response; updateContentView, removeFavorite, playNextEpisode,
	 * requestSeriesUrl and startVideoPlayback read it without a null check, so they may only run
	 * after it is loaded.
	 */
	ContentStruct currentContent;
	ContentListAdapter relativeAdapter;
	
	CheckBox followCheckBox;
	
	protected boolean isFollowed;
	/** True while the video is cast to a TV. */
	boolean isProjecting;
	/** The comment system the content uses (use_comment_system). */
	String sourceTag;
	
	LikeView likeView;
	/**
	 * A non-zero value is broadcast with action "cn.norridex.zan" from onDestroy.
	 */
	int zanStatus;
	
	private View recommendLayout;
	private TextView relativeTitleTxt;
	private TextView complaintTv;
	private View seriesLayout;
	private NoScrollListView seriesListView;
	private SeriesAdapter seriesListAdapter;
	private NoScrollGridView seriesGridView;
	private SeriesNumberAdapter seriesGridAdapter;
	View showMoreLayout;
	
	TextView commentTypeTitle;
	LinearLayout commentTitleLayout;
	
	List<ContentStruct> contentList;
	
	private boolean hasLoaded = false;
	
	Integer favoriteId = 0;
	
	private CustomDialog noticeDialog;
	
	/**
	 * Reused holder for the first three related items when the list is longer than three.
	 */
	List<ContentStruct> previewList = new ArrayList<>();
	
	/**
	 * Index into the series list; playNextEpisode keeps it below the list size, and
	 * refreshSeriesState marks the entry at this index as playing.
	 */
	int currentEpisode = 0;
	
	private String pendingStatus = "";
	private String pendingTitle = "";
	
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	DLNABean dlnaBean;
	
	DLNAView dlnaView;
	DLNAControlMiniView dlnaMiniView;
	
	private String startTime = "0s";
	private String endTime = "0s";
	
	private String commentType = "rmt"; // 主评论类型
	
	/**
	 * Reloaded from ChannelRecordManager on every onResume and passed as the start position by
	 * startVideoPlayback; episode switches reset it to 0.
	 */
	long recordPosition = 0; // 上次播放进度
	private int videoType = 1; // 视频类型
	private int definitionType = 1; // 清晰度类型
	/**
	 * These four URLs fill the matching definition slots of the VideoInforBean built in
	 * startVideoPlayback.
	 */
	String udUrl = "";
	String hdUrl = "";
	String sdUrl = "";
	String ldUrl = "";
	String contentTitle;
	/**
	 * Passed unchanged to ListScrollHelper.scrollToTarget by handleListScroll.
	 */
	long commentOffset = 0;
	private CommentPopup commentPopup;	// 评论popup
	
	DetailBottomView.OnBottomClickListener bottomClickListener=new DbBottomViewListener(this);
	
	/**
	 * Two scroll anchors: the "first" pair is updated only while the header row is at the top, the
	 * "last" pair once the list has scrolled past it.
	 */
	private int savedFirstPosition = 0;	//保存listview的位置
	private int savedFirstTop = 0;		//保存listview的位置
	private int savedLastPosition = 0;	//保存listview的位置
	private int savedLastTop = 0;		//保存listview的位置
	private String pendingQuery = "";
	
	// 关注网络请求回调
	JsonCallback<SingleResult<FollowEntity>> followCallback=new FollowResultCallback(this);
	
	// 点赞点踩信息网络请求回调
	JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback=new VideoDBThumbsUpCallback(this);
	
	// 点赞网络请求回调
	JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback=new VideoDBLikeCallback(this);
	
    /**
     * Captured in onPause while content and player exist, then logged by onDestroy if the play
     * statistic was not yet sent.
     */
    private long videoDuration = 0;	// 视频时长
    boolean statisticsSent = false;
	/**
	 * Takes videoView.isPaused() just before the player is stopped in onPause; onResume restarts
	 * playback only when this is false.
	 */
	private boolean wasPlaying = false;
	
	/**
	 * Makes the first onResume after creation skip the playback restart; set to false at the end
	 * of every onResume.
	 */
	private boolean firstResume = true;
	
	/**
	 * Records that landscape hid the comment title, so portrait restores it only in that case.
	 */
	boolean titleHiddenByLandscape = false;
	
	/** 横竖屏状态 */
	boolean isLandscape = false;
	
	// 收藏状态查询回调
	JsonCallback<SingleResult<String>> favoriteCallback=new VideoDBFavCancelCallback(this);
	
	// 内容详情回调
	JsonCallback<SingleResult<ContentStruct>> contentDetailCallback=new VideoDBDetailCallback(this);
	
	// 相关内容列表回调
	JsonCallback<SingleResult<ContentListResult>> relatedListCallback=new VideoDBLoadCallback(this);
	
	// 添加收藏回调
	JsonCallback<SingleResult<FavAddResult>> favAddCallback=new FavoriteCallback(this);
	
	JsonCallback<SingleResult<String>> statisticsCallback=new SimpleCallback(this);
	
	// 播放地址回调
	JsonCallback<SingleResult<NewPlayUrl>> playUrlCallback=new PlayUrlCallback(this);
	
	/**
	 * Requests orientation before setContentView so the layout is inflated in the chosen
	 * orientation, keeps the screen on, then builds the page and the cast views.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        launchType = getIntent().getIntExtra("type", 0);
        if (launchType == 1)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
		else
		{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_video_play_db_copy);
		powerManager = (PowerManager) this.getSystemService(Service.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
		// Not reference-counted: onResume acquires again without a matching release, and a single
		// release() in onPause or onDestroy still frees the lock.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		orientationListener = new AutoRotateListener(this);
		// setupPage assigns context, which setupDlnaView and setupMiniView pass to their view
		// constructors, so it has to run first.
		setupPage();
		setupDlnaView();

		setupMiniView();
		// Runs after setupDlnaView so the cast view exists and has its listeners.
		dlnaView.onCreateView();
	}
	
	@Override
	protected void onDestroy()
	{
		Logger.debug("onDestroy");
		// Reports the like state to broadcast receivers only when a like action changed it from 0.
		if(zanStatus != 0)
		{
			Intent intent = new Intent();
			intent.putExtra("zanStatus", zanStatus);
			intent.setAction("cn.norridex.zan");
			sendBroadcast(intent);
		}
		if (ObjectUtils.isNotEmpty(likeView))
		{
			likeView.cancelTimers();
		}
		if (wakeLock != null)
		{
			wakeLock.release();
		}
		// dlnaView is created in onCreate, so it is non-null here.
		dlnaView.onDestroyView();

		// Statistics are wrapped so an exception there cannot skip super.onDestroy().
		try
		{
			if(ObjectUtils.isNotEmpty(currentContent))
			{
				// Play statistics are sent here only when they were not already sent during
				// playback (statisticsSent).
				if (ObjectUtils.isNotEmpty(currentContent.hasVideoUrl()) && ObjectUtils.isNotEmpty(videoView) && !statisticsSent)
				{
					StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), currentContent.getId(), currentContent.getTitle(), videoDuration, 0);
				}
				// 停留时长统计
				StatisticsTool.logNewsVisit(UserSession.getUserId(), currentContent.getId(), currentContent.getTitle(), "", "1", currentContent.getCatid(), 0, "0");
				StatisticsTool.logPageVisit(UserSession.getUserId(), currentContent.getId(), currentContent.getTitle(), 0, 1, 0, "1", "0", "", currentContent.getCatid());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		super.onDestroy();
	}
	
	@Override
	@SuppressLint("Wakelock")
	protected void onResume()
	{
		Logger.debug("onResume");
		// Reads the position that onPause stored, so a later startVideoPlayback resumes from it.
		recordPosition = ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{catId, conId});
		bottomView.setUserImage();

		// 非投屏状态下返回页面时恢复播放
		if (!dlnaView.isShowing() && !ObjectUtils.isNotEmpty(dlnaMiniView.getParent()) && !firstResume
				&& ObjectUtils.isNotEmpty(videoView) && !videoView.isCompleted() && ObjectUtils.isNotEmpty(currentContent)
				&& NetworkUtils.isConnected(context) && !wasPlaying)
		{
			// Restarts only when: no cast view is showing, the mini cast control is not attached,
			// this is not the first resume, the player exists and has not completed, content is
			// loaded, the network is up, and the player was not paused at onPause.
			startVideoPlayback();
		}
		if(ObjectUtils.isNotEmpty(followId))
		{
			fetchFollowStatus();
		}
	
		// Re-acquired because onPause released it; with reference counting off, repeated acquires
		// do not pile up.
		if(wakeLock != null)
		{
			wakeLock.acquire();
		}

		firstResume = false;
		super.onResume();
		if (ObjectUtils.isNotEmpty(dlnaView)) {
			dlnaView.onResumeView();
			// On each resume over Wi-Fi the cast view gets the same notice that onNetConnected
			// would send.
			if(NetworkType.NETWORK_WIFI==WifiUtils.getNetworkType(context)){
				dlnaView.onNetConnected(NetworkType.NETWORK_WIFI);
			}

		}
	}

	@Override
	protected void onStart()
	{
		Logger.debug("onStart");
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		Logger.debug("onStop");
		super.onStop();
	}

	// 初始化数据
	public void initData()
	{
		description = ShareConfig.slogan;
		Intent intent = getIntent();
		catId = intent.getStringExtra("catID");
		conId = intent.getStringExtra("conID");
		conTitle = intent.getStringExtra("conTitle");
		String switchTypeStr = intent.getStringExtra("switchType");
		if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value()))
		{
			catId = jumpModel.getFirstValue();
			if (jumpModel.getValues().length >= 2)
			{
				conId = jumpModel.getSecondValue();
			}
			switchTypeStr = jumpModel.getSwitch_type();
		}

		if (ObjectUtils.isNotEmpty(switchTypeStr))
		{
			switchType = switchTypeStr;
		}
		// For example "rmt_video" selects "official_account_cms", while the default "vod" selects
		// "cando_cms".
		if (ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_"))
		{
			cmsType = "official_account_cms";
		}else{
			cmsType = "cando_cms";
		}

		portraitLayoutParams = new RelativeLayout.LayoutParams(SystemUtils.getScreenWidth(context), SystemUtils.getScreenWidth(context) * 9 / 16);
		fullLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		videoView.setLayoutParams(portraitLayoutParams);

		// Missing either ID shows a toast and closes the page.
		if (!ObjectUtils.isNotEmpty(catId) || !ObjectUtils.isNotEmpty(conId))
		{
			ToastUtil.show(context, "栏目ID或内容ID为空");
			closeActivity();
		}

	}

	/**
	 * Finds the views, inflates the header that holds the title, like, series and related
	 * sections, and wires click, scroll, refresh and load-more listeners; the header is later
	 * placed into the comment list by CommentListManager.
	 */
	public void initView()
	{
		mainLayout = (RelativeLayout) findViewById(R.id.main);
		listView = (ScrollListView) findViewById(R.id.list_view);
		refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.list_view_frame);
		bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
		commentTypeTitle=(TextView)findViewById(R.id.comment_type_title_txt);
		
		videoView = (CustomVideoView) findViewById(R.id.m_video_view);
		videoView.setOnDlnaBtnClickListener(new VideoDBRetryListener(this));

		// Inflated without a parent; it joins the list through commentView.addHeaderView below.
		headerView = LayoutInflater.from(context).inflate(R.layout.head_video_db_activity, null);
		
		topContainer = (RelativeLayout) headerView.findViewById(R.id.rl_top_container);
		
		likeView = (LikeView)headerView.findViewById(R.id.like_view);
		likeView.setOnLikeListener(new LikeListener(this));
		
		recommendLayout = headerView.findViewById(R.id.tuijian_layout);
		relativeTitleTxt = (TextView)headerView.findViewById(R.id.video_relative_title_txt);

		complaintTv = (TextView)headerView.findViewById(R.id.complaint_tv);
		// The complaint entry is shown only when a feedback URL is configured; onClick reads that
		// URL without a check, relying on this.
		if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())){
			complaintTv.setVisibility(View.VISIBLE);
			complaintTv.setOnClickListener(this);
		}else{
			complaintTv.setVisibility(View.GONE);
		}

		initTitleViews();
		initSeriesViews();
		initRelatedViews();
		loadingView.setOnClickReloadListener(this);
		bottomView.setClickListener(bottomClickListener);

		bottomView.setShareEnable(true);
		//评论初始化
		commentView = new CommentListManager(context,listView);
		
		commentView.addHeaderView(headerView);
		listView.setOnScrollChangeListener(new DbListScrollListener(this));
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setPtrHandler(new DbRefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new DbLoadMoreListener(this));
	}

	/**
	 * Codes 17 and 18 match the login screens opened from onClick and addFavorite, so a successful
	 * login resumes the follow toggle or the favorite add; a cancelled result with code 1 reloads
	 * the content.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 17:
				showDataLoading();
				// The request direction comes from isFollowed, and the checkbox is set back to its
				// state before the toggle; followCallback receives the result.
				if(isFollowed){
					UserApi.getInstance().followCategoryAct(followId, "unfollow", followCallback);
					followCheckBox.setChecked(true);
				}
				else
				{
					UserApi.getInstance().followCategoryAct(followId, "follow", followCallback);
					followCheckBox.setChecked(false);
				}
				break;
			case 18:
				addFavorite();
				break;
			case 20:
				if (commentView != null)
				{
					commentView.relikeSelected();
				}
				break;
			case 21:
				if (commentView != null)
				{
					commentView.dismissReplyPopup();
				}
				break;
			case 22:
				// 登录后继续发送评论
				if (commentPopup != null && commentPopup.isShowing())
				{
					// The pending comment is sent after login only if its popup is still open.
					commentPopup.sendComment();
				}
				break;
			default:
				break;
			}
		}
		else if (resultCode == Activity.RESULT_CANCELED)
		{
			switch (requestCode)
			{
			// 取消返回时重新加载数据
			case 1:
				loadData();
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		//进入栏目首页
		if (id == R.id.image_title || id == R.id.tv_lanmu_title)
		{
			Bundle bundle = new Bundle();
			bundle.putString("catId", followId);
			// The program home receives followId under the key "catId".
			ARouter.getInstance().build("/universal_program_home/ProgramHome").with(bundle).navigation();
		}
		//节目关注
		else if (id == R.id.cb_follow_indicator)
		{
			if (UserSession.isLogin())
			{
				// Disabled before the request goes out, so repeated taps cannot send another
				// toggle meanwhile.
				followCheckBox.setEnabled(false);
				showDataLoading();

				if(isFollowed){
					UserApi.getInstance().followCategoryAct(followId, "unfollow", followCallback);
					followCheckBox.setChecked(true);
				}
				else
				{
					UserApi.getInstance().followCategoryAct(followId, "follow", followCallback);
					followCheckBox.setChecked(false);
				}
			}
			else
			{
				// Logged out: the tap's check is undone and login opens with code 17, whose result
				// sends the toggle.
				followCheckBox.setChecked(false);
				ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 17);
			}
		}
		else if (id == R.id.complaint_tv)
		{
				if(!ObjectUtils.isNotEmpty(currentContent)){
					return;
				}
				String feedbackUrl = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
				String feedbackTitle = currentContent.getTitle();
				// For example an 80-character title is cut to its first 50 characters; shorter
				// titles pass unchanged.
				if(ObjectUtils.isNotEmpty(feedbackTitle) && feedbackTitle.length() > 50){
					feedbackTitle = feedbackTitle.substring(0,50);
				}
				Bundle bundle1 = new Bundle();
				bundle1.putString("webUrl", feedbackUrl);
				bundle1.putString("feedbackTitle", feedbackTitle);
				bundle1.putString("feedbackUrl", currentContent.getUrl());
				bundle1.putBoolean("isFeedback", true);
				ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle1).navigation(context);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Landscape: player fills the window, the list and bottom bar are hidden, and the comment
		// title is hidden while remembering that it was visible. Portrait reverses each step.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// 横屏逻辑
			isLandscape = true;
			videoView.setLayoutParams(fullLayoutParams);
			listView.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
			//隐藏列表上面的标题
			if(commentTitleLayout.getVisibility() == View.VISIBLE){
				titleHiddenByLandscape = true;
				commentTitleLayout.setVisibility(View.GONE);
			}
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			// 竖屏逻辑
			isLandscape = false;
			videoView.setLayoutParams(portraitLayoutParams);
			listView.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
			//竖屏时候根据标记判断是否显示标题
			if(titleHiddenByLandscape){
				commentTitleLayout.setVisibility(View.VISIBLE);
				titleHiddenByLandscape = false;
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		//横竖屏切换时关闭分享dialog
		ShareManager.dismissDialog();

	}


	/**
	 * Stores the play position, records whether the player was paused, stops it and releases the
	 * wake lock; the stored position is what onResume reads back.
	 */
	@Override
	protected void onPause() {
		Logger.debug("onPause");
        super.onPause();
        if(ObjectUtils.isNotEmpty(currentContent) && ObjectUtils.isNotEmpty(videoView)){
            videoDuration = videoView.getDuration();
        }

        dlnaView.onPauseView();
        if(ObjectUtils.isNotEmpty(videoView))
		{
			long record = (int)videoView.getCurrentPosition();
			long duration = videoView.getDuration();

			Logger.debug("record : " + record);

			Logger.debug("duration : " + duration);

		    // A finished video is stored as 0, so duration 60000 with position 60000 saves 0 and
		    // the next visit starts from the beginning.
		    if (duration == record)
		    {
		    	record = 0;
		    }

		    // A duration of -1 skips saving altogether.
		    if (duration != -1)
		    {
				// One row per catID/conID pair: updated when present, inserted otherwise.
				if (ChannelRecordManager.getInstance(context).hasChannel("catID=? and conID=?", new String[]{catId, conId}))
				{
					ContentValues values = new ContentValues();
					values.put("record", record);
					ChannelRecordManager.getInstance(context).updateRecord(values, "catID=? and conID=?", new String[]{catId, conId});
				}

		    	else
		    	{
					ChannelRecordManager.getInstance(context).insertRecord(catId, conId, record);
				}

		    }

		}
		
	    if(ObjectUtils.isNotEmpty(videoView))
	    {
			// Read before stopPlayer, because stopping changes the player's state.
			wasPlaying = videoView.isPaused();
	    	videoView.stopPlayer();
	    }

		if (wakeLock != null)
		{
			wakeLock.release();
		}

	}

	@Override
    public void onNetConnected(NetworkType type) {
		super.onNetConnected(type);
		// Network changes are forwarded to the cast view once it exists.
		if(ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView.onNetConnected(type);
        }

	}

	@Override
	public void onNetDisconnected() {
		super.onNetDisconnected();
        if(ObjectUtils.isNotEmpty(dlnaView)){
            dlnaView.onNetDisconnected();
        }
	}

	/**
	 * 将数据刷新至ui
	 */
	final void updateContentView()
	{
		// Live status "4" shows the replay badge; any other value hides it.
		if ("4".equals(currentContent.getLive_status()))
		{
			expandableView.eventLiveImage.setVisibility(View.VISIBLE);
			expandableView.eventLiveImage.setImageResource(R.drawable.cf_icon_replay);
		}
		else
		{
			expandableView.eventLiveImage.setVisibility(View.GONE);
		}
		
		expandableView.setData(currentContent);
		hideLoading();
	}
	
	/** 执行添加收藏 */
	final void addFavorite() {
		if (UserSession.isLogin())
		{
			showDataLoading();
			ApiRequests.getInstance().addFavorite(catId, conId, UserSession.getAuth(), cmsType, favAddCallback);
		}
		else
		{
			ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
		}
	}
	
	/**
	 * 加载相关部分
	 */
	final void loadRelatedIfNeeded() {
		// Requests only while contentList is null or empty; the response goes to
		// relatedListCallback through requestContentDetail.
		if (!ObjectUtils.isNotEmpty(contentList))
		{
			requestContentDetail();
		}
	}
	
	/**
	 * 播放连续剧下一集
	 */
	final void playNextEpisode() {
		if (!ObjectUtils.isNotEmpty(currentContent.getSeries_list())|| !(currentContent.getSeries_list().size() > 0)) {
			videoView.stopAndShowReplay();
			return;
		}

		if(currentEpisode<currentContent.getSeries_list().size()-1) {
			int nextIndex = currentEpisode + 1;
			recordPosition = 0;
			playEpisode(nextIndex);
		}else{
			videoView.stopAndShowReplay();
		}
	}
	
	/** 加载评论 */
	final void loadComments() {
		if (ObjectUtils.isNotEmpty(currentContent))
		{
			commentView.configure(
					commentType,
					switchType,
					currentContent.getCatid(),
					currentContent.getId(),
					currentContent.getAllow_audio_comment(),
					false,
					false,
					false,
					false,
					false,
					new CommentListener(this));

			commentView.setStatusListener(new CommentCountListener(this));
			commentView.setViewCallback(new CommentActionListener(this));
			commentView.refresh();
			commentView.setReplySubmitListener(new CommentStatisticsListener(this));
		}

	}

    /**
     * Cancels using the favorite ID carried in the content (getIfinfavorite), turned into a
     * string.
     */
    final void removeFavorite() {
        showDataLoading();
        ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(), "" + currentContent.getIfinfavorite(), cmsType, favoriteCallback);
    }

	// 剧集列表数据填充
	final void updateSeriesList()
	{
		if (currentContent == null || !ObjectUtils.isNotEmpty(currentContent.getSeries_list())|| !(currentContent.getSeries_list().size() > 0))
		{
			seriesLayout.setVisibility(View.GONE);
			return;
		}

		seriesLayout.setVisibility(View.VISIBLE);

		if ("1".equals(currentContent.getSeries_type()))
		{
			seriesGridView.setVisibility(View.GONE);
			seriesListView.setVisibility(View.VISIBLE);
			
			if (seriesListAdapter == null)
			{
				// Each adapter is built on first use with the series list of that moment and
				// reused afterwards.
				seriesListAdapter = new SeriesAdapter(currentContent.getSeries_list(), context);
			}
			
			seriesListView.setAdapter(seriesListAdapter);
			// Scrolls the picker to the episode being played.
			seriesListView.setSelection(currentEpisode);
			seriesListView.setOnItemClickListener(new VideoDBGridItemClickListener(this));
		}
		else
		{
			seriesGridView.setVisibility(View.VISIBLE);
			seriesListView.setVisibility(View.GONE);
			
			if (seriesGridAdapter == null)
			{
				seriesGridAdapter = new SeriesNumberAdapter(currentContent.getSeries_list(), context);
			}
			
			seriesGridView.setAdapter(seriesGridAdapter);
			seriesGridView.setSelection(currentEpisode);
			
			seriesGridView.setOnItemClickListener(new VideoDBTabItemClickListener(this));
		}
	}
	
	/**
	 * The title image, column name and follow box all route to onClick.
	 */
	private void initTitleViews()
	{
		expandableView = (ExpandableView) headerView.findViewById(R.id.expandable_view);
		imageTitle = (ImageView)headerView.findViewById(R.id.image_title);
		lanmuTitle = (TextView)headerView.findViewById(R.id.tv_lanmu_title);
		followCheckBox = (CheckBox) headerView.findViewById(R.id.cb_follow_indicator);
		followCheckBox.setOnClickListener(this);
		imageTitle.setOnClickListener(this);
		lanmuTitle.setOnClickListener(this);
	}
	
	private void initRelatedViews()
	{
		relativeListView = (ListView) headerView.findViewById(R.id.rel_lv);
		showMoreLayout = headerView.findViewById(R.id.show_more_layout);
		showMoreLayout.setOnClickListener(new DbShowMoreClickListener(this));
	}
	
	private void initSeriesViews()
	{
		seriesLayout = headerView.findViewById(R.id.series_layout);
		seriesListView = (NoScrollListView) headerView.findViewById(R.id.series_gv);
		seriesGridView = (NoScrollGridView) headerView.findViewById(R.id.series_num);
	}
	

	final void fetchFollowStatus()
	{
		// The follow state arrives in FollowStatusCallback.
		UserApi.getInstance().followCategory(followId, new FollowStatusCallback(this));
	}

	/** 读取上次播放进度 */
	final long getSavedRecord()
	{
		// Same catID/conID key that onPause and saveRecord write.
		return ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{catId, conId});
	}

	/**
	 * 列表滚动处理：按需弹出评论框，并保存列表位置
	 */
	final void handleListScroll()
	{
		int headerBottom = headerView.getBottom() + refreshLayout.getTop();
		int bottomHeight = bottomView.getMeasuredHeight();
		int mainBottom = mainLayout.getBottom();
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		View firstChild = listView.getChildAt(0);
		int childBottom;
		int top;
		if (ObjectUtils.isNotEmpty(firstChild))
		{
			top = firstChild.getTop();
			childBottom = firstChild.getBottom();
		}
		else
		{
			top = 0;
			childBottom = 0;
		}
		// A state of 1 means the comment popup should open, after result.offset milliseconds when
		// that is positive, at once otherwise.
		ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, commentOffset, savedFirstPosition, savedFirstTop,
				savedLastPosition, savedLastTop, 0, headerBottom, bottomHeight, mainBottom, 0);
		if (ObjectUtils.isNotEmpty(result) && result.state == 1)
		{
			if (result.offset > 0)
			{
				listView.postDelayed(new DbShowBottomRunnable(this), result.offset);
			}
			else
			{
				showCommentPopup();
			}
		}
		if (firstVisiblePosition == 0)
		{
			// At the top, the anchor is saved only while the first row's bottom is more than 5 px
			// down; a bottom of 3 leaves the old anchor.
			if (childBottom > 5)
			{
				savedFirstPosition = firstVisiblePosition;
				savedFirstTop = top;
			}
		}
		else
		{
			savedLastPosition = firstVisiblePosition;
			savedLastTop = top;
		}
	}

	private void setupPage()
	{
		// context is assigned here, before initView, because view creation and the later cast
		// views use it.
		context = this;
		pageName = getResources().getString(R.string.video_db_activity);
		initView();
		initData();
		loadData();
	}

	private void setupMiniView()
	{
		// Created once; showMiniView attaches it inside videoView, and onResume and playEpisode
		// treat an attached mini view as casting in progress.
		if (!ObjectUtils.isNotEmpty(dlnaMiniView))
		{
			dlnaMiniView = new DLNAControlMiniView(context);
		}
		dlnaMiniView.setOnQuitBtnClickListener(new DlnaQuitClickListener(this));
		dlnaMiniView.setOnExpandBtnClickListener(new DlnaExpandClickListener(this));
		dlnaMiniView.setOnPlayBtnClickListener(new DlnaPlayClickListener(this));
	}

	/** 开始投屏 */
	final void startDlna()
	{
		// The bean is built first because showDlnaControl passes dlnaBean to the cast view;
		// auto-rotation and auto-play are turned off while casting.
		buildDlnaBean(currentContent);
		if (ObjectUtils.isNotEmpty(orientationListener))
		{
			orientationListener.disable();
		}
		videoView.setAutoPlay(false);
		showMiniView();
		syncSelectedDevice();
		showDlnaControl();
		ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
	}

	private void setupDlnaView()
	{
		// Created only once; the listeners are set on each call.
		if (!ObjectUtils.isNotEmpty(dlnaView))
		{
			dlnaView = new DLNAView(context);
		}
		dlnaView.setOnQuitBtnClickListener(new QuitButtonListener(this));
		dlnaView.setOnUpBtnClickListener(new UpButtonListener(this));
		dlnaView.setOnBackBtnClickListener(new BackButtonListener(this));
		dlnaView.setOnPlayStatusChangeListener(new PlayStatusChangeListener(this));
		dlnaView.setOnHelpBtnClickListener(new DlnaHelpClickListener(this));
	}

	/**
	 * Prepares the player with the stored position and four definition URLs; reset() runs before
	 * the new info is set, and the listeners are attached again each time.
	 */
	final void startVideoPlayback()
	{
		VideoInforBean videoInforBean = new VideoInforBean();
		videoInforBean.setTitle(currentContent.getTitle());
		videoInforBean.setThumbUrl("");
		videoInforBean.setDefinitionType(definitionType);
		videoInforBean.setVideoType(videoType);
		videoInforBean.setStartTime((long)0);
		videoInforBean.setEndTime((long)0);
		videoInforBean.setCurrentPostion(recordPosition);
		videoInforBean.setUdUrl(udUrl);
		videoInforBean.setHdUrl(hdUrl);
		videoInforBean.setSdUrl(sdUrl);
		videoInforBean.setLdUrl(ldUrl);
		videoView.reset();
		videoView.setOrientationListener(orientationListener);
		videoView.setVideoInfo(videoInforBean);
		videoView.setStatusListener(new VideoPlayerCallback(this));
		videoView.setOnFullScreenListener(new OrientationListener(this));
		videoView.setOnFullBtnClickListener(new FullscreenToggleListener(this));
	}

	/**
	 * Asks for the listed fields of this content, and the reply is handled by relatedListCallback.
	 */
	private void requestContentDetail()
	{
		ApiRequests.getInstance().getContentById(cmsType, catId, conId,
				"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
				relatedListCallback);
	}

	/**
	 * Needs a non-empty series list and currentEpisode in range; playUrlCallback gets the play URL
	 * for that episode.
	 */
	final void requestSeriesUrl()
	{
		refreshSeriesState();
		LiveApi.getInstance().getVideoPlayUrl(playUrlCallback, currentContent.getSeries_list().get(currentEpisode).url);
	}

	/** 刷新剧集的播放状态 */
	private void refreshSeriesState()
	{
		// Leaves exactly one episode marked as playing when currentEpisode is in range.
		for (int i = 0; i < currentContent.getSeries_list().size(); i++)
		{
			currentContent.getSeries_list().get(i).isPlaying = i == currentEpisode;
		}
		// Picks the adapter with the same series_type rule as updateSeriesList.
		if (!"1".equals(currentContent.getSeries_type()))
		{
			if (seriesGridAdapter != null)
			{
				seriesGridAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			if (seriesListAdapter != null)
			{
				seriesListAdapter.notifyDataSetChanged();
			}
		}
	}

	final void scheduleDelayedRefresh()
	{
		if (!ObjectUtils.isNotEmpty(videoView))
		{
			return;
		}
		// DbPlayPositionRunnable runs 300 ms later on the player's view.
		videoView.postDelayed(new DbPlayPositionRunnable(this), 300L);
	}

	/** 保存播放进度 */
	final void saveRecord()
	{
		if(ObjectUtils.isNotEmpty(videoView))
		{
			long record = (int)videoView.getCurrentPosition();
			long duration = videoView.getDuration();
			recordPosition = record;

			Logger.debug("record : " + record);

			Logger.debug("duration : " + duration);

		    if (duration == record)
		    {
		    	record = 0;
		    }

		    if (duration != -1)
		    {
				if (ChannelRecordManager.getInstance(context).hasChannel("catID=? and conID=?", new String[]{catId, conId}))
				{
					ContentValues values = new ContentValues();
					values.put("record", record);
					ChannelRecordManager.getInstance(context).updateRecord(values, "catID=? and conID=?", new String[]{catId, conId});
				}
		    	else
		    	{
					ChannelRecordManager.getInstance(context).insertRecord(catId, conId, record);
				}
		    }
		}
	}

	private void syncSelectedDevice()
	{
		// Hands the device chosen in SelectedDeviceManager to ClingManager when one is set.
		if (ObjectUtils.isNotEmpty(SelectedDeviceManager.getInstance().getSelectedDevice()))
		{
			ClingManager.getInstance().setSelectedDevice(SelectedDeviceManager.getInstance().getSelectedDevice());
		}
	}

	/**
	 * Gives the listener classes access to the private buildDlnaBean.
	 */
	static void buildDlnaBeanFor(VideoDBActivity activity, ContentStruct content)
	{
		activity.buildDlnaBean(content);
	}

	final void showMiniView()
	{
		// Added only when it has no parent; Android throws when a view with a parent is added
		// again.
		if (dlnaMiniView.getParent() == null)
		{
			videoView.addView(dlnaMiniView);
		}
		dlnaMiniView.setVisibility(View.VISIBLE);
	}

	final void showCommentPopup()
	{
		if (!ObjectUtils.isNotEmpty(currentContent))
		{
			return;
		}
		// Auto-rotation is turned off while the popup is open.
		orientationListener.disable();
		if (commentPopup == null)
		{
			// Built once with the IDs of the content loaded at that time, then shown again on
			// later calls.
			commentPopup = new CommentPopup(this, currentContent.getCatid(), currentContent.getId(), commentType, switchType, "");
		}
		commentPopup.showAtLocation((View) mainLayout, Gravity.BOTTOM, 0, 0);
		commentPopup.setReplyListener(new CommentSubmitCallback(this));
		commentPopup.setOnDismissListener(new PopupDismissListener(this));
	}

	/** 退出投屏 */
	final void quitDlna()
	{
		// Removes the mini control, resets the cast view and clears the shared cast bean;
		// auto-rotation comes back unless the player screen is locked.
		isProjecting = false;
		if (ObjectUtils.isNotEmpty(videoView) && ObjectUtils.isNotEmpty(dlnaMiniView))
		{
			videoView.removeView(dlnaMiniView);
		}
		dlnaView.resetView();
		if (!videoView.isScreenLocked())
		{
			orientationListener.enable();
		}
		else
		{
			orientationListener.disable();
		}
		MetaData.getInstance().clearDlnaBean();
	}

	private void showDlnaControl()
	{
		if (ObjectUtils.isNotEmpty(dlnaView))
		{
			// Fills the cast view from dlnaBean, so startDlna builds that bean before this runs.
			dlnaView.setData(dlnaBean);
			dlnaView.setStatus(2);
			dlnaView.showControl(true);
			dlnaView.searchAnim(false);
			dlnaView.setPlayBtnStatus(true);
			dlnaView.setControlViewData();
		}
	}

	/** 加载内容详情，无网络时提示设置网络 */
	void loadData()
	{
		// Without network, a settings dialog is shown, and a second call while it is open does
		// nothing. With network, the loading view appears and contentDetailCallback receives the
		// content.
		if (!ScreenUtil2.isNetworkConnected(context))
		{
			if (noticeDialog != null && noticeDialog.isShowing())
			{
				return;
			}
			CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
			builder.setTitle(getResources().getString(R.string.common_notice_title));
			builder.setMessage(getResources().getString(R.string.common_http_error_setting));
			builder.setPositiveButton(getResources().getString(R.string.common_yes), new VideoDBSettingsDialogListener(this));
			builder.setNegativeButton(getResources().getString(R.string.common_no), new VideoDBDialogCancelListener(this));
			noticeDialog = builder.create(false);
			noticeDialog.show();
		}
		else
		{
			showLoadingView();
			LiveApi.getInstance().getContentForVideo(switchType, "", catId, conId, contentDetailCallback);
		}
	}

	public void showLoadingView()
	{
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
	}

	public void hideLoading()
	{
		loadingView.hide();
	}

	@Override
	public void closeActivity()
	{
		super.closeActivity();
	}

	public void resetBottomView()
	{
		bottomView.setLike(false);
	}

	public void showRelatedList()
	{
		if (!ObjectUtils.isNotEmpty(contentList))
		{
			recommendLayout.setVisibility(View.GONE);
			return;
		}
		
		// With 5 related items, the first 3 are copied into previewList and "show more" is shown;
		// with 3 or fewer, the whole list is used and "show more" is hidden.
		if (contentList.size() > 3)
		{
			previewList.clear();
			previewList.addAll(contentList.subList(0, 3));
			this.relativeAdapter = new ContentListAdapter(previewList, context);
			showMoreLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			showMoreLayout.setVisibility(View.GONE);
			this.relativeAdapter = new ContentListAdapter(this.contentList, context);
		}

		recommendLayout.setVisibility(View.VISIBLE);
		relativeListView.setAdapter(this.relativeAdapter);
		relativeListView.setOnItemClickListener(new VideoDBRelatedItemClickListener(this));
	}

	public void requestThumbsUpStatus()
	{
		// The reply goes to thumbsUpDataCallback and carries the login auth and the device ID.
		VoteApi.getInstance().getThumbsUpStatus(thumbsUpDataCallback, catId, conId,UserSession.getAuth(),ScreenUtil2.getDeviceId(context),switchType);
	}

	public void parseDescription(String content)
	{
		// A non-empty content description takes priority and the HTML is not parsed.
		if (currentContent.getDescription() != null && !currentContent.getDescription().equals(""))
		{
			this.description = currentContent.getDescription();
			return;
		}
		
		String description = null;
		Matcher m = PARAGRAPH_PATTERN.matcher(content);
		// Takes the first non-empty paragraph: for "<p></p>" then "<p>Hi &amp; bye</p>" on
		// separate lines, the empty one is skipped and "Hi &amp; bye" goes through
		// decodeHtmlEntities.
		while (m.find())
		{
			if (m.group(1) != null && m.group(1).length() > 0)
			{
				description = SystemUtils.decodeHtmlEntities(m.group(1));
				break;
			}
		}
		
		// With no usable paragraph, the earlier description (the slogan at first) stays.
		if (description != null && !description.equals(""))
		{
			this.description = description;
		}
	}
	
	/**
	 * 播放剧集视频
	 * @param position 剧集位置
	 */
	void playEpisode(int position) {
		recordPosition = 0;
		currentEpisode = position;

		// While the mini cast control is attached, the episode goes to the cast view and the local
		// player only receives its info without auto-play; otherwise the play URL is fetched
		// through requestSeriesUrl.
		if (ObjectUtils.isNotEmpty(dlnaMiniView.getParent()))
		{
			refreshSeriesState();
			dlnaView.playSeriseUrl(position, currentContent.getSeries_list().get(currentEpisode).url);
			VideoInforBean videoInforBean = new VideoInforBean();
			videoInforBean.setTitle(currentContent.getTitle());
			videoInforBean.setThumbUrl(currentContent.getThumb());
			videoInforBean.setDefinitionType(definitionType);
			videoInforBean.setVideoType(videoType);
			videoInforBean.setStartTime((long)0);
			videoInforBean.setEndTime((long)0);
			videoInforBean.setCurrentPostion(recordPosition);
			// The raw series URL fills only the HD slot here.
			videoInforBean.setHdUrl(currentContent.getSeries_list().get(currentEpisode).url);
			videoView.setOrientationListener(orientationListener);
			videoView.setAutoPlay(false);
			videoView.setVideoInfo(videoInforBean);
		}
		else
		{
			requestSeriesUrl();
		}
	}

	static void requestThumbsUpFor(VideoDBActivity activity, int type, int pos)
	{
		// Gives the listener classes access to the private requestThumbsUp.
		activity.requestThumbsUp(type, pos);
	}
	
	private void requestThumbsUp(int type, int pos)
	{
		// The vote type is sent as a string and the reply goes to thumbsUpCallback.
		VoteApi.getInstance().submitThumbsUp(thumbsUpCallback, UserSession.getAuth(), catId, conId,ScreenUtil2.getDeviceId(context), type + "",pos,switchType);
	}

	@Override
	public void onReload()
	{
		// Called from the loading view's retry; loadData shows the no-network dialog when still
		// offline.
		loadingView.showLoading();
		loadData();
	}
	
	/**
	 * Builds the cast payload from the given content; with null content, the previous dlnaBean is
	 * kept.
	 */
	private void buildDlnaBean(ContentStruct currentContent) {

		if(!ObjectUtils.isNotEmpty(currentContent)) {
			return;
		}
		DLNABean bean = new DLNABean();
		bean.setCatid(currentContent.getCatid());
		bean.setContentid(currentContent.getId());
		bean.setCatname(currentContent.getCatname());
		bean.setTitle(currentContent.getTitle());
		if(ObjectUtils.isNotEmpty(currentContent.getSeries_list())&& (currentContent.getSeries_list().size() > 0)) {

				List<SerialStruct> series_list = currentContent.getSeries_list();
				List<SeriesBean> seriesBeans = new ArrayList<>();
				SeriesBean seriesBean;
				for (SerialStruct serialStruct : series_list) {
					// Episodes without a URL are left out, and the first kept one is marked
					// selected.
					if(ObjectUtils.isNotEmpty(serialStruct) && ObjectUtils.isNotEmpty(serialStruct.getUrl())) {
						seriesBean = new SeriesBean();
						seriesBean.setUrl(serialStruct.getUrl());
						seriesBean.setNum(serialStruct.getTitle());
						seriesBeans.add(seriesBean);
					}
				}
				if(seriesBeans.size() > 0) {
					bean.setSeries(true);
					seriesBeans.get(0).setSelected(true);
					bean.setSeries(seriesBeans);
				}
			}

		// Qualities are added in the order fhd, hd, standard, low, and only when present; the
		// first added is selected, so content with only hd and low URLs starts on hd.
		List<QualityBean> qualityBeans = new ArrayList<>();
		if(ObjectUtils.isNotEmpty(currentContent.getVideourl_fhd())){
			QualityBean qualityBean = new QualityBean();
			qualityBean.setName("超清");
			qualityBean.setUrl(currentContent.getVideourl_fhd());
			qualityBeans.add(qualityBean);
		}

		if(ObjectUtils.isNotEmpty(currentContent.getVideourl_hd())){
			QualityBean qualityBean = new QualityBean();
			qualityBean.setName("高清");
			qualityBean.setUrl(currentContent.getVideourl_hd());
			qualityBeans.add(qualityBean);
		}
		
		if(ObjectUtils.isNotEmpty(currentContent.getVideourl())){
			QualityBean qualityBean = new QualityBean();
			qualityBean.setName("标清");
			qualityBean.setUrl(currentContent.getVideourl());
			qualityBeans.add(qualityBean);
		}

		if(ObjectUtils.isNotEmpty(currentContent.getVideourl_low())){
			QualityBean qualityBean = new QualityBean();
			qualityBean.setName("流畅");
			qualityBean.setUrl(currentContent.getVideourl_low());
			qualityBeans.add(qualityBean);
		}

		if(qualityBeans.size()>0){
			qualityBeans.get(0).setSelected(true);
			bean.setQualitys(qualityBeans);
		}
		bean.setJumpModel(currentContent.getJump());
		dlnaBean = bean;
	}

}
