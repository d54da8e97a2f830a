/*
 * A FrameLayout video player built on the Vitamio VideoView, with four play modes: live,
 * on-demand, time-shift preview and actual time-shift. startPlayback checks the network and the
 * no-WiFi preference, picks a stream URL for the chosen definition through loadDefinitionData,
 * then resolves a play URL per mode through LiveApi; openVideo sets the player source and arms a
 * ten-second buffer timeout. The player callbacks onPrepared, onInfo, onError and onCompletion
 * size the video layout, resume or pause, and move into the ended state through onPlaybackEnded.
 * Touch gestures, the seek bars and button clicks all read and write the shared playMode, position
 * and flag fields. Controller hiding, progress refresh and buffer timeouts are driven by message
 * codes posted to messageHandler.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TrafficSpeedMonitor;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.videoplayer.R;
import com.jalrirex.app.videoplayer.util.DateUtils;
import com.jalrirex.app.videoplayer.util.ScreenUtils;
import com.jalrirex.app.videoplayer.prefs.VideoDefinitionPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtils;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomVitamioVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnBufferingUpdateListener {
	/**
	 * Values of playMode, which the switches in setProgress, setCurrentTime, openVideo,
	 * showControllerTimed and others branch on. TIMESHIFT_ACTUAL measures position in seconds from
	 * the start of a two-hour window that ends now, while on-demand and preview positions are
	 * milliseconds.
	 */
	private static final int TYPE_LIVE = 0;
	private static final int TYPE_ON_DEMAND = 1;
	private static final int TYPE_TIMESHIFT_PREVIEW = 2;
	private static final int TYPE_TIMESHIFT_ACTUAL = 3;

	// brightness
	private float mScreenBrightness = -1.0f;
	// volume
	private int mAudioMaxVolume = 0;
	/**
	 * The value -1 marks that no volume gesture is running. adjustVolume reads the stream volume
	 * once, on the first step of a gesture, and uses it as the baseline for the whole drag.
	 * finishGestureSeek puts it back to -1, together with the brightness baseline.
	 */
	private int mAudioVolume = -1;
	private AudioManager audioManager;

	// 两个小时的时移窗口
	private final int TIME_SHIFT_WINDOW = 7200;
	/**
	 * Message codes posted to messageHandler. Several callers remove a code before sending it, so
	 * that repeated shows or resumes do not stack duplicate pending copies.
	 */
	private final int UPDATE_PROGRESS = 990;
	private final int CONTROLLER_HIDE = 991;
	private final int GESTURE_END = 992;
	private final int BUFFER_TIMEOUT = 993;
	/**
	 * Delay in milliseconds before ControlTimeoutTask fires: 10000 is ten seconds of buffering
	 * with no resume, pause or end.
	 */
	private final int bufferTimeoutTime = 10000;

	/**
	 * 默认清晰度
	 * 0:ud 超清
	 * 1:hd 高清
	 * 2:sd 标清
	 * 3:ld 流畅
	 */
	int definition;
	/**
	 * The lower definition offered by the "network not ideal" hint. showDefinitionHint sets it and
	 * a click on definitionNoticeTxt applies it. If the hint finds no lower URL, it keeps its
	 * previous value.
	 */
	private int fallbackDefinition;

	/**
	 * Position in ms to resume from on the next prepare. onPrepared seeks there only when 0 <
	 * seekPosition < duration, and it ends an on-demand stream whose duration is at or below it.
	 * switchDefinition saves the current position here so that the new stream continues from the
	 * same point.
	 */
	private long seekPosition;
	/**
	 * Total length in ms, used to turn seek bar progress on a 0..1000 scale into a time. It is set
	 * from the player on prepare for on-demand, or through setDurationTime. When it is zero,
	 * setProgress returns early in every mode except TIMESHIFT_ACTUAL.
	 */
	private long durationMs;
	/**
	 * Target of a horizontal swipe. It is in ms for on-demand and preview, and in seconds clamped
	 * to 0..7200 for TIMESHIFT_ACTUAL. buildTimeShiftUrl also adds it as a millisecond offset to
	 * the preview window start.
	 */
	private long gestureSeekTarget = 0L;
	/**
	 * Offset in ms at which the preview stream was restarted. It is added to the player's position
	 * for the shown time and progress, because the restarted stream counts from zero again.
	 */
	private long timeShiftOffset = 0L;
	/**
	 * Window bounds in seconds; buildTimeShiftUrl multiplies them by 1000 to form the preview
	 * start and end timestamps.
	 */
	private long timeShiftBase;
	private long timeShiftEnd;
	/**
	 * Seconds into the two-hour window, from 0 to 7200. The value 7200 means the present moment:
	 * startPlayback then resets it to 0 and calls backToLiveListener.
	 */
	private long timeShiftStartTime;

	VideoView videoView;
	private View rootView;
	// 播放主体区域
	private RelativeLayout mainLayout;
	// 视频播放区域
	private RelativeLayout videoLayout;
	// 顶层区域
	private RelativeLayout topLayout;
	private ImageView backBtn;
	private TextView topTitleTxt;
	private TextView systemTimeTxt;
	// 底层区域
	private RelativeLayout bottomLayout;
	ImageView playPauseBtn;
	private ImageView zoomBtn;
	private RelativeLayout progressLayout;
	private TextView currentTimeTxt;
	private TextView durationTxt;
	private SeekBar controllerSeekBar;
	private TextView bottomTitleTxt;
	private SeekBar bottomSeekBar;
	private ImageView lockBtn;

	private ImageView dlnaBtn;
	LinearLayout loadingLayout;
	TextView netSpeedTxt;
	private LinearLayout noWifiLayout;
	RelativeLayout definitionNoticeLayout;
	private LinearLayout definitionLayout;
	private LinearLayout definitionBtnLayout;
	LinearLayout replayLayout;
	private LinearLayout replayBtnLayout;
	private RelativeLayout playVideoBtnLayout;
	private ImageView videoThumbImg;
	private ImageView playVideoBtnImg;
	private TextView continuePlayBtnTxt;
	private TextView noWifiNoticeTxt;
	private TextView definitionTxt;
	private TextView udBtnTxt;
	private TextView hdBtnTxt;
	private TextView sdBtnTxt;
	private TextView ldBtnTxt;
	TextView definitionNoticeTxt;
	private TextView definitionNoticeStartTxt;
	TextView definitionNoticeEndTxt;
	private ImageView closeNoticeBtnImg;

	// 滑动布局
	View operationOverlay; // 外层滑动提示布局
	private ImageView operationBgImg; // 外层滑动布局背景框
	private View noticeProgress; // notice布局progress layout
	private ImageView operationPercentImg; // notice布局进度条
	private TextView operationNameTxt; // 滑动标题(声音、亮度等)
	/**
	 * Both fields receive the same LayoutParams object from operationPercentImg in
	 * bindOperationViews, so a width set for volume or for brightness resizes the one shared bar.
	 */
	private ViewGroup.LayoutParams volumeLayoutParams;
	private ViewGroup.LayoutParams brightnessLayoutParams;

	// 控制器上方时间布局
	private View operationLayout; // 滑动提示布局
	private TextView operationCurrentTime; // 当前时间位置
	private TextView operationTotalTime; // 当前视频总时间

	private View scrollView;
	/**
	 * Number of onScroll calls since the last onDown. The first call, at 0, only picks the gesture
	 * mode; later calls apply it.
	 */
	private int scrollCount = 0;
	/**
	 * 手势滑动模式
	 * 0:空模式
	 * 1:声音
	 * 2:亮度
	 * 3:用户拖动播放进度
	 */
	private int currentOperationMode = 0;
	/**
	 * Values of currentOperationMode; 0 means that no gesture mode is chosen yet.
	 */
	private static final int NOTIFY_VOLUME = 1;
	private static final int NOTIFY_BRIGHTNESS = 2;
	private static final int NOTIFY_SEARCH = 3;

	// 滑动快进快退进度
	private int offestSecondSetp = 0;

	private boolean isNoWifiContinuePlay = false; // 无WIFI提示后用户选择继续播放
	/**
	 * When true, showCover starts playback at once; otherwise showCover shows the big play button,
	 * and only when isNeedScreenSensor is set.
	 */
	private boolean isOnDemandFirstPlay = true;
	private boolean isVideoFullScreenMode = false; // 当前视频播放全屏模式状态

	private boolean isControllerShow = false; // 是否显示控制器
	private boolean isLock = false; // 锁屏模式
	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged updates the
	 * time text only while it is set.
	 */
	private boolean isSeeking = false; // 是否正在拖动进度条
	private boolean isPlayEnd = false; // 视频是否播放结束
	/**
	 * Set by switchDefinition and cleared by showSwitchResult(true). While it is set, the
	 * play/pause button and swipe seeking still act, and startPlayback always shows the loading
	 * layout.
	 */
	boolean isChangeDefinition = false; // 切换清晰度中
	/**
	 * Set at the start of seekByGesture. onTouch consumes events while it is set, and a
	 * BUFFERING_END in onInfo resumes a paused player instead of keeping it paused.
	 */
	private boolean isUserSeek = false; // 是否用户触发快进

	/**
	 * 当前播放类型
	 */
	private int playMode;

	private VideoTouchListener videoTouchListener;
	private BackToLiveListener backToLiveListener;
	public FullBtnClickListener fullBtnClickListener;
	private DlnaClickListener dlnaClickListener;
	private PlayerStatusListener statusListener;
	private FullScreenChangeListener fullScreenChangeListener;

	private VideoInforBean videoFullMessage;
	private TrafficSpeedMonitor sensorHelper;
	private AutoRotateListener orientationListener;

	private GestureDetector gestureDetector;
	Context context;
	private NoTitleDialog noNetDialog;
	/**
	 * Non-null only while a timeout is scheduled. startBufferTimeout and cancelBufferTimeout are
	 * synchronized because the task itself runs cancelBufferTimeout on the Timer's thread.
	 */
	private ControlTimeoutTask mBufferTimeoutTask;
	private Timer mBufferTimer;
	/**
	 * Stream URL chosen by loadDefinitionData. openVideo checks it for local-path markers to
	 * decide between setVideoPath and setVideoURI.
	 */
	String currentUrl;
	private String timeShiftUrl;
	private String videoTitle;
	private String videoImgUrl;

	/**
	 * Decides what the continue button on noWifiLayout does. True continues on mobile data; false
	 * retries through showCover after a network failure.
	 */
	private boolean allowContinuePlayOnNoWifi = true;
	/**
	 * Built on every onPrepared. They stay null until the first prepare, so setPortraitLayout and
	 * setFullScreenLayout skip the layout change before then.
	 */
	private RelativeLayout.LayoutParams verticalParams = null;
	private RelativeLayout.LayoutParams horizontalParams = null;
	private FullScreenListener fullScreenListener;
	/**
	 * Read once at construction and used by onPrepared as portrait-measured sizes: screenHeight
	 * becomes the landscape width and screenWidth the landscape height.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * The window size is taken on the first onPrepared only; later prepares reuse windowWidth and
	 * windowHeight.
	 */
	private boolean isSizeMeasured = false;
	private int windowWidth = 0;
	private int windowHeight = 0;
	private boolean isNeedScreenSensor = false;
	private boolean isLive = false;
	boolean isPlayerPause = false;
	public Handler messageHandler = new VitamioHandler(this);
	/**
	 * The definition button is shown only while this count is below 3.
	 */
	private int definitionFirstShowCount = 0;
	private boolean isPlaying = false;
	private boolean completionShowNormal = true;
	/**
	 * True when the video is taller than it is wide, recomputed on each onPrepared. Such videos go
	 * full screen in portrait by swapping layout params instead of rotating the activity.
	 */
	private boolean isHeightVideoPlayer = false;
	/**
	 * Height-to-width ratio used when the player reports no aspect ratio; 0.75 gives a 4:3 box.
	 */
	private float defaultPlayerScale = 0.75f;
	boolean isResuming = false;
	public AudioManager.OnAudioFocusChangeListener audioFocusListener = new VitamioAudioFocusListener(this);
	private boolean bufferTimeoutScheduled = false;
	private boolean isActivityPaused = false;
	private boolean isNeedDlna = false;

	/**
	 * All three constructors store the context before initViews, because the inflation and the
	 * system-service lookups inside it use this.context.
	 */
	public CustomVitamioVideoView(@NonNull Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CustomVitamioVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public CustomVitamioVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	/**
	 * Must run after bindViews, since videoView comes from the inflated layout. It registers this
	 * view for all five player callbacks.
	 */
	private void configurePlayer() {
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnBufferingUpdateListener(this);
		videoView.setVideoQuality(16);
		videoView.setBufferSize(262144);
		videoView.setHardwareDecoder(true);
		videoView.setKeepScreenOn(true);
		videoView.setZOrderMediaOverlay(true);
	}

	private void bindViews() {
		// Inflating with this as the root attaches the layout's children directly to this
		// FrameLayout.
		rootView = LayoutInflater.from(context).inflate(R.layout.video_player_view, this);
		// 播放主体区域
		mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
		// mainLayout gets both a touch and a click listener. onTouch returns false unless a
		// gesture took the event, which lets a plain tap reach onClick.
		mainLayout.setOnTouchListener(this);
		mainLayout.setOnClickListener(this);
		videoView = (VideoView) rootView.findViewById(R.id.main_video_view);
		videoLayout = (RelativeLayout) rootView.findViewById(R.id.main_video_layout);
		// 顶层区域
		topLayout = (RelativeLayout) rootView.findViewById(R.id.video_view_controller_top_layout);
		backBtn = (ImageView) rootView.findViewById(R.id.back_btn_img);
		topTitleTxt = (TextView) rootView.findViewById(R.id.top_title_txt);
		systemTimeTxt = (TextView) rootView.findViewById(R.id.system_time_txt);
		// 底层区域
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.video_view_controller_bottom_layout);
		playPauseBtn = (ImageView) rootView.findViewById(R.id.play_pause_btn_img);
		zoomBtn = (ImageView) rootView.findViewById(R.id.zoom_btn_img);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
		currentTimeTxt = (TextView) rootView.findViewById(R.id.current_time_txt);
		durationTxt = (TextView) rootView.findViewById(R.id.duration_time_txt);
		controllerSeekBar = (SeekBar) rootView.findViewById(R.id.controller_seek_bar);
		// Touches on the controller seek bar go through a separate filter; the drag itself is
		// reported to this view through the change listener set below.
		controllerSeekBar.setOnTouchListener(new VitamioTouchFilter(this));
		bottomTitleTxt = (TextView) rootView.findViewById(R.id.bottom_title_txt);
		bottomSeekBar = (SeekBar) rootView.findViewById(R.id.bottom_seek_bar);
		lockBtn = (ImageView) rootView.findViewById(R.id.lock_img_btn);
		dlnaBtn = (ImageView) rootView.findViewById(R.id.dlna_img_btn);
		dlnaBtn.setOnClickListener(this);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.video_loading_layout);
		loadingLayout.setOnClickListener(new LoadingLayoutClickListener(this));
		netSpeedTxt = (TextView) rootView.findViewById(R.id.net_work_speed_txt);
		replayLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout);
		replayBtnLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout_btn);
		videoThumbImg = (ImageView) rootView.findViewById(R.id.video_thumb_img);
		playVideoBtnLayout = (RelativeLayout) rootView.findViewById(R.id.play_video_btn_layout);
		playVideoBtnImg = (ImageView) rootView.findViewById(R.id.play_video_btn_img);
		// 手机网络暂停提示播放布局
		noWifiLayout = (LinearLayout) rootView.findViewById(R.id.no_wifi_layout);
		continuePlayBtnTxt = (TextView) rootView.findViewById(R.id.continue_play_btn_txt);
		noWifiNoticeTxt = (TextView) rootView.findViewById(R.id.no_wifi_notice_txt);
		backBtn.setOnClickListener(this);
		playPauseBtn.setOnClickListener(this);
		zoomBtn.setOnClickListener(this);
		controllerSeekBar.setOnSeekBarChangeListener(this);
		lockBtn.setOnClickListener(this);
		replayBtnLayout.setOnClickListener(this);
		playVideoBtnLayout.setOnClickListener(new PlayButtonClickListener(this));
		playVideoBtnImg.setOnClickListener(this);
		continuePlayBtnTxt.setOnClickListener(this);
		bindOperationViews();
		bindDefinitionViews();
	}

	/**
	 * 显示封面并按需开始播放
	 */
	private void showCover() {
		// Portrait always leaves the view unlocked, with the lock button hidden.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLock = false;
			lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
			lockBtn.setVisibility(View.GONE);
		}
		replayLayout.setVisibility(View.GONE);
		videoThumbImg.setVisibility(View.VISIBLE);
		// Without an image URL the thumbnail view is shown with whatever drawable it already
		// holds.
		if (ObjectUtils.isNotEmpty(videoImgUrl)) {
			ImageLoader2.getInstance().displayImage(context, videoThumbImg, videoImgUrl, R.drawable.app_config_placeholder_img_960x720);
		}
		// A first-play flag starts loading at once and hides the big play button. Otherwise the
		// button appears only when isNeedScreenSensor is set.
		if (isOnDemandFirstPlay) {
			startPlayback();
			playVideoBtnLayout.setVisibility(View.GONE);
		} else if (isNeedScreenSensor) {
			playVideoBtnLayout.setVisibility(View.VISIBLE);
		}
	}

	final void adjustBufferSize() {
		// On-demand and actual time-shift get the larger buffer; live and preview get the smaller
		// one.
		if (playMode != TYPE_LIVE && TYPE_TIMESHIFT_PREVIEW != playMode) {
			videoView.setBufferSize(524288);
		} else {
			videoView.setBufferSize(131072);
		}
	}

	/**
	 * 初始化进度条、时间控制器
	 */
	public void refreshProgress() {
		// Time text first, then both bars, and both read the player position for the current mode.
		setCurrentTime();
		setProgress();
	}

	/**
	 * 更新播放进度条
	 */
	public void setProgress() {
		// 进度条播放进度处理，根据当前播放类型进行不同的处理操作
		if (durationMs == 0 && playMode != TYPE_TIMESHIFT_ACTUAL) {
			// Zero duration would divide by zero below. TIMESHIFT_ACTUAL does not divide, so it
			// passes the guard.
			return;
		}

		long progress = 0;
		switch (playMode) {
			case TYPE_LIVE:
				break;
			case TYPE_ON_DEMAND:
				// The scale is 0..1000. Example: 30000 ms played of 120000 ms gives
				// 30000*1000/120000 = 250, a quarter of the bar.
				progress = videoView.getCurrentPosition() * 1000 / durationMs;
				break;
			case TYPE_TIMESHIFT_PREVIEW:
				// The preview stream restarts at timeShiftOffset, so that offset is added back to
				// place the position within the whole window.
				progress = (timeShiftOffset + videoView.getCurrentPosition()) * 1000 / durationMs;
				break;
			case TYPE_TIMESHIFT_ACTUAL:
				// The maximum is reset on every call, because the bars are shared with the 0..1000
				// scale of the other modes; progress is seconds here.
				controllerSeekBar.setMax(TIME_SHIFT_WINDOW);
				bottomSeekBar.setMax(TIME_SHIFT_WINDOW);
				progress = timeShiftStartTime;
				break;
		}
		controllerSeekBar.setProgress((int) progress);
		bottomSeekBar.setProgress((int) progress);
	}


	/**
	 * 更新当前播放时间
	 */
	public void setCurrentTime() {
		switch (playMode) {
			case TYPE_LIVE:
				break;
			case TYPE_ON_DEMAND:
				long currentTime = videoView.getCurrentPosition();
				currentTimeTxt.setText(formatTime(currentTime));
				break;
			case TYPE_TIMESHIFT_PREVIEW:
				currentTime = timeShiftOffset + videoView.getCurrentPosition();

				currentTimeTxt.setText(formatTime(currentTime));

				break;
			case TYPE_TIMESHIFT_ACTUAL:
				// Clock time of the chosen point: now minus two hours plus the offset. Example:
				// timeShiftStartTime 1800 gives 90 minutes ago.
				currentTime = System.currentTimeMillis() - 7200000L + timeShiftStartTime * 1000L;

				currentTimeTxt.setText(DateUtils.formatTime(currentTime, "HH:mm"));

				break;
		}
	}

	private void loadVodUrl(String url) {
		// A local-path marker means the URL is opened directly; any other URL is first resolved
		// through LiveApi.
		if (url.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
			openVideo();
		} else {
			LiveApi.getInstance().getVideoPlayUrl(new VitamioPlayUrlCallback(this), url);
		}
	}

	private void loadLiveUrl(String url) {
		LiveApi.getInstance().getLivePlayUrl(new VitamioPlayUrlCallback2(this), url);
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	private void loadTimeShiftUrl(String url) {
		LiveApi.getInstance().getHfPlayUrl(new VitamioUrlRetryCallback(this), url, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// An open definition panel swallows any key event and only closes itself.
		if (definitionLayout.getVisibility() == View.VISIBLE) {
			definitionLayout.setVisibility(GONE);
			return true;
		}

		// HOME returns to portrait and notifies the listener, but does not consume the event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (getOriention() != Configuration.ORIENTATION_PORTRAIT) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
						fullScreenChangeListener.onFullScreenChanged(false);
					}
					if (isLock) {
						isLock = false;
					}
					lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
					lockBtn.setVisibility(GONE);
					if (definitionLayout.getVisibility() == VISIBLE) {
						definitionLayout.setVisibility(GONE);
					}
				}
			}
		}

		// BACK in landscape is consumed after forcing portrait. In portrait it falls through to
		// super, so the activity handles it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (getOriention() != Configuration.ORIENTATION_PORTRAIT) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
						fullScreenChangeListener.onFullScreenChanged(false);
					}
					if (isLock) {
						isLock = false;
						lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
						lockBtn.setVisibility(GONE);
					}
					if (definitionLayout.getVisibility() == VISIBLE) {
						definitionLayout.setVisibility(GONE);
					}

					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public long getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	public long getDuration() {
		return videoView.getDuration();
	}


	public DlnaClickListener getOnDlnaBtnClickListener() {
		return dlnaClickListener;
	}

	/**
	 * Current configuration orientation, which can differ from the orientation the activity has
	 * requested.
	 */
	public int getOriention() {
		int ori = getResources().getConfiguration().orientation;
		return ori;
	}

	public long getTimeShiftStartTime() {
		return timeShiftStartTime;
	}

	public int getVideoDefinition() {
		// 0:ud，1:hd，2:sd，3:ld
		return definition;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
	}

	@Override
	public void onClick(View v) {
		if (R.id.back_btn_img == v.getId()) {
			// A tall video leaves full screen by swapping layout params; other videos leave it by
			// requesting portrait orientation.
			if (isHeightVideoPlayer) {
				isVideoFullScreenMode = false;
				setPortraitLayout();
				if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
					fullBtnClickListener.onFullBtnClick(v);
				}
			} else {
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
					fullScreenChangeListener.onFullScreenChanged(false);
				}
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_out);
			}
		} else if (R.id.dlna_img_btn == v.getId()) {
			if (ObjectUtils.isNotEmpty(dlnaClickListener)) {
				dlnaClickListener.onDlnaClick(v);
			}
		} else if (R.id.play_pause_btn_img == v.getId()) {
			// Acts only when there is a session to toggle: playing, paused by the user, switching
			// definition, or resuming. Before the first prepare, a tap does nothing.
			if (isPlaying() || isPlayerPause || isChangeDefinition || isResuming) {
				if (videoView != null) {
					if (videoView.isPlaying()) {
						if (isNeedScreenSensor && ObjectUtils.isNotEmpty(orientationListener)) {
							orientationListener.disable();
						}
						videoView.pause();
						isPlayerPause = true;
						playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
						showControllerTimed();
						// Clears a hide that was still pending from before the pause, so the
						// controller stays up while paused.
						messageHandler.removeMessages(CONTROLLER_HIDE);
						playVideoBtnLayout.setVisibility(View.GONE);
					} else {
						if (!videoView.isPlaying()) {
							if (isNeedScreenSensor && ObjectUtils.isNotEmpty(orientationListener)) {
								if (isHeightVideoPlayer) {
									orientationListener.disable();
								} else {
									orientationListener.enable();
								}
							}
							resumePlayback();
							// Removing first keeps a single pending UPDATE_PROGRESS while the
							// progress refresh starts again.
							messageHandler.removeMessages(UPDATE_PROGRESS);
							messageHandler.sendEmptyMessage(UPDATE_PROGRESS);
							playPauseBtn.setImageResource(R.drawable.video_player_icon_video_pause);
							playVideoBtnLayout.setVisibility(View.GONE);

							showControllerTimed();
						}
					}
				}
			}
		} else if (R.id.zoom_btn_img == v.getId()) {
			// A tall video toggles isVideoFullScreenMode without rotating. Otherwise the requested
			// orientation flips and the listener hears whether landscape was asked for.
			if (isHeightVideoPlayer) {
				if (!isVideoFullScreenMode) {
					isVideoFullScreenMode = true;
					setFullScreenLayout();
				} else {
					// 关闭视频全屏模式
					isVideoFullScreenMode = false;
					setPortraitLayout();
				}
				if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
					fullBtnClickListener.onFullBtnClick(v);
				}
			} else {
				boolean isHorizontal = false;
				// This compares the requested orientation, not the current one, so any requested
				// value other than portrait leads to the portrait branch.
				if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					isHorizontal = true;
				} else {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
					fullScreenChangeListener.onFullScreenChanged(isHorizontal);
				}
			}
		} else if (R.id.lock_img_btn == v.getId()) {
			if (isLock) {
				isLock = false;
				lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
			} else {
				isLock = true;
				lockBtn.setImageResource(R.drawable.video_player_icon_lock);
			}
			// Locking always stops auto-rotation. Unlocking turns it back on, except for tall
			// videos, which never auto-rotate.
			if (orientationListener != null && isLock) {
				orientationListener.disable();
			} else if (orientationListener != null && !isLock) {
				if (isHeightVideoPlayer) {
					orientationListener.disable();
				} else {
					orientationListener.enable();
				}
			}
			showControllerTimed();
		} else if (R.id.replay_layout_btn == v.getId()) {
			// Replay clears every position, so showCover starts from 0 with isOnDemandFirstPlay
			// set.
			seekPosition = 0;
			isOnDemandFirstPlay = true;
			if (ObjectUtils.isNotEmpty(orientationListener)) {
				if (isHeightVideoPlayer) {
					orientationListener.disable();
				} else {
					orientationListener.enable();
				}
			}
			replayLayout.setVisibility(View.GONE);
			timeShiftOffset = 0;
			gestureSeekTarget = 0;
			isPlayEnd = false;
			showCover();
		} else if (R.id.play_video_btn_img == v.getId()) {
			// A tall video toggles play and pause in place. Other videos start a fresh load
			// through startPlayback.
			if (isHeightVideoPlayer) {
				if (ObjectUtils.isNotEmpty(videoTouchListener)) {
					videoTouchListener.onVideoTouch();
				}
				togglePlay();
			} else {
				if (isNeedScreenSensor && ObjectUtils.isNotEmpty(orientationListener)) {
					if (isHeightVideoPlayer) {
						orientationListener.disable();
					} else {
						orientationListener.enable();
					}
				}
				isOnDemandFirstPlay = true;
				isPlayerPause = false;
				startPlayback();
			}
		} else if (R.id.definition_btn_layout == v.getId()) {
			hideControls();
			definitionLayout.setVisibility(View.VISIBLE);
		} else if (R.id.ud_btn_txt == v.getId()) {
			// Each definition button stores its level, and switchDefinition reloads the stream at
			// the saved position.
			definition = 0; // ud = 0
			switchDefinition();
		} else if (R.id.hd_btn_txt == v.getId()) {
			definition = 1; // hd = 1
			switchDefinition();
		} else if (R.id.sd_btn_txt == v.getId()) {
			definition = 2; // sd = 2
			switchDefinition();
		} else if (R.id.ld_btn_txt == v.getId()) {
			definition = 3; // ld = 3
			switchDefinition();
		} else if (R.id.close_notice_btn_img == v.getId()) {
			definitionNoticeLayout.setVisibility(View.GONE);
		} else if (R.id.definition_notice_txt == v.getId()) {
			// The hint's link applies the lower definition that showDefinitionHint chose.
			definition = fallbackDefinition;
			switchDefinition();
		} else if (R.id.continue_play_btn_txt == v.getId()) {
			// 手机网络暂停提示（继续播放）按钮
			noWifiLayout.setVisibility(View.GONE);
			// The mobile-data case records the choice in NoWifiPrefs and loads. The network-error
			// case resets positions and retries from the cover.
			if (allowContinuePlayOnNoWifi) {
				isNoWifiContinuePlay = true;
				NoWifiPrefs.setNoWifiNotice(true);
				startPlayback();
			} else {
				isOnDemandFirstPlay = true;
				if (ObjectUtils.isNotEmpty(orientationListener)) {
					if (isHeightVideoPlayer) {
						orientationListener.disable();
					} else {
						orientationListener.enable();
					}
				}
				replayLayout.setVisibility(View.GONE);
				timeShiftOffset = 0;
				gestureSeekTarget = 0;
				isPlayEnd = false;
				showCover();
			}
		} else if (R.id.main_layout == v.getId()) {
			// A tap on a tall live video toggles play, since that video shows no controller; any
			// other tap toggles the controller and closes the definition panel.
			if (isHeightVideoPlayer && isLive) {
				if (ObjectUtils.isNotEmpty(videoTouchListener)) {
					videoTouchListener.onVideoTouch();
				}
				togglePlay();
			} else {
				if (isControllerShow) {
					hideControls();
				} else {
					showControllerTimed();
				}
				if (definitionLayout.getVisibility() == VISIBLE) {
					definitionLayout.setVisibility(GONE);
				}
			}
		}
	}

	/**
	 * After the end, replay state is reset and showCover starts loading first. The play/pause
	 * check below still runs afterwards, on whatever state startPlayback left.
	 */
	public void togglePlay() {
		if (isPlayEnd) {
			seekPosition = 0;
			isOnDemandFirstPlay = true;
			if (ObjectUtils.isNotEmpty(orientationListener)) {
				if (isHeightVideoPlayer) {
					orientationListener.disable();
				} else {
					orientationListener.enable();
				}
			}
			replayLayout.setVisibility(View.GONE);
			timeShiftOffset = 0;
			gestureSeekTarget = 0;
			isPlayEnd = false;
			showCover();
		}
		if (videoView != null) {
			if (videoView.isPlaying()) {
				if (isNeedScreenSensor && ObjectUtils.isNotEmpty(orientationListener)) {
					orientationListener.disable();
				}
				videoView.pause();
				isPlayerPause = true;
				playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
				messageHandler.removeMessages(CONTROLLER_HIDE);
				// Unlike the pause button in onClick, this path shows the big play button over the
				// video.
				playVideoBtnLayout.setVisibility(View.VISIBLE);
			} else {
				if (!videoView.isPlaying()) {
					if (isNeedScreenSensor && ObjectUtils.isNotEmpty(orientationListener)) {
						if (isHeightVideoPlayer) {
							orientationListener.disable();
						} else {
							orientationListener.enable();
						}
					}
					resumePlayback();
					messageHandler.removeMessages(UPDATE_PROGRESS);
					messageHandler.sendEmptyMessage(UPDATE_PROGRESS);
					playPauseBtn.setImageResource(R.drawable.video_player_icon_video_pause);
					playVideoBtnLayout.setVisibility(View.GONE);

				}
			}
		}
	}

	/**
	 * Only resets the playing state and resume position, then notifies statusListener. The
	 * end-of-play UI comes from onPlaybackEnded, which this method does not call.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		isPlaying = false;
		seekPosition = 0;
		if (statusListener != null) {
			statusListener.onCompletion(mp);
		}
		Log.e("CustomVideo Tag", "onCompletion");
	}

	/**
	 * The layout follows the actual new orientation: landscape always gets the full-screen params.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullScreenLayout();
		} else {
			setPortraitLayout();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		isPlaying = false;
		// showSwitchResult(false) hides any definition notice, since a failed load ends the
		// switch.
		showSwitchResult(false);
		noWifiLayout.setVisibility(View.GONE);
		if (statusListener != null) {
			statusListener.onError(mp, what, extra);
		}
		Log.e("CustomVideo Tag", "onError");
		// The toast is suppressed while the user has paused.
		if (!isPlayerPause) {
			Toast.makeText(context, "播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		onPlaybackEnded();

		// Returning true reports the error as handled to the player.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		// Buffering start pauses the player explicitly. The loading spinner is shown only when
		// nothing else has stopped playback, and the timeout is armed only once per wait.
		if (whatInfo == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_START");
			videoView.pause();
			playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);

			if (!isPlayEnd && !isPlayerPause && !isActivityPaused) {
				loadingLayout.setVisibility(View.VISIBLE);
			} else {
				loadingLayout.setVisibility(View.GONE);
			}

			if (!bufferTimeoutScheduled) {
				startBufferTimeout();
			}
		} else if (whatInfo == MediaPlayer.MEDIA_INFO_BUFFERING_END) {

			Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_END");
			// Buffering end restarts the progress refresh and queues a controller hide.
			messageHandler.sendEmptyMessage(UPDATE_PROGRESS);
			messageHandler.sendEmptyMessage(CONTROLLER_HIDE);

			// 缓冲结束
			showSwitchResult(true);

			// The first matching case wins: ended state, then a user pause (resumed only after a
			// swipe seek), then a paused activity, and finally a resume only if the host activity
			// class is on top.
			if (isPlaybackEnded()) {
				onPlaybackEnded();
			} else if (isPlayerPause) {
				if (isUserSeek) {
					resumePlayback();
					isUserSeek = false;
				} else {
					pausePlayback();
				}
			} else if (isNeedScreenSensor && isActivityPaused) {
				pausePlayback();
			} else if (SystemUtils.isTopActivity(context, context.getClass())) {
				resumePlayback();
			}
			isUserSeek = false;
			loadingLayout.setVisibility(View.GONE);
		}
		if (statusListener != null) {
			statusListener.onInfo(mp, whatInfo, extra);
		}

		return true;
	}

	/**
	 * Computes the video box from the aspect ratio, applies it for the current orientation, then
	 * seeks, resumes or ends, and reports whether the video is tall.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		if (statusListener != null) {
			statusListener.onPrepared(mp);
		}
		Log.e("CustomVideo Tag", "onPrepared");

		if (!isPlayEnd && !isPlayerPause && !isActivityPaused) {
			requestAudioFocus();
		}

		isHeightVideoPlayer = false;
		float scale = defaultPlayerScale;
		// scale is height over width. Example: a 16:9 video reports about 1.778, so scale is
		// 0.5625, and a 1080-wide window gets a box 607 high.
		if (mp.getVideoAspectRatio() != 0 && !Float.isNaN(mp.getVideoAspectRatio())) {
			scale = 1 / mp.getVideoAspectRatio();
		}
		// 获取总宽
		if (!isSizeMeasured) {
			windowWidth = getWidth();
			windowHeight = getHeight();
			isSizeMeasured = true;
		}
		verticalParams = new RelativeLayout.LayoutParams(windowWidth, (int) (windowWidth * scale)); // 默认
		verticalParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// In landscape the box first fills the long side and then fits the short side. Example on
		// 1080x1920: 16:9 gives 1920x1080, while 4:3 would give a height of 1440 > 1080, so it
		// becomes 1440x1080.
		if (scale < 1) {
			int left = screenHeight;
			int top = (int) (left * scale);
			if (top > screenWidth) {
				// 处理过高的视频比例
				left = (int) (screenWidth / scale);
				top = screenWidth;
			}
			horizontalParams = new RelativeLayout.LayoutParams(left, top);
		} else if (scale == 1) {
			// 1:1
			horizontalParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
		} else if (scale > 1) {
			verticalParams.width = (int) (windowHeight / scale);
			verticalParams.height = windowHeight;
			isHeightVideoPlayer = true;
			if (isHeightVideoPlayer) {
				orientationListener.disable();
			}
			horizontalParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		horizontalParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// A tall video in its in-portrait full-screen mode uses the full-screen params even though
		// the device stays in portrait.
		if (getOriention() == Configuration.ORIENTATION_PORTRAIT) {
			if (isHeightVideoPlayer && isVideoFullScreenMode) {
				videoLayout.setLayoutParams(horizontalParams);
			} else {
				videoLayout.setLayoutParams(verticalParams);
			}
		} else if (getOriention() == Configuration.ORIENTATION_LANDSCAPE) {
			videoLayout.setLayoutParams(horizontalParams);
		}

		// A resume position at or past the end goes straight to the ended state, without starting
		// playback.
		if (playMode == TYPE_ON_DEMAND && mp.getDuration() <= seekPosition) {
			onPlaybackEnded();
		} else {
			// When a resume position is set, the player seeks to it; resumePlayback is not called
			// on this path.
			if (seekPosition > 0 && seekPosition < mp.getDuration()) {
				videoView.seekTo(seekPosition);
			} else if (!isPlayerPause) {
				resumePlayback();
			}

			if (playMode == TYPE_ON_DEMAND) {
				durationMs = videoView.getDuration();
			}

			if (!isPlayEnd && !isPlayerPause && !isHeightVideoPlayer) {
				showControllerTimed();
			}
		}

		if (ObjectUtils.isNotEmpty(fullScreenListener)) {
			fullScreenListener.onOrientationChanged(isHeightVideoPlayer);
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Logger.debug("AAA  +  onProgressChanged");
		if (isSeeking) {
			// 更新进度条、当前播放时间
			switch (playMode) {
				case TYPE_ON_DEMAND:
				case TYPE_TIMESHIFT_PREVIEW: {
					// Converts the 0..1000 scale back to ms. Example: progress 500 of a 600000 ms
					// video gives 300000, shown as 05:00.
					long position = (durationMs * progress) / 1000;
					currentTimeTxt.setText(formatTime(position));
					bottomSeekBar.setProgress(progress);
					break;
				}
				case TYPE_TIMESHIFT_ACTUAL: {
					// In actual time-shift the progress is seconds into the window, shown as a
					// clock time.
					currentTimeTxt.setText(DateUtils.formatTime(System.currentTimeMillis() - 7200000L + progress * 1000, "HH:mm"));
					bottomSeekBar.setProgress(progress);
					break;
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the progress refresh and any pending hide, so neither moves the bar or hides it
		// under the finger.
		isSeeking = true;
		messageHandler.removeMessages(UPDATE_PROGRESS);
		messageHandler.removeMessages(CONTROLLER_HIDE);

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		isSeeking = false;
		// Milliseconds for on-demand and preview. TIMESHIFT_ACTUAL uses the raw progress in
		// seconds instead.
		long mProgress = (durationMs * seekBar.getProgress()) / 1000;
		// 手指抬起后设置播放位置
		bottomSeekBar.setProgress(seekBar.getProgress());

		switch (playMode) {
			case TYPE_ON_DEMAND: {
				// A drag to 0 restarts the load from scratch instead of calling seekTo(0).
				if (mProgress == 0) {
					gestureSeekTarget = 0;
					timeShiftOffset = 0;
					seekPosition = 0;
					startPlayback();
				} else {
					videoView.seekTo(mProgress);
				}
				break;
			}
			case TYPE_TIMESHIFT_PREVIEW: {
				// The preview cannot seek within its stream, so the offset is stored and
				// startPlayback rebuilds the URL from it.
				gestureSeekTarget = mProgress;
				timeShiftOffset = gestureSeekTarget;
				startPlayback();
				break;
			}
			case TYPE_TIMESHIFT_ACTUAL: {
				timeShiftStartTime = seekBar.getProgress();
				startPlayback();
				break;
			}
		}
		// The seek-complete listener is set again after every drag.
		videoView.setOnSeekCompleteListener(new VitamioSeekCompleteListener(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//这句话的意思告诉父View我的单击事件我自己会处理的，不需要勿扰
		getParent().requestDisallowInterceptTouchEvent(true);
		Logger.debug("AAA  +  onTouch");
		// With the big play button showing on a normal video, returning false lets the normal
		// click handling run and skips the gestures.
		if (!isHeightVideoPlayer && playVideoBtnLayout.getVisibility() == VISIBLE) {
			return false;
		}
		// Locked mode skips gestures and clears the gesture mode, so ACTION_UP starts no seek.
		if (!isLock) {
			// When the detector takes the event (a scroll step or a double tap), nothing below
			// runs for it.
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			}
		} else {
			currentOperationMode = 0;
		}

		// 处理手势结束
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Every ACTION_UP ends the gesture; finishGestureSeek applies a seek only if the mode
			// is NOTIFY_SEARCH.
			case MotionEvent.ACTION_UP:
				finishGestureSeek();
				break;
		}

		// While a swipe seek is active, the touch is consumed, so lifting the finger does not also
		// toggle the controller.
		if (isUserSeek) {
			return true;
		}
		return false;
	}

	/**
	 * Cancels the buffer timer first, so that a BUFFER_TIMEOUT left over from the buffering wait
	 * is not posted after playback resumes. It requests audio focus on every resume and clears
	 * every pause flag and overlay.
	 */
	public void resumePlayback() {
		cancelBufferTimeout();
		if (videoView != null) {
			requestAudioFocus();
			videoView.start();
			isPlayerPause = false;
			isActivityPaused = false;
			isPlaying = true;
			isResuming = false;
			playPauseBtn.setImageResource(R.drawable.video_player_icon_video_pause);
			loadingLayout.setVisibility(GONE);
			videoThumbImg.setVisibility(GONE);
			noWifiLayout.setVisibility(GONE);
		}
	}

	/**
	 * Cancels the timer, shows the controller and clears its pending hide, so a paused controller
	 * stays visible.
	 */
	public void pausePlayback() {
		cancelBufferTimeout();
		if (videoView != null) {
			videoView.pause();
			isPlayerPause = true;
			playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
			messageHandler.removeMessages(UPDATE_PROGRESS);
			showControllerTimed();
			messageHandler.removeMessages(CONTROLLER_HIDE);
		}
	}

	public boolean isPlaybackEnded() {
		return isPlayEnd;
	}

	protected synchronized void startBufferTimeout() {
		// With no connection it shows the dialog and ends playback, then still re-arms the timer
		// below.
		if (!NetworkUtils.isConnected(context)) {
			showNoNetDialog();
			onPlaybackEnded();
		}
		// Cancelling first keeps one Timer at a time; the task fires once after bufferTimeoutTime.
		cancelBufferTimeout();
		if (mBufferTimeoutTask == null) {
			mBufferTimeoutTask = new ControlTimeoutTask();
			mBufferTimer = new Timer();
			mBufferTimer.schedule(mBufferTimeoutTask, bufferTimeoutTime);
			bufferTimeoutScheduled = true;
		}
	}

	protected synchronized void cancelBufferTimeout() {
		try {
			// Does nothing unless a task exists. Clearing bufferTimeoutScheduled lets the next
			// buffering start arm the timer again.
			if (mBufferTimeoutTask != null) {
				mBufferTimeoutTask.cancel();
				mBufferTimeoutTask = null;
				if (mBufferTimer != null) {
					mBufferTimer.cancel();
					mBufferTimer = null;
				}
				bufferTimeoutScheduled = false;
				messageHandler.removeMessages(BUFFER_TIMEOUT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves everything into the ended state: timer cancelled, rotation off, portrait requested,
	 * lock cleared, bars reset to 0, controller hidden, and the replay layout shown, or the big
	 * play button for tall videos. The player is stopped last.
	 */
	public void onPlaybackEnded() {
		cancelBufferTimeout();

		if (ObjectUtils.isNotEmpty(orientationListener)) {
			orientationListener.disable();
		}
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// When completionShowNormal is false, a tall video keeps its in-portrait full-screen mode
		// at the end.
		if (completionShowNormal && isHeightVideoPlayer && isVideoFullScreenMode) {
			isVideoFullScreenMode = false;
			setPortraitLayout();
			if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
				fullBtnClickListener.onFullBtnClick(null);
			}
		}
		if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
			fullScreenChangeListener.onFullScreenChanged(false);
		}
		isPlayEnd = true;
		isLock = false;
		lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
		playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
		currentTimeTxt.setText("00:00");
		controllerSeekBar.setProgress(0);
		bottomSeekBar.setProgress(0);
		hideControls();
		bottomSeekBar.setVisibility(View.GONE);

		if (isHeightVideoPlayer) {
			playVideoBtnLayout.setVisibility(View.VISIBLE);
		} else {
			replayLayout.setVisibility(View.VISIBLE);
		}

		loadingLayout.setVisibility(View.GONE);

		messageHandler.removeMessages(UPDATE_PROGRESS);
		messageHandler.removeMessages(CONTROLLER_HIDE);

		videoView.stopPlayback();
	}

	/**
	 * Stops the player without the ended UI and releases audio focus; switchDefinition uses it
	 * before reloading.
	 */
	public void stopPlayback() {
		cancelBufferTimeout();
		if (ObjectUtils.isNotEmpty(videoView)) {
			videoView.stopPlayback();
			playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
			messageHandler.removeMessages(UPDATE_PROGRESS);
			loadingLayout.setVisibility(View.GONE);
		}
		releaseAudioFocus();
	}

	public void releaseAudioFocus() {
		if (audioManager != null) {
			if (audioFocusListener != null) {
				audioManager.abandonAudioFocus(audioFocusListener);
			}
		}
	}

	public void requestAudioFocus() {
		// audioManager is set in initInputs during construction, so it is non-null for any call
		// after that.
		audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}


	/**
	 * False keeps a tall video full screen when playback ends.
	 */
	public void setCompletionShowNormal(boolean completionShowNormal) {
		this.completionShowNormal = completionShowNormal;
	}

	/**
	 * Resume position in ms, applied by the next onPrepared.
	 */
	public void setCurrentPostion(long currentPosition) {
		this.seekPosition = currentPosition;
	}

	public void setDlnaEnable(boolean dlnaEnable) {
		this.isNeedDlna = dlnaEnable;
	}


	public void setDurationTime(long duration) {
		// 更新播放视频总时间
		durationMs = duration;
		durationTxt.setText(formatTime(duration));
	}

	public void setOnBackToLiveListener(BackToLiveListener mBackToLiveListener) {
		backToLiveListener = mBackToLiveListener;
	}

	public void setOnDlnaBtnClickListener(DlnaClickListener dlnaClickListener) {
		this.dlnaClickListener = dlnaClickListener;
	}

	public void setOnFullBtnClickListener(FullBtnClickListener listener) {
		fullBtnClickListener = listener;
	}

	public void setOnFullScreenChangeListener(FullScreenChangeListener onFullScreenChange) {
		fullScreenChangeListener = onFullScreenChange;
	}

	public void setOnFullScreenListener(FullScreenListener listener) {
		fullScreenListener = listener;
	}

	public void setOnVideoTouchListener(VideoTouchListener listener) {
		videoTouchListener = listener;
	}


	public void setOrientationListener(AutoRotateListener listener) {
		orientationListener = listener;
	}

	public void setScrollView(View scrollView) {
		this.scrollView = scrollView;
	}

	public void setStatusListener(PlayerStatusListener listener) {
		statusListener = listener;
	}


	public interface BackToLiveListener {
		void onBackToLive();
	}


	public interface VideoTouchListener {
		void onVideoTouch();
	}


	public interface DlnaClickListener {
		void onDlnaClick(View button);
	}


	public interface FullBtnClickListener {
		void onFullBtnClick(View button);
	}

	public interface FullScreenChangeListener {
		void onFullScreenChanged(boolean isFullScreen);
	}

	public interface FullScreenListener {
		void onOrientationChanged(boolean isHeightVideoPlayer);
	}

	/**
	 * onPrepared calls this first; onError, onInfo and onCompletion call it after their own
	 * handling. The boolean results of onError and onInfo are ignored.
	 */
	public interface PlayerStatusListener {
		void onPrepared(MediaPlayer mp);
		boolean onError(MediaPlayer mp, int what, int extra);
		boolean onInfo(MediaPlayer mp, int whatInfo, int extra);
		void onCompletion(MediaPlayer mp);
	}

	/**
	 * Live, on-demand and time-shift each use their own LiveApi lookup; the two time-shift modes
	 * share one.
	 */
	private void loadUrlForMode(String url) {
		switch (playMode) {
			case TYPE_LIVE:
				loadLiveUrl(url);
				break;
			case TYPE_ON_DEMAND:
				loadVodUrl(url);
				break;
			case TYPE_TIMESHIFT_PREVIEW:
			case TYPE_TIMESHIFT_ACTUAL:
				loadTimeShiftUrl(url);
				break;
		}
	}

	/**
	 * Stops a playing source, then sets the new one. Local-path markers use setVideoPath, and
	 * time-shift modes build a URL first. The timer armed at the end posts BUFFER_TIMEOUT after
	 * ten seconds, unless resume, pause or the end cancels it.
	 */
	final void openVideo() {
		if (videoView.isPlaying()) {
			videoView.stopPlayback();
		}

		switch (playMode) {
			case TYPE_LIVE:
			case TYPE_ON_DEMAND:
				if (currentUrl.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
					videoView.setVideoPath(currentUrl);
				} else {
					videoView.setVideoURI(Uri.parse(currentUrl));
				}
				break;
			case TYPE_TIMESHIFT_PREVIEW:
			case TYPE_TIMESHIFT_ACTUAL:
				buildTimeShiftUrl();
				videoView.setVideoURI(Uri.parse(timeShiftUrl));
				break;
		}
		startBufferTimeout();
	}

	private void buildTimeShiftUrl() {
		switch (playMode) {
			case TYPE_TIMESHIFT_PREVIEW:
				// The preview start is the window base plus the swipe offset in ms, and the end is
				// fixed at timeShiftEnd. The parameters are appended with &, so currentUrl must
				// already carry a query string.
				timeShiftUrl = currentUrl + "&wsStreamTimeABS=" + DateUtils.formatTimestamp(timeShiftBase * 1000L + gestureSeekTarget) + "&wsStreamTimeABSEnd=" + DateUtils.formatTimestamp(timeShiftEnd * 1000L);
				break;
			case TYPE_TIMESHIFT_ACTUAL:
				// Actual time-shift sends only a start: now minus two hours plus the offset.
				// Example: 3600 seconds gives one hour ago.
				timeShiftUrl = currentUrl + "&wsStreamTimeABS=" + DateUtils.formatTimestamp(System.currentTimeMillis() - 7200000L + timeShiftStartTime * 1000L);
				break;
		}
		Log.e("CustomVideo Tag", timeShiftUrl);
	}

	/**
	 * Restores the portrait box once it exists, closes the definition panel and clears the lock.
	 * The controller is shown only before the end.
	 */
	public void setPortraitLayout() {
		if (verticalParams != null) {
			videoLayout.setLayoutParams(verticalParams);
		}
		if (definitionLayout.getVisibility() == VISIBLE) {
			definitionLayout.setVisibility(GONE);
		}
		if (isLock) {
			isLock = false;
		}
		lockBtn.setImageResource(R.drawable.video_player_icon_unlock);
		lockBtn.setVisibility(GONE);
		if (!isPlayEnd) {
			showControllerTimed();
		}
	}

	public void setFullScreenLayout() {
		if (horizontalParams != null) {
			videoLayout.setLayoutParams(horizontalParams);
		}

		// videoView fills videoLayout, so the box in horizontalParams alone sets the video size.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		videoView.setLayoutParams(params);
		videoView.getHolder().setFixedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
		videoView.getHolder().setSizeFromLayout();
		if (isPlayEnd) {
			return;
		}
		showControllerTimed();
	}

	final void showControllerTimed() {
		// A tall live video never shows the controller; taps toggle play instead.
		if (isHeightVideoPlayer && isLive) {
			return;
		}

		isControllerShow = true;
		switch (playMode) {
			case TYPE_LIVE:
				showLiveControls();
				break;
			case TYPE_ON_DEMAND:
			case TYPE_TIMESHIFT_PREVIEW:
				showVodControls();
				break;
			case TYPE_TIMESHIFT_ACTUAL:
				showTimeShiftControls();
				break;
		}
		// The controller auto-hides after 3000 ms only while playing; when paused it stays until
		// tapped.
		if (isPlaying()) {
			messageHandler.removeMessages(CONTROLLER_HIDE);
			messageHandler.sendEmptyMessageDelayed(CONTROLLER_HIDE, 3000);
		}
	}

	/**
	 * Offers the next lower definition that has a URL, skipping missing ones. Example: definition
	 * 0 with no hd but an sd URL sets fallbackDefinition to 2. At 3 there is nothing lower, so no
	 * hint appears.
	 */
	final void showDefinitionHint() {
		if (isHeightVideoPlayer && isLive) {
			return;
		}

		String tips = "";
		switch (definition) {
			case 0:
				if (!TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
					fallbackDefinition = 1;
					tips = "高清";
				} else if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					fallbackDefinition = 2;
					tips = "标清";
				} else if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					fallbackDefinition = 3;
					tips = "流畅";
				} else {
					tips = "";
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					fallbackDefinition = 2;
					tips = "标清";
				} else if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					fallbackDefinition = 3;
					tips = "流畅";
				} else {
					tips = "";
				}
				break;
			case 2:
				if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					fallbackDefinition = 3;
					tips = "流畅";
				} else {
					tips = "";
				}
				break;
			case 3:
				tips = "";
				break;
		}

		// The link is made clickable here; showSwitchingDefinition turns that off while a switch
		// runs.
		if (ObjectUtils.isNotEmpty(tips)) {
			definitionNoticeLayout.setVisibility(View.VISIBLE);
			definitionNoticeTxt.setClickable(true);
			definitionNoticeStartTxt.setText("网络不理想，点击切换至");
			definitionNoticeTxt.setText(tips);
			definitionNoticeEndTxt.setText("试一试");
		}
	}


	private void showLiveControls() {
		// A live stream titles the top bar and labels the bottom as live. Other content in this
		// mode shows its title at the bottom.
		if (isLive) {
			topTitleTxt.setText(videoTitle);
			bottomTitleTxt.setText("正在直播");
		} else {
			bottomTitleTxt.setText(videoTitle);
		}
		progressLayout.setVisibility(View.GONE);
		bottomTitleTxt.setVisibility(View.VISIBLE);
		bottomSeekBar.setVisibility(View.GONE);
		// Lock mode shows only the lock button and hides both bars.
		if (isLock) {
			lockBtn.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			dlnaBtn.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		} else {
			// 设置当前系统时间
			systemTimeTxt.setText(DateUtils.formatNow("HH:mm"));
			// 显示底部UI区域
			bottomLayout.setVisibility(View.VISIBLE);
			if (isNeedDlna) {
				dlnaBtn.setVisibility(View.VISIBLE);
			}
			// Portrait without full-screen mode hides the lock and the definition button.
			// Landscape or full screen shows everything, with the definition button shown only
			// while the first-show count is below 3.
			if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !isVideoFullScreenMode) {
				if (isLive) {
					topLayout.setVisibility(View.VISIBLE);
					backBtn.setVisibility(View.GONE);
					systemTimeTxt.setVisibility(View.GONE);
				} else {
					topLayout.setVisibility(View.GONE);
				}
				lockBtn.setVisibility(View.GONE);
				definitionBtnLayout.setVisibility(View.GONE);
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_out);
			} else {
				// 显示所有UI布局
				topLayout.setVisibility(View.VISIBLE);
				backBtn.setVisibility(View.VISIBLE);
				systemTimeTxt.setVisibility(View.VISIBLE);
				lockBtn.setVisibility(View.VISIBLE);
				if (definitionFirstShowCount < 3) {
					definitionBtnLayout.setVisibility(View.VISIBLE);
				}
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_in);
			}
		}
	}

	private void showTimeShiftControls() {
		// 设置标题
		topTitleTxt.setText(videoTitle);
		progressLayout.setVisibility(View.VISIBLE);
		bottomTitleTxt.setVisibility(View.GONE);
		if (isLock) {
			lockBtn.setVisibility(View.VISIBLE);
			bottomSeekBar.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			dlnaBtn.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		} else {
			// 设置时间
			systemTimeTxt.setText(DateUtils.formatNow("HH:mm"));
			bottomSeekBar.setVisibility(View.GONE);
			if (isNeedDlna) {
				dlnaBtn.setVisibility(View.VISIBLE);
			}
			bottomLayout.setVisibility(View.VISIBLE);
			if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !isVideoFullScreenMode) {
				topLayout.setVisibility(View.GONE);
				lockBtn.setVisibility(View.GONE);
				definitionBtnLayout.setVisibility(View.GONE);
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_out);
			} else {
				// 显示所有UI布局
				topLayout.setVisibility(View.VISIBLE);
				lockBtn.setVisibility(View.VISIBLE);
				if (definitionFirstShowCount < 3) {
					definitionBtnLayout.setVisibility(View.VISIBLE);
				}
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_in);
			}
		}
		// The end of the time-shift window is the present, so the duration slot shows the current
		// clock time.
		durationTxt.setText(DateUtils.formatNow("HH:mm"));
		messageHandler.sendEmptyMessage(UPDATE_PROGRESS);
	}

	private void showVodControls() {
		topTitleTxt.setText(videoTitle);
		progressLayout.setVisibility(View.VISIBLE);
		bottomTitleTxt.setVisibility(View.GONE);
		if (isLock) {
			lockBtn.setVisibility(View.VISIBLE);
			bottomSeekBar.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			dlnaBtn.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		} else {
			systemTimeTxt.setText(DateUtils.formatNow("HH:mm"));
			bottomSeekBar.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			if (isNeedDlna) {
				dlnaBtn.setVisibility(View.VISIBLE);
			}
			if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !isVideoFullScreenMode) {
				if (isLive) {
					topLayout.setVisibility(View.VISIBLE);
					backBtn.setVisibility(View.GONE);
					systemTimeTxt.setVisibility(View.GONE);
				} else {
					topLayout.setVisibility(View.GONE);
				}
				lockBtn.setVisibility(View.GONE);
				definitionBtnLayout.setVisibility(View.GONE);
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_out);
			} else {
				// 显示所有UI布局
				topLayout.setVisibility(View.VISIBLE);
				backBtn.setVisibility(View.VISIBLE);
				systemTimeTxt.setVisibility(View.VISIBLE);
				lockBtn.setVisibility(View.VISIBLE);
				if (definitionFirstShowCount < 3) {
					definitionBtnLayout.setVisibility(View.VISIBLE);
				}
				zoomBtn.setImageResource(R.drawable.video_player_icon_zoom_in);
			}
		}
		// Refreshes the duration text every time the controller shows. The progress refresh
		// restarts only while playing.
		setDurationTime(durationMs);
		if (videoView != null && videoView.isPlaying()) {
			messageHandler.removeMessages(UPDATE_PROGRESS);
			messageHandler.sendEmptyMessage(UPDATE_PROGRESS);
		}
	}

	/**
	 * Non-live modes keep the thin bottom bar visible while the controller is hidden; live hides
	 * it as well.
	 */
	final void hideControls() {
		isControllerShow = false;
		switch (playMode) {
			case TYPE_LIVE:
				bottomSeekBar.setVisibility(View.GONE);
				break;
			case TYPE_ON_DEMAND:
			case TYPE_TIMESHIFT_PREVIEW:
			case TYPE_TIMESHIFT_ACTUAL:
				bottomSeekBar.setVisibility(View.VISIBLE);
				break;
		}
		bottomLayout.setVisibility(View.GONE);
		dlnaBtn.setVisibility(View.GONE);
		topLayout.setVisibility(View.GONE);
		lockBtn.setVisibility(View.GONE);
	}

	String formatTime(long timeMs) {
		// Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, shown as 01:02:05. 65000 ms
		// has no hour part and gives 01:05.
		long totalSeconds = timeMs / 1000;
		long totalMinutes = totalSeconds / 60;
		long hours = totalMinutes / 60;
		long seconds = totalSeconds % 60;
		long minutes = totalMinutes % 60;
		if (hours <= 0) {
			return String.format("%02d:%02d", minutes, seconds);
		}
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	/**
	 * 处理手势模式
	 *
	 * @param delta 手势移动差值比例
	 */
	private void seekByGesture(float delta) {
		// Set first and cleared on the early exits, so that nothing playing, or a live stream,
		// produces no seek.
		isUserSeek = true;
		if (!isPlaying() && !isPlayerPause && !isChangeDefinition) {
			isUserSeek = false;
			return;
		}
		if (playMode == TYPE_LIVE) {
			isUserSeek = false;
			return;
		}
		operationOverlay.setVisibility(View.VISIBLE);
		operationLayout.setVisibility(View.VISIBLE);
		noticeProgress.setVisibility(View.GONE);

		long mDuration = durationMs;
		String mDurationTime = formatTime(mDuration);
		long mCurrentPosition;
		if (playMode == TYPE_ON_DEMAND) {
			mCurrentPosition = videoView.getCurrentPosition();
		} else if (playMode == TYPE_TIMESHIFT_PREVIEW) {
			// The preview position comes from the bar, because the player position restarts at
			// each timeShiftOffset.
			mCurrentPosition = (durationMs * controllerSeekBar.getProgress()) / 1000;
		} else if (playMode == TYPE_TIMESHIFT_ACTUAL) {
			// Actual time-shift reads the bar directly as seconds into the window.
			mCurrentPosition = controllerSeekBar.getProgress();
		} else {
			mCurrentPosition = 0;
		}

		if (playMode == TYPE_TIMESHIFT_ACTUAL) {
			// A positive distanceX means the finger moved left, which rewinds. Each scroll event
			// moves the target by 60 seconds here and by 2 seconds in the other modes. Steps
			// accumulate from the onDown reset.
			if (delta > 0) {
				operationBgImg.setImageResource(R.drawable.video_player_icon_reteat);
				operationNameTxt.setText("快退");
				offestSecondSetp -= 60;
			} else if (delta < 0) {
				operationBgImg.setImageResource(R.drawable.video_player_icon_go);
				operationNameTxt.setText("快进");
				offestSecondSetp += 60;
			}
			gestureSeekTarget = mCurrentPosition + offestSecondSetp;
			// Clamped to the window: 7200 is the present moment and 0 is two hours ago.
			if (gestureSeekTarget >= 7200L) {
				// 不得大于直播时移总时长
				gestureSeekTarget = 7200L;
			} else if (gestureSeekTarget <= 0) {
				gestureSeekTarget = 0;
			}
			operationCurrentTime.setText(DateUtils.formatTime(System.currentTimeMillis() - 7200000L + gestureSeekTarget * 1000L, "HH:mm"));
			operationTotalTime.setText(DateUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
		} else {
			if (delta > 0) {
				operationBgImg.setImageResource(R.drawable.video_player_icon_reteat);
				operationNameTxt.setText("快退");
				offestSecondSetp -= 2;
			} else if (delta < 0) {
				operationBgImg.setImageResource(R.drawable.video_player_icon_go);
				operationNameTxt.setText("快进");
				offestSecondSetp += 2;
			}
			// Example: 5 rightward steps give offestSecondSetp = 10, so the target is the current
			// position + 10000 ms, clamped to 0..duration.
			gestureSeekTarget = mCurrentPosition + (offestSecondSetp * 1000);
			if (gestureSeekTarget >= mDuration) {
				gestureSeekTarget = mDuration;
			} else if (gestureSeekTarget <= 0) {
				gestureSeekTarget = 0;
			}
			String mGestureSeekTarget = formatTime(gestureSeekTarget);
			// 重设当前播放位置时间
			operationCurrentTime.setText(mGestureSeekTarget);
			operationTotalTime.setText(mDurationTime);
		}
	}

	/**
	 * 亮度
	 *
	 * @param delta
	 */
	private void adjustBrightness(float delta) {
		// The first step of a gesture reads the window brightness. The default value of -1 (no
		// override) falls to 0.5 as the baseline.
		if (mScreenBrightness < 0) {
			mScreenBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
			if (mScreenBrightness <= 0) {
				mScreenBrightness = 0.5f;
			}
			if (mScreenBrightness < 0.01f) {
				mScreenBrightness = 0.01f;
			}
			operationBgImg.setImageResource(R.drawable.video_player_icon_luminance);
			operationNameTxt.setText("亮度");
			operationOverlay.setVisibility(View.VISIBLE);
			noticeProgress.setVisibility(View.VISIBLE);
			operationLayout.setVisibility(View.GONE);
		}
		WindowManager.LayoutParams localLayoutParams = ((Activity) context).getWindow().getAttributes();
		// delta is the total drag since touch-down, added to the baseline, not to the last value.
		// Example: baseline 0.5, dragging up a quarter of the screen height gives 0.75.
		localLayoutParams.screenBrightness = mScreenBrightness + delta;
		// 确保亮度值在 0.01f ~ 1f 范围内
		if (localLayoutParams.screenBrightness > 1.0f) {
			localLayoutParams.screenBrightness = 1.0f;
		} else if (localLayoutParams.screenBrightness < 0.01f) {
			localLayoutParams.screenBrightness = 0.01f;
		}
		((Activity) context).getWindow().setAttributes(localLayoutParams);
		// The bar width is the full track width times brightness; 0.75 fills three quarters.
		brightnessLayoutParams.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * localLayoutParams.screenBrightness);
		operationPercentImg.setLayoutParams(brightnessLayoutParams);
	}

	/**
	 * 声音
	 *
	 * @param delta
	 */
	private void adjustVolume(float delta) {
		// The first step of a gesture records the stream volume as the baseline and shows the
		// volume overlay.
		if (mAudioVolume == -1) {
			mAudioVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mAudioVolume < 0) {
				mAudioVolume = 0;
			}

			operationBgImg.setImageResource(R.drawable.video_player_icon_volume);
			operationNameTxt.setText("声音");
			operationOverlay.setVisibility(View.VISIBLE);
			noticeProgress.setVisibility(View.VISIBLE);
			operationLayout.setVisibility(View.GONE);
		}

		// delta为负值时为音量减小
		int result = (int) (delta * mAudioMaxVolume) + mAudioVolume;

		// Example: max 15, baseline 7, delta 0.2 gives (int)(3.0) + 7 = 10; the result is clamped
		// to 0..max.
		if (result > mAudioMaxVolume) {
			result = mAudioMaxVolume;
		} else if (result < 0) {
			result = 0;
		}

		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, result, 0);
		// The bar width is the full track width times result/max; integer division happens after
		// the multiply, so small volumes still get a width.
		volumeLayoutParams.width = findViewById(R.id.operation_full).getLayoutParams().width * result / mAudioMaxVolume;
		operationPercentImg.setLayoutParams(volumeLayoutParams);
	}

	/**
	 * Each gesture starts at onDown with a cleared mode and step count; onScroll then picks one
	 * mode and keeps it until the finger lifts.
	 */
	private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			scrollCount = 0;
			currentOperationMode = 0;
			offestSecondSetp = 0;
			return super.onDown(e);
		}

		/**
		 * 滑动变换
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			playVideoBtnLayout.setVisibility(View.GONE);
			// These are the gesture's start point, so the deltas computed below are totals since
			// touch-down.
			float mOldX = e1.getX(), mOldY = e1.getRawY(); // 滑动动作出现时手指所在的位置坐标
			int y = (int) e2.getRawY(); // 移动时手指所在的位置坐标
			Log.e("CustomVideo Tag", "" + y);
			Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// The first event picks the mode. A vertical drag starting in the right 3/5..1 of the
			// width sets volume, one in the left 2/5 sets brightness, and any horizontal drag sets
			// seek. Example on a 1080-wide display: right of 648 or left of 432. A vertical drag
			// in the middle sets no mode.
			if (scrollCount == 0) {
				if (mOldX > windowWidth * 3.0 / 5 && Math.abs(distanceY) > Math.abs(distanceX)) {
					// 右侧上下滑动调节声音
					currentOperationMode = NOTIFY_VOLUME;
				} else if (mOldX < windowWidth * 2.0 / 5 && Math.abs(distanceY) > Math.abs(distanceX)) {
					// 左侧上下滑动调节亮度
					currentOperationMode = NOTIFY_BRIGHTNESS;
				} else if (Math.abs(distanceX) > Math.abs(distanceY)
						&& Math.abs(distanceX) > Math.abs(distanceY)) {
					currentOperationMode = NOTIFY_SEARCH;
				}
			} else {
				if (currentOperationMode == NOTIFY_VOLUME) {
					// 右侧上下滑动调节声音
					adjustVolume((mOldY - y) / windowHeight);
				} else if (currentOperationMode == NOTIFY_BRIGHTNESS) {
					// 左侧上下滑动调节亮度
					adjustBrightness((mOldY - y) / windowHeight);
				} else if (currentOperationMode == NOTIFY_SEARCH) {
					// Only the sign of distanceX matters; seekByGesture moves a fixed step per
					// event.
					seekByGesture(distanceX);
				}
			}
			scrollCount++;
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Reporting the double tap as handled makes onTouch return early for that event.
			return true;
		}
	}

	private void finishGestureSeek() {
		// Resets both baselines, so the next gesture reads fresh volume and brightness values.
		mAudioVolume = -1;
		mScreenBrightness = -1.0f;
		messageHandler.sendEmptyMessage(GESTURE_END);
		if (currentOperationMode == NOTIFY_SEARCH) {
			switch (playMode) {
				case TYPE_LIVE:
					break;
				case TYPE_ON_DEMAND:
					// On-demand seeks in place. Preview and actual time-shift store the target and
					// reload, since their URLs carry the start time.
					videoView.seekTo((int) gestureSeekTarget);
					break;
				case TYPE_TIMESHIFT_PREVIEW:
					timeShiftOffset = gestureSeekTarget;
					startPlayback();
					break;
				case TYPE_TIMESHIFT_ACTUAL:
					timeShiftStartTime = gestureSeekTarget;
					startPlayback();
					break;
			}
		}
	}

	public void showNoNetDialog() {
		// The dialog is built once and shown again later if it is hidden.
		if (noNetDialog == null) {
			NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
			builder.setMessage(context.getResources().getString(R.string.video_player_no_net_dialog_message));
			builder.setPositiveButton("设置", new VitamioExitDialogListener(this));
			builder.setNegativeButton("取消", getResources().getColorStateList(R.color.video_player_color_979797), new VitamioDialogDismissListener(this));
			noNetDialog = builder.create(true);
			noNetDialog.show();
		} else if (!noNetDialog.isShowing()) {
			noNetDialog.show();
		}
	}

	private void startPlayback() {
		// On a metered connection without a prior continue choice, every_time always stops at the
		// notice. one_time stops only until NoWifiPrefs records that the notice was accepted.
		// Otherwise a toast notes the data use and loading goes on.
		if (NetworkUtils.isConnected(context) && !NetworkUtils.isWifi(context)
				&& !NetworkUtils.isEthernet(context) && !isNoWifiContinuePlay) {
			if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
				noWifiLayout.setVisibility(View.VISIBLE);
				noWifiNoticeTxt.setText("当前未连接WIFI，是否继续播放");
				continuePlayBtnTxt.setText("继续播放");
				allowContinuePlayOnNoWifi = true;
				return;
			}
			if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())
					&& !NoWifiPrefs.isNoWifiNotice()) {
				noWifiLayout.setVisibility(View.VISIBLE);
				noWifiNoticeTxt.setText("当前未连接WIFI，是否继续播放");
				continuePlayBtnTxt.setText("继续播放");
				allowContinuePlayOnNoWifi = true;
				return;
			}
			ToastUtils.show(context.getApplicationContext(), "正在使用流量播放视频");
		} else if (!NetworkUtils.isConnected(context)) {
			// With no connection at all, the notice turns into a retry button and the no-network
			// dialog shows.
			noWifiLayout.setVisibility(View.VISIBLE);
			noWifiNoticeTxt.setText("网络异常，视频加载失败");
			continuePlayBtnTxt.setText("点击重试");
			allowContinuePlayOnNoWifi = false;
			showNoNetDialog();
			return;
		}
		if (isPlaybackEnded()) {
			return;
		}
		// Picks currentUrl for the definition before loading, and may lower or raise definition to
		// whatever URL exists.
		loadDefinitionData();
		// && binds before ||, so a definition switch always shows the loading layout, whatever the
		// pause flags say.
		if (!isPlayEnd && !isPlayerPause && !isActivityPaused || isChangeDefinition) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.GONE);
		}
		// 时移到最新位置时回到直播
		if (timeShiftStartTime == 7200L && ObjectUtils.isNotEmpty(backToLiveListener)) {
			timeShiftStartTime = 0L;
			backToLiveListener.onBackToLive();
		}
		playVideoBtnLayout.setVisibility(View.GONE);
		// playMode decides which URL lookup follows.
		loadUrlForMode(currentUrl);
	}

	/**
	 * Each level takes its own URL if present, otherwise the next one in a fixed order, and
	 * updates definition to match. Example: 1 with no hd but an sd URL picks sd and sets
	 * definition to 2. If no URL exists, currentUrl is left unchanged.
	 */
	private void loadDefinitionData() {
		switch (definition) {
			case 0:
				if (!TextUtils.isEmpty(videoFullMessage.getUdUrl())) {
					currentUrl = videoFullMessage.getUdUrl();
				} else if (!TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
					currentUrl = videoFullMessage.getHdUrl();
					definition = 1;
				} else if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					currentUrl = videoFullMessage.getSdUrl();
					definition = 2;
				} else if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					currentUrl = videoFullMessage.getLdUrl();
					definition = 3;
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
					currentUrl = videoFullMessage.getHdUrl();
				} else if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					currentUrl = videoFullMessage.getSdUrl();
					definition = 2;
				} else if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					currentUrl = videoFullMessage.getLdUrl();
					definition = 3;
				} else if (!TextUtils.isEmpty(videoFullMessage.getUdUrl())) {
					currentUrl = videoFullMessage.getUdUrl();
					definition = 0;
				}
				break;
			case 2:
				if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					currentUrl = videoFullMessage.getSdUrl();
				} else if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					currentUrl = videoFullMessage.getLdUrl();
					definition = 3;
				} else if (!TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
					currentUrl = videoFullMessage.getHdUrl();
					definition = 1;
				} else if (!TextUtils.isEmpty(videoFullMessage.getUdUrl())) {
					currentUrl = videoFullMessage.getUdUrl();
					definition = 0;
				}
				break;
			case 3:
				if (!TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
					currentUrl = videoFullMessage.getLdUrl();
				} else if (!TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
					currentUrl = videoFullMessage.getHdUrl();
					definition = 1;
				} else if (!TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
					currentUrl = videoFullMessage.getSdUrl();
					definition = 2;
				} else if (!TextUtils.isEmpty(videoFullMessage.getUdUrl())) {
					currentUrl = videoFullMessage.getUdUrl();
					definition = 0;
				}
				break;
			default:
				break;
		}
		showDefinitionButtons();
	}

	private void switchDefinition() {
		if (playMode != TYPE_LIVE) {
			// Live streams have no position to keep; other modes resume from here after the
			// reload.
			seekPosition = videoView.getCurrentPosition();
		}
		// The choice is saved before the stop, so it persists even if the reload fails.
		VideoDefinitionPrefs.saveDefinition(definition);
		isChangeDefinition = true;
		this.stopPlayback();

		isOnDemandFirstPlay = true;
		isPlayerPause = false;
		// showCover reloads because isOnDemandFirstPlay is set. The thumbnail it shows is hidden
		// again just below, so the old frame stays instead of the cover.
		showCover();

		definitionLayout.setVisibility(View.GONE);
		videoThumbImg.setVisibility(View.GONE);
		showControllerTimed();
		showSwitchingDefinition();
	}

	private void showDefinitionButtons() {
		// Shows a button for each definition that has a URL, then highlights the current one in
		// red.
		if (TextUtils.isEmpty(videoFullMessage.getUdUrl())) {
			udBtnTxt.setVisibility(View.GONE);
		} else {
			udBtnTxt.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(videoFullMessage.getHdUrl())) {
			hdBtnTxt.setVisibility(View.GONE);
		} else {
			hdBtnTxt.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(videoFullMessage.getSdUrl())) {
			sdBtnTxt.setVisibility(View.GONE);
		} else {
			sdBtnTxt.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(videoFullMessage.getLdUrl())) {
			ldBtnTxt.setVisibility(View.GONE);
		} else {
			ldBtnTxt.setVisibility(View.VISIBLE);
		}

		switch (definition) {
			case 0:
				definitionTxt.setText("超清");
				udBtnTxt.setTextColor(Color.parseColor("#EF2F2A"));
				hdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				sdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				ldBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 1:
				definitionTxt.setText("高清");
				udBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				hdBtnTxt.setTextColor(Color.parseColor("#EF2F2A"));
				sdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				ldBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 2:
				definitionTxt.setText("标清");
				udBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				hdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				sdBtnTxt.setTextColor(Color.parseColor("#EF2F2A"));
				ldBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 3:
				definitionTxt.setText("流畅");
				udBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				hdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				sdBtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
				ldBtnTxt.setTextColor(Color.parseColor("#EF2F2A"));
				break;
		}

	}

	private void showSwitchingDefinition() {
		definitionNoticeLayout.setVisibility(View.VISIBLE);
		// The link is not clickable while the switch runs, so the hint cannot start a second
		// switch.
		definitionNoticeTxt.setClickable(false);
		String mDefinitionQuality = "";
		switch (definition) {
			case 0:
				mDefinitionQuality = "超清";
				break;
			case 1:
				mDefinitionQuality = "高清";
				break;
			case 2:
				mDefinitionQuality = "标清";
				break;
			case 3:
				mDefinitionQuality = "流畅";
				break;
		}

		definitionNoticeStartTxt.setText("");
		definitionNoticeTxt.setText(mDefinitionQuality);
		definitionNoticeEndTxt.setText("正在切换，请稍等...");
	}

	private void showSwitchResult(boolean isChangeSuccess) {
		// Success text appears only while a switch is pending. Every other call, including a
		// BUFFERING_END with no switch, clears and hides the notice, along with any "network not
		// ideal" hint.
		if (isChangeSuccess && isChangeDefinition) {
			isChangeDefinition = false;
			String mDefinitionQuality = "";
			switch (definition) {
				case 0:
					mDefinitionQuality = "超清";
					break;
				case 1:
					mDefinitionQuality = "高清";
					break;
				case 2:
					mDefinitionQuality = "标清";
					break;
				case 3:
					mDefinitionQuality = "流畅";
					break;
			}

			definitionNoticeStartTxt.setText("");
			definitionNoticeTxt.setText(mDefinitionQuality);
			definitionNoticeEndTxt.setText("切换成功");
			// 3秒后隐藏通知
			definitionNoticeLayout.postDelayed(new VitamioClearTextRunnable(this), 3000);
			return;
		}

		definitionNoticeTxt.setText("");
		definitionNoticeEndTxt.setText("");
		definitionNoticeLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs on the Timer's background thread, so view work has to go through messageHandler as
	 * BUFFER_TIMEOUT.
	 */
	public class ControlTimeoutTask extends TimerTask {
		@Override
		public void run() {
			cancelBufferTimeout();
			messageHandler.removeMessages(BUFFER_TIMEOUT);
			messageHandler.sendEmptyMessage(BUFFER_TIMEOUT);
		}
	}

	private void bindOperationViews() {
		// 滑动、声音布局
		operationOverlay = rootView.findViewById(R.id.operation_volume_brightness);
		operationNameTxt = (TextView) rootView.findViewById(R.id.operation_name);
		operationBgImg = (ImageView) rootView.findViewById(R.id.operation_bg);
		noticeProgress = rootView.findViewById(R.id.notice_progress);
		operationPercentImg = (ImageView) rootView.findViewById(R.id.operation_percent);

		// Both fields take the same LayoutParams object, so volume and brightness share one width
		// value.
		volumeLayoutParams = operationPercentImg.getLayoutParams();
		brightnessLayoutParams = operationPercentImg.getLayoutParams();
		// 播放进度时间布局
		operationLayout = rootView.findViewById(R.id.operation_layout);
		operationCurrentTime = (TextView) rootView.findViewById(R.id.operation_current_time);
		operationTotalTime = (TextView) rootView.findViewById(R.id.operation_total_time);

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The screen size is read before bindViews, and onPrepared later relies on it.
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context);

		// Order matters: configurePlayer needs the videoView from bindViews, and initInputs sets
		// the audioManager used by audio focus and volume.
		bindViews();
		configurePlayer();
		initInputs();
	}

	private void initInputs() {
		gestureDetector = new GestureDetector(context, new PlayerGestureListener());
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The volume gesture scales against this maximum.
		mAudioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * The speed monitor runs while the view is attached; a stopped monitor cannot start again, so
	 * each attach starts a new one.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		sensorHelper = new TrafficSpeedMonitor(context, new VitamioMessageHandler(this));
		sensorHelper.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the monitor that the matching attach started.
		sensorHelper.stop();
	}

	private void bindDefinitionViews() {
		definitionBtnLayout = (LinearLayout) rootView.findViewById(R.id.definition_btn_layout);
		definitionTxt = (TextView) rootView.findViewById(R.id.definition_txt);
		definitionLayout = (LinearLayout) rootView.findViewById(R.id.definition_layout);
		udBtnTxt = (TextView) rootView.findViewById(R.id.ud_btn_txt);
		hdBtnTxt = (TextView) rootView.findViewById(R.id.hd_btn_txt);
		sdBtnTxt = (TextView) rootView.findViewById(R.id.sd_btn_txt);
		ldBtnTxt = (TextView) rootView.findViewById(R.id.ld_btn_txt);
		definitionNoticeLayout = (RelativeLayout) rootView.findViewById(R.id.definition_notice_layout);
		definitionNoticeTxt = (TextView) rootView.findViewById(R.id.definition_notice_txt);
		definitionNoticeStartTxt = (TextView) rootView.findViewById(R.id.definition_notice_start_txt);
		definitionNoticeEndTxt = (TextView) rootView.findViewById(R.id.definition_notice_end_txt);
		closeNoticeBtnImg = (ImageView) rootView.findViewById(R.id.close_notice_btn_img);

		// Every definition control routes through onClick, which tells them apart by view id.
		definitionBtnLayout.setOnClickListener(this);
		udBtnTxt.setOnClickListener(this);
		hdBtnTxt.setOnClickListener(this);
		sdBtnTxt.setOnClickListener(this);
		ldBtnTxt.setOnClickListener(this);
		definitionNoticeTxt.setOnClickListener(this);
		closeNoticeBtnImg.setOnClickListener(this);
	}
}
