/*
 * Wraps a VideoView in an inflated overlay and plays four content types: live (0), on-demand (1),
 * a recorded window between startTime and endTime (2), and a time shift over the last 7200 seconds
 * (3). setVideoInfo picks a definition tier and calls showThumbnailAndPrepare. Its startPlayback
 * checks the network, picks currentUrl with fallback across the four tier addresses, and passes it
 * to playByType. setVideoSource starts a 10-second watchdog, and the MediaPlayer callbacks size
 * the layout, seek, and move between playing, paused, buffering and finished. Flags such as
 * paused, finished, switchingDefinition and screenLocked are shared by these callbacks, onClick
 * and the gesture code.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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
import android.widget.VideoView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TrafficSpeedMonitor;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.videoplayer.R;
import com.jalrirex.app.videoplayer.util.DateUtils;
import com.jalrirex.app.videoplayer.util.ProcessUtils;
import com.jalrirex.app.videoplayer.util.ScreenUtils;
import com.jalrirex.app.videoplayer.prefs.VideoDefinitionPrefs;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The view registers itself as the VideoView's prepared, error, completion and info listener, and
 * as the click, touch and seek-bar listener for its own children. onClick therefore tells sources
 * apart by view id, and one instance holds all playback and overlay state.
 */
public class CustomVideoView extends FrameLayout
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Message codes posted to videoHandler. STATUS_HIDE is posted 3000 ms after showController
     * while playing. STATUS_RESTART_MEDIA_PLAYER comes from the watchdog task, and
     * STATUS_UPDATE_OPERATION is posted when a swipe gesture ends.
     */
    private static final int STATUS = 990;
    private static final int STATUS_HIDE = 991;
    private static final int STATUS_UPDATE_OPERATION = 992;
    /**
     * Length of the time-shift window in seconds. For type 3 both seek bars get this as their max,
     * so one progress unit is one second. Progress 0 is now minus 7200 s and 7200 is now; for
     * example, progress 3600 means one hour ago.
     */
    private final int timeShiftWindowSeconds = 7200;
    /**
     * One-shot delay for the watchdog scheduled by startProgressTimer. If nothing cancels it
     * within 10 000 ms, the task posts STATUS_RESTART_MEDIA_PLAYER.
     */
    private final int progressTimerDelayMs = 10000;
    private static final int STATUS_RESTART_MEDIA_PLAYER = 993;
    /**
     * Resume point in milliseconds, used by onPrepared for seekTo. Completion, replay and
     * setVideoInfo overwrite it, and switchDefinition refreshes it from the player for non-live
     * types.
     */
    private long currentPosition;
    private RelativeLayout mainLayout;
    private RelativeLayout videoContainer;
    private RelativeLayout topControllerLayout;
    private ImageView backButtonImage;
    private TextView topTitleText;
    private TextView systemTimeText;
    private RelativeLayout bottomControllerLayout;
    private ImageView zoomButtonImage;
    ImageView playPauseButtonImage;
    private RelativeLayout progressLayout;
    private SeekBar bottomSeekBar;
    private SeekBar controllerSeekBar;
    private TextView currentTimeText;
    private TextView bottomTitleText;
    private TextView durationText;
    private ImageView lockButton;
    private ImageView dlnaButton;
    LinearLayout loadingLayout;
    TextView networkSpeedText;
    LinearLayout replayLayout;
    private LinearLayout replayButton;
    private RelativeLayout playVideoButtonLayout;
    private ImageView playVideoButtonImage;
    private LinearLayout noWifiLayout;
    private TextView continuePlayText;
    private TextView noWifiNoticeText;
    private FullScreenListener fullScreenListener;
    /* true: 未连接WIFI提示；false: 网络异常重试 */
    private boolean noWifiPrompt = true;
    public FullButtonClickListener fullButtonClickListener;
    private VideoTouchListener videoTouchListener;
    /**
     * Swipe modes. The first onScroll after onDown chooses one, and finishGesture acts only on
     * GESTURE_SEEK.
     */
    private static final int GESTURE_NULL = 0;
    private static final int GESTURE_VOLUME = 1;
    private static final int GESTURE_BRIGHTNESS = 2;
    private static final int GESTURE_SEEK = 3;
    /**
     * Total length in milliseconds for types 1 and 2. It is the divisor that maps positions to the
     * seek bars' 0–1000 scale, so a value of 0 makes setProgress return early.
     */
    private long videoDuration;
    /**
     * Seconds from the start of the 7200-second window for type 3. It is the seek-bar progress and
     * the offset added to "now minus 7200 s" when building the stream address.
     */
    private long timeShiftStartTime;
    private int maxVolume = 0;
    /**
     * Baselines for a swipe. -1 means the current gesture has not yet read the system volume or
     * window brightness; finishGesture puts them back to -1.
     */
    private int startVolume = -1;
    private float startBrightness = -1.0F;
    /**
     * Seek steps summed over one horizontal swipe: ±2 per scroll event for types 1 and 2, ±60 for
     * type 3. onDown resets it.
     */
    private int seekOffsetSeconds = 0;
    /**
     * Count of scroll events since onDown. Zero means the gesture mode is still to be chosen.
     */
    private int gestureCount = 0;
    private int gestureMode = GESTURE_NULL;
    /**
     * seekTargetMs is the position a seek gesture or seek bar asks for. For type 2, seekBaseMs is
     * the offset the current stream starts from; it is added to the player's own position for the
     * time text and progress.
     */
    private long seekTargetMs = 0;
    private long seekBaseMs = 0;
    /**
     * Programme start in seconds; buildTimeShiftUrl multiplies it by 1000, as it does endTime.
     */
    private long startTime;
    private boolean controllerVisible = false;
    private boolean screenLocked = false;
    private boolean finished = false;
    private boolean userSeeking = false;
    private boolean autoPlay = true;
    private boolean wifiPromptSkipped = false;
    /**
     * Set through setLiveMode. Gates whether pause and resume toggle orientationListener, and
     * whether the big play button appears when autoPlay is off.
     */
    private boolean orientationSensing = false;
    /**
     * True from switchDefinition until showSwitchResult(true). While set, startPlayback keeps the
     * loading layout visible and the play/pause button stays active.
     */
    boolean switchingDefinition = false;
    boolean suspended = false;
    private boolean liveMode = false;
    private AutoRotateListener orientationListener;
    boolean paused = false;
    private long endTime;
    /**
     * Container layouts for the inline and full-screen states. onPrepared computes them from the
     * video's aspect ratio, and they stay null until the first prepare.
     */
    private RelativeLayout.LayoutParams portraitParams = null;
    private RelativeLayout.LayoutParams landscapeParams = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * The view's own size is captured on the first prepare only. Later prepares then size from the
     * original inline box, not from a container already resized for an earlier video.
     */
    private boolean sizeCaptured = false;
    private int initialWidth = 0;
    private int initialHeight = 0;
    private StatusListener statusListener;
    private FullScreenChangeListener fullScreenChangeListener;
    private TrafficSpeedMonitor networkMonitor;
    private int videoType;
    VideoView videoView;
    ProgressTimerTask progressTimerTask;
    private Timer progressTimer;
    public Handler videoHandler = new VideoPlayerHandler(this);
    /* 为空的清晰度地址个数 */
    private int definitionClickCount = 0;
    /**
     * Tier offered by showDefinitionNotice. Tapping the notice text copies it into videoDefinition
     * and switches.
     */
    private int definitionPendingChoice;
    private View tabsScrollView;
    private String videoTitle;
    private boolean playing = false;
    private boolean showNormalOnComplete = true;
    private AudioManager audioManager;
    /* 是否是竖屏视频 */
    private boolean portrait = false;
    private float aspect_ratio = 0.75F;
    /**
     * Set while a horizontal seek swipe applies. onTouch consumes events while it is true, and
     * onSeekComplete and buffering end clear it. In onInfo, when buffering ends while paused, it
     * decides between resuming and pausing.
     */
    private boolean bufferingSwitch = false;
    /**
     * Set by onScroll when it handles a move. onTouch consumes the event and clears it, so it
     * covers one touch event at a time.
     */
    private boolean gestureHandled = false;
    private VideoInforBean videoInfo;
    String currentUrl;
    private OnDlnaBtnClickListener dlnaClickListener;
    private String thumbUrl;
    /**
     * Selected tier: 0, 1, 2 and 3 match the Ud, Hd, Sd and Ld address getters on the video info.
     * startPlayback may lower or raise it when the chosen tier's address is empty.
     */
    int videoDefinition;
    private ImageView thumbImage;
    private TextView udButtonText;
    private String timeShiftUrl;
    private TextView hdButtonText;
    private TextView sdButtonText;
    private TextView ldButtonText;
    private BackToLiveListener backToLiveListener;
    public AudioManager.OnAudioFocusChangeListener afListener = new AudioFocusListener(this);
    /**
     * Mirrors whether the watchdog is scheduled. onInfo reads it so that repeated buffering starts
     * do not reschedule the timer.
     */
    private boolean timerRunning = false;
    private LinearLayout definitionButtonLayout;
    private TextView definitionText;
    private LinearLayout definitionLayout;
    RelativeLayout definitionNoticeLayout;
    TextView definitionNoticeText;
    private TextView definitionNoticeStartText;
    TextView definitionNoticeEndText;
    private ImageView closeNoticeImage;
    View operationWrapper;
    /**
     * Set by setOrientationAllowed. While true, the loading layout stays hidden on buffering, and
     * the end of buffering pauses playback when orientationSensing is also set.
     */
    private boolean orientationDisabled = false;
    private boolean dlnaEnabled = false;
    private View rootView;
    private boolean fullscreen = false;
    private View operationLayout;
    private TextView operationCurrentTime;
    private TextView operationTotalTime;
    Context context;
    private ImageView operationBgImage;
    private TextView operationNameText;
    private View noticeProgress;
    private ImageView operationPercentImage;
    /**
     * Layout params of the percentage bar. Brightness writes its width through percentParams and
     * volume through percentParamsCopy, each as a share of operation_full's width.
     */
    private ViewGroup.LayoutParams percentParams;
    private ViewGroup.LayoutParams percentParamsCopy;
    /**
     * Created on first need by showNoNetDialog and reused afterwards, so repeated network failures
     * show one dialog.
     */
    private NoTitleDialog noNetDialog;

    /**
     * Returns the Configuration orientation constant of the current resources. Layout and key
     * handling compare it with ORIENTATION_PORTRAIT.
     */
    public int getOriention() {
        return this.getResources().getConfiguration().orientation;
    }

    /**
     * Order matters: screen size is read before any layout is computed. inflateViews must run
     * before setupPlayerListeners, which uses the videoView it finds.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        inflateViews();
        setupPlayerListeners();
        initGestureAndAudio();
    }

    /**
     * maxVolume is the music stream's top index and the scale for volume swipes; adjustVolume
     * divides by it.
     */
    private void initGestureAndAudio() {
        this.gestureDetector = new GestureDetector(this.context, new GestureListener());
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The speed monitor runs while the view is attached; a stopped monitor cannot start again, so
     * each attach starts a new one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.networkMonitor =
                new TrafficSpeedMonitor(this.context, new TitleMessageHandler(this));
        this.networkMonitor.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the monitor started in onAttachedToWindow.
        this.networkMonitor.stop();
    }

    /**
     * Every definition control routes to onClick, which tells them apart by id.
     */
    private void initDefinitionViews() {
        this.definitionButtonLayout = (LinearLayout) this.rootView.findViewById(R.id.definition_btn_layout);
        this.definitionText = (TextView) this.rootView.findViewById(R.id.definition_txt);
        this.definitionLayout = (LinearLayout) this.rootView.findViewById(R.id.definition_layout);
        this.udButtonText = (TextView) this.rootView.findViewById(R.id.ud_btn_txt);
        this.hdButtonText = (TextView) this.rootView.findViewById(R.id.hd_btn_txt);
        this.sdButtonText = (TextView) this.rootView.findViewById(R.id.sd_btn_txt);
        this.ldButtonText = (TextView) this.rootView.findViewById(R.id.ld_btn_txt);
        this.definitionNoticeLayout = (RelativeLayout) this.rootView.findViewById(R.id.definition_notice_layout);
        this.definitionNoticeText = (TextView) this.rootView.findViewById(R.id.definition_notice_txt);
        this.definitionNoticeStartText = (TextView) this.rootView.findViewById(R.id.definition_notice_start_txt);
        this.definitionNoticeEndText = (TextView) this.rootView.findViewById(R.id.definition_notice_end_txt);
        this.closeNoticeImage = (ImageView) this.rootView.findViewById(R.id.close_notice_btn_img);
        this.definitionButtonLayout.setOnClickListener(this);
        this.udButtonText.setOnClickListener(this);
        this.hdButtonText.setOnClickListener(this);
        this.sdButtonText.setOnClickListener(this);
        this.ldButtonText.setOnClickListener(this);
        this.definitionNoticeText.setOnClickListener(this);
        this.closeNoticeImage.setOnClickListener(this);
    }

    private void initOperationViews() {
        this.operationWrapper = this.rootView.findViewById(R.id.operation_volume_brightness);
        this.operationNameText = (TextView) this.rootView.findViewById(R.id.operation_name);
        this.operationBgImage = (ImageView) this.rootView.findViewById(R.id.operation_bg);
        this.noticeProgress = this.rootView.findViewById(R.id.notice_progress);
        this.operationPercentImage = (ImageView) this.rootView.findViewById(R.id.operation_percent);
        // Both params come from the same view. adjustBrightness and adjustVolume each set a width
        // on one and reapply it to size the bar.
        this.percentParamsCopy = this.operationPercentImage.getLayoutParams();
        this.percentParams = this.operationPercentImage.getLayoutParams();
        this.operationLayout = this.rootView.findViewById(R.id.operation_layout);
        this.operationCurrentTime = (TextView) this.rootView.findViewById(R.id.operation_current_time);
        this.operationTotalTime = (TextView) this.rootView.findViewById(R.id.operation_total_time);
    }

    /**
     * Audio focus is dropped first; resumePlayback requests it again. The network gate goes on at
     * once on Wi-Fi, on Ethernet, or after the user skipped the prompt, and stops with a retry
     * panel when offline. On mobile data it shows the continue prompt in "every_time" mode, or in
     * "one_time" mode until the notice is recorded; otherwise it shows a toast and plays.
     */
    private void startPlayback() {
        abandonAudioFocus();
        if (!NetworkUtils.isConnected(this.context)
                || NetworkUtils.isWifi(this.context)
                || NetworkUtils.isEthernet(this.context)
                || this.wifiPromptSkipped) {
            // Offline: noWifiPrompt false makes the same button run the retry path in onClick
            // instead of recording a skip.
            if (!NetworkUtils.isConnected(this.context)) {
                this.noWifiLayout.setVisibility(View.VISIBLE);
                this.noWifiNoticeText.setText("网络异常，视频加载失败");
                this.continuePlayText.setText("点击重试");
                this.noWifiPrompt = false;
                showNoNetDialog();
                return;
            }
        } else if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
            this.noWifiLayout.setVisibility(View.VISIBLE);
            this.noWifiNoticeText.setText("当前未连接WIFI，是否继续播放");
            this.continuePlayText.setText("继续播放");
            this.noWifiPrompt = true;
            return;
        } else if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode()) && !NoWifiPrefs.isNoWifiNotice()) {
            this.noWifiLayout.setVisibility(View.VISIBLE);
            this.noWifiNoticeText.setText("当前未连接WIFI，是否继续播放");
            this.continuePlayText.setText("继续播放");
            this.noWifiPrompt = true;
            return;
        } else {
            ToastUtil.show(this.context.getApplicationContext(), "正在使用流量播放视频");
        }
        // A finished video does not restart here; replay clears finished before calling
        // showThumbnailAndPrepare.
        if (isCompleted()) {
            return;
        }
        // Each tier tries its own address first, then a fixed fallback order, and videoDefinition
        // is moved to the tier actually used. Example: tier 2 with only HD and UD addresses picks
        // HD and sets videoDefinition to 1. With no address at all, currentUrl keeps its previous
        // value.
        switch (videoDefinition) {
            case 0:
                if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    videoDefinition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                    videoDefinition = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    videoDefinition = 3;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                    videoDefinition = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    videoDefinition = 3;
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    videoDefinition = 0;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    videoDefinition = 3;
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    videoDefinition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    videoDefinition = 0;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    videoDefinition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    videoDefinition = 2;
                    currentUrl = videoInfo.getSdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    videoDefinition = 0;
                }
                break;
        }
        // Runs after the fallback so the highlighted button and label match the tier really
        // chosen.
        updateDefinitionButtons();
        // A definition switch always shows loading; otherwise loading stays hidden when finished,
        // paused or orientationDisabled.
        if ((finished || paused || this.orientationDisabled) && !switchingDefinition) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // A time-shift offset equal to the full window is reset to 0 before the request, and
        // backToLiveListener is told.
        if (timeShiftStartTime == timeShiftWindowSeconds && ObjectUtils.isNotEmpty(backToLiveListener)) {
            timeShiftStartTime = 0;
            backToLiveListener.onBackToLive();
        }
        playVideoButtonLayout.setVisibility(View.GONE);
        playByType(currentUrl);
    }

    /**
     * Buffering-update and seek-complete listeners are not set here; onPrepared adds the
     * seek-complete one on each prepared player. From API 26, AUDIOFOCUS_NONE stops VideoView from
     * requesting focus itself, so requestAudioFocus controls focus.
     */
    private void setupPlayerListeners() {
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnErrorListener(this);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnInfoListener(this);
        this.videoView.setKeepScreenOn(true);
        this.videoView.setZOrderMediaOverlay(true);
        if (Build.VERSION.SDK_INT >= 26) {
            this.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
    }

    private void inflateViews() {
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // rootView and this are the same.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.sys_video_player_view, this);
        this.mainLayout = (RelativeLayout) this.rootView.findViewById(R.id.main_layout);
        this.mainLayout.setOnTouchListener(this);
        this.mainLayout.setOnClickListener(this);
        this.videoView = (VideoView) this.rootView.findViewById(R.id.main_video_view);
        this.videoContainer = (RelativeLayout) this.rootView.findViewById(R.id.main_video_layout);
        this.topControllerLayout = (RelativeLayout) this.rootView.findViewById(R.id.video_view_controller_top_layout);
        this.backButtonImage = (ImageView) this.rootView.findViewById(R.id.back_btn_img);
        this.topTitleText = (TextView) this.rootView.findViewById(R.id.top_title_txt);
        this.systemTimeText = (TextView) this.rootView.findViewById(R.id.system_time_txt);
        this.bottomControllerLayout = (RelativeLayout) this.rootView.findViewById(R.id.video_view_controller_bottom_layout);
        this.playPauseButtonImage = (ImageView) this.rootView.findViewById(R.id.play_pause_btn_img);
        this.zoomButtonImage = (ImageView) this.rootView.findViewById(R.id.zoom_btn_img);
        this.progressLayout = (RelativeLayout) this.rootView.findViewById(R.id.progress_layout);
        this.currentTimeText = (TextView) this.rootView.findViewById(R.id.current_time_txt);
        this.durationText = (TextView) this.rootView.findViewById(R.id.duration_time_txt);
        this.controllerSeekBar = (SeekBar) this.rootView.findViewById(R.id.controller_seek_bar);
        // The controller seek bar gets a dedicated touch listener and, further down, this view as
        // its change listener, which drives onStart/onStopTrackingTouch.
        this.controllerSeekBar.setOnTouchListener(new SeekBarTouchListener(this));
        this.bottomTitleText = (TextView) this.rootView.findViewById(R.id.bottom_title_txt);
        this.bottomSeekBar = (SeekBar) this.rootView.findViewById(R.id.bottom_seek_bar);
        this.lockButton = (ImageView) this.rootView.findViewById(R.id.lock_img_btn);
        this.dlnaButton = (ImageView) this.rootView.findViewById(R.id.dlna_img_btn);
        this.dlnaButton.setOnClickListener(this);
        this.loadingLayout = (LinearLayout) this.rootView.findViewById(R.id.video_loading_layout);
        this.loadingLayout.setOnClickListener(new LoadingLayoutClickListener(this));
        this.networkSpeedText = (TextView) this.rootView.findViewById(R.id.net_work_speed_txt);
        this.replayLayout = (LinearLayout) this.rootView.findViewById(R.id.replay_layout);
        this.replayButton = (LinearLayout) this.rootView.findViewById(R.id.replay_layout_btn);
        this.thumbImage = (ImageView) this.rootView.findViewById(R.id.video_thumb_img);
        this.playVideoButtonLayout = (RelativeLayout) this.rootView.findViewById(R.id.play_video_btn_layout);
        this.playVideoButtonImage = (ImageView) this.rootView.findViewById(R.id.play_video_btn_img);
        this.noWifiLayout = (LinearLayout) this.rootView.findViewById(R.id.no_wifi_layout);
        this.continuePlayText = (TextView) this.rootView.findViewById(R.id.continue_play_btn_txt);
        this.noWifiNoticeText = (TextView) this.rootView.findViewById(R.id.no_wifi_notice_txt);
        this.backButtonImage.setOnClickListener(this);
        this.playPauseButtonImage.setOnClickListener(this);
        this.zoomButtonImage.setOnClickListener(this);
        this.controllerSeekBar.setOnSeekBarChangeListener(this);
        this.lockButton.setOnClickListener(this);
        this.replayButton.setOnClickListener(this);
        this.playVideoButtonLayout.setOnClickListener(new PlayButtonClickListener(this));
        this.playVideoButtonImage.setOnClickListener(this);
        this.continuePlayText.setOnClickListener(this);
        initOperationViews();
        initDefinitionViews();
    }

    /**
     * In portrait the lock is released and hidden. With autoPlay the thumbnail stays until
     * resumePlayback hides it; without it, the play button appears only when orientationSensing is
     * set.
     */
    private void showThumbnailAndPrepare() {
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.screenLocked = false;
            this.lockButton.setImageResource(R.drawable.video_player_icon_unlock);
            this.lockButton.setVisibility(View.GONE);
        }
        this.replayLayout.setVisibility(View.GONE);
        this.thumbImage.setVisibility(View.VISIBLE);
        if (ObjectUtils.isNotEmpty(this.thumbUrl)) {
            ImageLoader2.getInstance().displayImage(context, this.thumbImage, this.thumbUrl, R.drawable.app_config_placeholder_img_960x720);
        }
        if (this.autoPlay) {
            startPlayback();
            this.playVideoButtonLayout.setVisibility(View.GONE);
        } else {
            if (orientationSensing) {
                this.playVideoButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reserved() {
    }

    /**
     * Portrait video in live mode shows no controller. Types 1 and 2 share normal controls.
     * Auto-hide is scheduled 3 s later only while playing, so a paused player keeps its
     * controller.
     */
    final void showController() {
        if (portrait && liveMode) {
            return;
        }
        this.controllerVisible = true;
        switch (this.videoType) {
            case 0:
                showLiveControls();
                break;
            case 1:
            case 2:
                showNormalControls();
                break;
            case 3:
                showTimeShiftControls();
                break;
        }
        if (isPlaying()) {
            videoHandler.removeMessages(STATUS_HIDE);
            videoHandler.sendEmptyMessageDelayed(STATUS_HIDE, 3000);
        }
    }

    /**
     * When the controller hides, seekable types 1–3 leave the thin bottom seek bar visible as a
     * progress line; live type 0 hides it.
     */
    final void hideControls() {
        switch (this.videoType) {
            case 0:
                this.bottomSeekBar.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                bottomSeekBar.setVisibility(View.VISIBLE);
                break;
        }
        this.controllerVisible = false;
        this.bottomControllerLayout.setVisibility(View.GONE);
        this.dlnaButton.setVisibility(View.GONE);
        this.topControllerLayout.setVisibility(View.GONE);
        this.lockButton.setVisibility(View.GONE);
    }

    /**
     * Live controls have no progress row. The title or a live label goes in the bottom bar, and
     * locking leaves only the lock button.
     */
    private void showLiveControls() {
        if (liveMode) {
            topTitleText.setText(videoTitle);
            bottomTitleText.setText("正在直播");
        } else {
            bottomTitleText.setText(videoTitle);
        }
        progressLayout.setVisibility(View.GONE);
        bottomTitleText.setVisibility(View.VISIBLE);
        this.bottomSeekBar.setVisibility(View.GONE);
        if (this.screenLocked) {
            this.lockButton.setVisibility(View.VISIBLE);
            this.bottomControllerLayout.setVisibility(View.GONE);
            this.dlnaButton.setVisibility(View.GONE);
            this.topControllerLayout.setVisibility(View.GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            this.bottomControllerLayout.setVisibility(View.VISIBLE);
            if (this.dlnaEnabled) {
                this.dlnaButton.setVisibility(View.VISIBLE);
            }
            // Inline portrait: no lock or definition button and a zoom-out icon; live mode keeps
            // the top bar without back button or clock. Landscape or full screen shows all of
            // these with a zoom-in icon.
            if (this.getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullscreen) {
                if (liveMode) {
                    topControllerLayout.setVisibility(View.VISIBLE);
                    backButtonImage.setVisibility(View.GONE);
                    systemTimeText.setVisibility(View.GONE);
                } else {
                    this.topControllerLayout.setVisibility(View.GONE);
                }
                this.lockButton.setVisibility(View.GONE);
                this.definitionButtonLayout.setVisibility(View.GONE);
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {
                topControllerLayout.setVisibility(View.VISIBLE);
                backButtonImage.setVisibility(View.VISIBLE);
                systemTimeText.setVisibility(View.VISIBLE);
                this.lockButton.setVisibility(View.VISIBLE);
                if (definitionClickCount < 3) {
                    definitionButtonLayout.setVisibility(View.VISIBLE);
                }
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }
    }

    /**
     * The duration slot shows the current clock time because the window's right end is now. STATUS
     * is posted on each show so the handler refreshes progress.
     */
    private void showTimeShiftControls() {
        topTitleText.setText(videoTitle);
        progressLayout.setVisibility(View.VISIBLE);
        bottomTitleText.setVisibility(View.GONE);
        if (this.screenLocked) {
            this.lockButton.setVisibility(View.VISIBLE);
            this.bottomSeekBar.setVisibility(View.VISIBLE);
            this.bottomControllerLayout.setVisibility(View.GONE);
            this.dlnaButton.setVisibility(View.GONE);
            this.topControllerLayout.setVisibility(View.GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            this.bottomSeekBar.setVisibility(View.GONE);
            if (this.dlnaEnabled) {
                this.dlnaButton.setVisibility(View.VISIBLE);
            }
            this.bottomControllerLayout.setVisibility(View.VISIBLE);
            if (this.getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullscreen) {
                this.topControllerLayout.setVisibility(View.GONE);
                this.lockButton.setVisibility(View.GONE);
                this.definitionButtonLayout.setVisibility(View.GONE);
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {
                topControllerLayout.setVisibility(View.VISIBLE);
                this.lockButton.setVisibility(View.VISIBLE);
                if (definitionClickCount < 3) {
                    definitionButtonLayout.setVisibility(View.VISIBLE);
                }
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }
        durationText.setText(DateUtils.formatNow("HH:mm"));
        videoHandler.sendEmptyMessage(STATUS);
    }

    private void showNormalControls() {
        topTitleText.setText(videoTitle);
        progressLayout.setVisibility(View.VISIBLE);
        bottomTitleText.setVisibility(View.GONE);
        if (this.screenLocked) {
            this.lockButton.setVisibility(View.VISIBLE);
            this.bottomSeekBar.setVisibility(View.VISIBLE);
            this.bottomControllerLayout.setVisibility(View.GONE);
            this.dlnaButton.setVisibility(View.GONE);
            this.topControllerLayout.setVisibility(View.GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            this.bottomSeekBar.setVisibility(View.GONE);
            this.bottomControllerLayout.setVisibility(View.VISIBLE);
            if (this.dlnaEnabled) {
                this.dlnaButton.setVisibility(View.VISIBLE);
            }
            if (this.getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullscreen) {
                if (liveMode) {
                    topControllerLayout.setVisibility(View.VISIBLE);
                    backButtonImage.setVisibility(View.GONE);
                    systemTimeText.setVisibility(View.GONE);
                } else {
                    this.topControllerLayout.setVisibility(View.GONE);
                }
                this.lockButton.setVisibility(View.GONE);
                this.definitionButtonLayout.setVisibility(View.GONE);
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {
                topControllerLayout.setVisibility(View.VISIBLE);
                backButtonImage.setVisibility(View.VISIBLE);
                systemTimeText.setVisibility(View.VISIBLE);
                this.lockButton.setVisibility(View.VISIBLE);
                if (definitionClickCount < 3) {
                    definitionButtonLayout.setVisibility(View.VISIBLE);
                }
                this.zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }
        // Refreshes the duration text from videoDuration. STATUS is reposted only while the player
        // is actually playing, after removing any pending one so two refreshes are not queued.
        setDurationTime(videoDuration);
        if (videoView != null && videoView.isPlaying()) {
            videoHandler.removeMessages(STATUS);
            videoHandler.sendEmptyMessage(STATUS);
        }
    }

    /**
     * Types 2 and 3 resolve through the same time-shift request; the difference between them
     * appears later in buildTimeShiftUrl.
     */
    private void playByType(String url) {
        switch (videoType) {
            case 0:
                loadLiveUrl(url);
                break;
            case 1:
                loadVideoUrl(url);
                break;
            case 2:
            case 3:
                loadTimeShiftUrl(url);
                break;
        }
    }

    /**
     * Stops a playing source before swapping. Addresses containing either path marker are set as
     * file paths and others as URIs; types 2 and 3 first append their time range. The watchdog
     * then starts, and prepare or pause must cancel it within 10 s.
     */
    final void setVideoSource() {
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        switch (videoType) {
            case 0:
            case 1:
                if (currentUrl.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
                    videoView.setVideoPath(currentUrl);
                } else {
                    videoView.setVideoURI(Uri.parse(currentUrl));
                }
                break;
            case 2:
            case 3:
                buildTimeShiftUrl();
                videoView.setVideoURI(Uri.parse(timeShiftUrl));
                break;
        }
        startProgressTimer();
    }

    /**
     * Type 2 starts at startTime*1000 + seekTargetMs and ends at endTime*1000; for example,
     * startTime 1000 s and a target of 60 000 ms give 1 060 000 ms. Type 3 starts at now − 7 200
     * 000 ms + timeShiftStartTime*1000, so an offset of 3600 means one hour ago.
     */
    private void buildTimeShiftUrl() {
        switch (videoType) {
            case 2:
                timeShiftUrl = currentUrl + "&wsStreamTimeABS=" + DateUtils.formatTimestamp(startTime * 1000 + seekTargetMs)
                        + "&wsStreamTimeABSEnd=" + DateUtils.formatTimestamp(endTime * 1000);
                break;
            case 3:
                long currentTimeMillis = System.currentTimeMillis();
                long timeOffset = (currentTimeMillis - timeShiftWindowSeconds * 1000) + (timeShiftStartTime) * 1000;
                timeShiftUrl = currentUrl + "&wsStreamTimeABS=" + DateUtils.formatTimestamp(timeOffset);
                break;
        }
        Log.e("CustomVideo Tag", timeShiftUrl);
    }

    public boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    /**
     * Sets the flag before changing the layout, because showController, reached from both layouts,
     * reads fullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            this.fullscreen = true;
            this.enterFullscreenLayout();
        } else {
            this.fullscreen = false;
            this.exitFullscreenLayout();
        }
    }

    /**
     * Three cases. Finished runs the replay path, the same as replay_layout_btn. Playing pauses
     * and shows the big play button. Anything else resumes and restarts progress updates.
     */
    public void togglePlayback() {
        if (finished) {
            currentPosition = 0;
            autoPlay = true;
            if (ObjectUtils.isNotEmpty(orientationListener)) {
                if (portrait) {
                    orientationListener.disable();
                } else {
                    orientationListener.enable();
                }
            }
            replayLayout.setVisibility(View.GONE);
            seekBaseMs = 0;
            seekTargetMs = 0;
            finished = false;
            showThumbnailAndPrepare();
        } else if (videoView != null && videoView.isPlaying()) {
            if (orientationSensing && ObjectUtils.isNotEmpty(orientationListener)) {
                orientationListener.disable();
            }
            this.videoView.pause();
            this.paused = true;
            this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
            videoHandler.removeMessages(STATUS_HIDE);
            playVideoButtonLayout.setVisibility(View.VISIBLE);
        } else if (videoView != null && !videoView.isPlaying()) {
            if (orientationSensing && ObjectUtils.isNotEmpty(orientationListener)) {
                if (portrait) {
                    orientationListener.disable();
                } else {
                    orientationListener.enable();
                }
            }
            resumePlayback();
            this.videoHandler.removeMessages(STATUS);
            this.videoHandler.sendEmptyMessage(STATUS);
            this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_pause);
            playVideoButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The watchdog is cancelled first so a pause is not seen as a stall. The controller is shown
     * and its auto-hide removed, so it stays on screen while paused.
     */
    public void pausePlayback() {
        cancelProgressTimer();
        if (this.videoView != null) {
            this.videoView.pause();
            this.paused = true;
            this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
            this.videoHandler.removeMessages(STATUS);
            showController();
            videoHandler.removeMessages(STATUS_HIDE);
        }
    }

    /**
     * 模拟播放按钮点击
     */
    public void clickPlayVideo() {
        playVideoButtonImage.performClick();
    }

    /**
     * Cancels the watchdog and requests focus before start. It clears paused, orientationDisabled
     * and suspended, and hides the loading, thumbnail and no-Wi-Fi overlays.
     * showSwitchResult(true) finishes a pending definition switch notice.
     */
    public void resumePlayback() {
        cancelProgressTimer();
        if (this.videoView != null) {
            requestAudioFocus();
            this.videoView.start();
            this.paused = false;
            this.orientationDisabled = false;
            this.playing = true;
            this.suspended = false;
            this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_pause);
            loadingLayout.setVisibility(View.GONE);
            this.thumbImage.setVisibility(View.GONE);
            this.noWifiLayout.setVisibility(View.GONE);
            this.showSwitchResult(true);
        }
    }

    /**
     * Forces portrait and leaves full screen, reporting false to fullScreenChangeListener. It
     * marks the video finished, resets lock and progress to zero, and shows the play button for
     * portrait video or the replay panel otherwise. The player stops last, after the handler
     * messages are removed.
     */
    public void stopAndShowReplay() {
        this.cancelProgressTimer();
        if (ObjectUtils.isNotEmpty(this.orientationListener)) {
            this.orientationListener.disable();
        }
        ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A portrait video in in-place full screen is brought back inline only when
        // setCompletionShowNormal left this true; the button listener then gets a null view.
        if (this.showNormalOnComplete && this.portrait && this.fullscreen) {
            this.fullscreen = false;
            this.exitFullscreenLayout();
            if (ObjectUtils.isNotEmpty(this.fullButtonClickListener)) {
                this.fullButtonClickListener.onFullButtonClick(null);
            }
        }
        if (ObjectUtils.isNotEmpty(this.fullScreenChangeListener)) {
            this.fullScreenChangeListener.onFullScreenChanged(false);
        }
        this.finished = true;
        this.screenLocked = false;
        this.lockButton.setImageResource(R.drawable.video_player_icon_unlock);
        this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
        this.currentTimeText.setText("00:00");
        this.controllerSeekBar.setProgress(0);
        this.bottomSeekBar.setProgress(0);
        this.hideControls();
        this.bottomSeekBar.setVisibility(View.GONE);
        if (portrait) {
            this.playVideoButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.replayLayout.setVisibility(View.VISIBLE);
        }
        this.loadingLayout.setVisibility(View.GONE);
        this.videoHandler.removeMessages(STATUS);
        this.videoHandler.removeMessages(STATUS_HIDE);
        this.videoView.stopPlayback();
    }

    /**
     * Abandons focus both for the registered listener and for a null listener.
     */
    public void abandonAudioFocus() {
        if (this.audioManager != null && this.afListener != null) {
            this.audioManager.abandonAudioFocus(this.afListener);
            this.audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Requests permanent music-stream focus with afListener, which handles later focus changes.
     */
    public void requestAudioFocus() {
        this.audioManager.requestAudioFocus(this.afListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Applies the landscape container box when onPrepared has computed one, then stretches the
     * VideoView to fill it. The controller is refreshed unless playback has finished.
     */
    public void enterFullscreenLayout() {
        if (this.landscapeParams != null) {
            this.videoContainer.setLayoutParams(this.landscapeParams);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.videoView.setLayoutParams(lp);
        this.videoView.getHolder().setFixedSize(ScreenUtils.getScreenWidth(this.context), ScreenUtils.getScreenHeight(this.context));
        this.videoView.getHolder().setSizeFromLayout();
        if (!finished) {
            showController();
        }
    }

    /**
     * The dialog is built once; later calls show it again only if it is hidden. Button actions
     * belong to the two listener objects passed in.
     */
    public void showNoNetDialog() {
        if (this.noNetDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage(context.getResources().getString(R.string.video_player_no_net_dialog_message));
            builder.setPositiveButton("设置", new VideoDialogConfirmListener(this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.video_player_color_979797), new VideoDialogCancelListener(this));
            this.noNetDialog = builder.create(true);
            this.noNetDialog.show();
        } else {
            NoTitleDialog customDialog = this.noNetDialog;
            boolean b = customDialog.isShowing();
            if (!b) {
                this.noNetDialog.show();
            }
        }
    }

    /**
     * Restores the inline box and closes the definition panel. The lock is always released and
     * hidden on the way out of full screen.
     */
    public void exitFullscreenLayout() {
        if (portraitParams != null) {
            videoContainer.setLayoutParams(portraitParams);
        }
        if (definitionLayout.getVisibility() == View.VISIBLE) {
            definitionLayout.setVisibility(View.GONE);
        }
        if (screenLocked) {
            this.screenLocked = false;
        }
        this.lockButton.setImageResource(R.drawable.video_player_icon_unlock);
        this.lockButton.setVisibility(View.GONE);
        if (!finished) {
            showController();
        }
    }

    /**
     * Synchronized with cancelProgressTimer because the task runs on the Timer thread. Any
     * scheduled task is cancelled before a new one-shot is created, so at most one is pending.
     * Prepare, pause, resume and stop cancel it; if none does within 10 s, the task fires.
     */
    protected synchronized void startProgressTimer() {
        if (!NetworkUtils.isConnected(this.context)) {
            showNoNetDialog();
            stopAndShowReplay();
        }
        cancelProgressTimer();
        if (this.progressTimerTask == null) {
            this.progressTimerTask = new ProgressTimerTask();
            this.progressTimer = new Timer();
            this.progressTimer.schedule(this.progressTimerTask, progressTimerDelayMs);
            this.timerRunning = true;
        }
    }

    /**
     * Runs on the Timer's thread. It clears its own references through cancelProgressTimer, then
     * posts the restart code to videoHandler instead of touching the player directly.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            cancelProgressTimer();
            videoHandler.removeMessages(STATUS_RESTART_MEDIA_PLAYER);
            videoHandler.sendEmptyMessage(STATUS_RESTART_MEDIA_PLAYER);
        }
    }

    /**
     * The watchdog is cancelled before stopping so a stopped player is not restarted. Audio focus
     * is abandoned even when there is no video view.
     */
    public void stopPlayer() {
        cancelProgressTimer();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.stopPlayback();
            this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
            videoHandler.removeMessages(STATUS);
            loadingLayout.setVisibility(View.GONE);
        }
        abandonAudioFocus();
    }

    /**
     * Acts only when a task exists. It also removes any queued restart message, so a task that
     * fired just before a cancel does not restart the player.
     */
    protected synchronized void cancelProgressTimer() {
        try {
            if (progressTimerTask != null) {
                this.progressTimerTask.cancel();
                progressTimerTask = null;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                this.timerRunning = false;
                videoHandler.removeMessages(STATUS_RESTART_MEDIA_PLAYER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An open definition panel takes any key and only closes. HOME in landscape forces portrait
     * but falls through, so the key still propagates. BACK in landscape forces portrait and is
     * consumed; in portrait it goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.definitionLayout.getVisibility() == View.VISIBLE) {
            this.definitionLayout.setVisibility(View.GONE);
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Configuration.ORIENTATION_PORTRAIT != getOriention()) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenChanged(false);
                }
                if (screenLocked) {
                    screenLocked = false;
                }
                lockButton.setImageResource(R.drawable.video_player_icon_unlock);
                lockButton.setVisibility(View.GONE);
                if (definitionLayout.getVisibility() == View.VISIBLE) {
                    definitionLayout.setVisibility(View.GONE);
                }
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Configuration.ORIENTATION_PORTRAIT != getOriention()) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenChanged(false);
                }
                if (screenLocked) {
                    screenLocked = false;
                    lockButton.setImageResource(R.drawable.video_player_icon_unlock);
                    lockButton.setVisibility(View.GONE);
                }
                if (definitionLayout.getVisibility() == View.VISIBLE) {
                    definitionLayout.setVisibility(View.GONE);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public OnDlnaBtnClickListener getOnDlnaBtnClickListener() {
        return this.dlnaClickListener;
    }

    public void setOnFullBtnClickListener(FullButtonClickListener listener) {
        this.fullButtonClickListener = listener;
    }

    public void setOnFullScreenChangeListener(FullScreenChangeListener l) {
        fullScreenChangeListener = l;
    }

    public void setOnDlnaBtnClickListener(OnDlnaBtnClickListener l) {
        this.dlnaClickListener = l;
    }

    public void setOnBackToLiveListener(BackToLiveListener backToLiveListener) {
        this.backToLiveListener = backToLiveListener;
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public long getTimeShiftStartTime() {
        return timeShiftStartTime;
    }

    public long getDuration() {
        return this.videoView.getDuration();
    }

    public long getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    public int getVideoDefinition() {
        return this.videoDefinition;
    }

    /**
     * Resume point read by onPrepared on the next prepare.
     */
    public void setCurrentPostion(long position) {
        this.currentPosition = position;
    }

    public void setDlnaEnable(boolean enabled) {
        this.dlnaEnabled = enabled;
    }

    /**
     * Does nothing while the app is in the background. It stores the item, chooses a tier, counts
     * empty addresses and, for type 3, sets the seek-bar scale and start offset before starting.
     */
    public void setVideoInfo(VideoInforBean info) {
        if (!ProcessUtils.isAppInForeground(context, context.getPackageName())) {
            return;
        }
        this.paused = false;
        definitionClickCount = 0;
        this.videoInfo = info;
        this.videoTitle = videoInfo.getTitle();
        this.videoType = videoInfo.getVideoType();
        this.startTime = videoInfo.getStartTime();
        this.endTime = videoInfo.getEndTime();
        this.currentPosition = videoInfo.getCurrentPostion();
        this.thumbUrl = videoInfo.getThumbUrl();
        // Mobile data with the prompt still due, or with no saved tier, selects the lowest tier 3.
        // Otherwise a saved tier wins, and a first play on Wi-Fi or Ethernet selects 0. When none
        // of these match, the previous value is kept.
        if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {/*每次显示提示*/
            this.videoDefinition = 3;
        } else if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())
                && !NoWifiPrefs.isNoWifiNotice()) {/*第一次显示提示*/
            this.videoDefinition = 3;
        } else if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())
                && NoWifiPrefs.isNoWifiNotice()
                && -1 == VideoDefinitionPrefs.getDefinition()) {
            this.videoDefinition = 3;
        } else if (VideoDefinitionPrefs.getDefinition() != -1) {
            this.videoDefinition = VideoDefinitionPrefs.getDefinition();
        } else if (-1 == VideoDefinitionPrefs.getDefinition()
                && NetworkUtils.isConnected(this.context)
                && (NetworkUtils.isWifi(this.context) || NetworkUtils.isEthernet(this.context))) {/*首次播放*/
            this.videoDefinition = 0;
        }
        if (TextUtils.isEmpty(videoInfo.getUdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getHdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getSdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getLdUrl())) {
            definitionClickCount++;
        }
        // All four addresses empty: a toast is shown and nothing plays.
        if (definitionClickCount == 4) {
            ToastUtil.show(this.context, "视频地址为空");
            return;
        }
        if (this.videoType == 3) {
            this.controllerSeekBar.setMax(timeShiftWindowSeconds);
            this.bottomSeekBar.setMax(timeShiftWindowSeconds);
            // The start offset is 7200 minus the seconds elapsed since startTime. Example: a
            // programme that began 1800 s ago gives 5400, placing its start half an hour into the
            // window.
            this.timeShiftStartTime = (int) (timeShiftWindowSeconds - (System.currentTimeMillis() / 1000 - startTime));
        }
        this.reserved();
        this.showThumbnailAndPrepare();
    }

    /**
     * 装载视频数据,但不开始播放
     */
    public void setVideoInfoSilently(VideoInforBean info) {
        // Same selection and counting as setVideoInfo, but with no toast when all addresses are
        // empty and no call to showThumbnailAndPrepare, so nothing here starts playback.
        if (!ProcessUtils.isAppInForeground(context, context.getPackageName())) {
            return;
        }
        this.paused = false;
        definitionClickCount = 0;
        this.videoInfo = info;
        this.videoTitle = videoInfo.getTitle();
        this.videoType = videoInfo.getVideoType();
        this.startTime = videoInfo.getStartTime();
        this.endTime = videoInfo.getEndTime();
        this.currentPosition = videoInfo.getCurrentPostion();
        this.thumbUrl = videoInfo.getThumbUrl();
        if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {/*每次显示提示*/
            this.videoDefinition = 3;
        } else if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())
                && !NoWifiPrefs.isNoWifiNotice()) {/*第一次显示提示*/
            this.videoDefinition = 3;
        } else if (NetworkUtils.isConnected(this.context)
                && !NetworkUtils.isWifi(this.context)
                && !NetworkUtils.isEthernet(this.context)
                && "one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())
                && NoWifiPrefs.isNoWifiNotice()
                && -1 == VideoDefinitionPrefs.getDefinition()) {
            this.videoDefinition = 3;
        } else if (VideoDefinitionPrefs.getDefinition() != -1) {
            this.videoDefinition = VideoDefinitionPrefs.getDefinition();
        } else if (-1 == VideoDefinitionPrefs.getDefinition()
                && NetworkUtils.isConnected(this.context)
                && (NetworkUtils.isWifi(this.context) || NetworkUtils.isEthernet(this.context))) {/*首次播放*/
            this.videoDefinition = 0;
        }
        if (TextUtils.isEmpty(videoInfo.getUdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getHdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getSdUrl())) {
            definitionClickCount++;
        }
        if (TextUtils.isEmpty(videoInfo.getLdUrl())) {
            definitionClickCount++;
        }
        if (definitionClickCount == 4) {
            return;
        }
        if (this.videoType == 3) {
            this.controllerSeekBar.setMax(timeShiftWindowSeconds);
            this.bottomSeekBar.setMax(timeShiftWindowSeconds);
            this.timeShiftStartTime = (int) (timeShiftWindowSeconds - (System.currentTimeMillis() / 1000 - startTime));
        }
        this.reserved();
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setOnVideoTouchListener(VideoTouchListener listener) {
        this.videoTouchListener = listener;
    }

    public void setScrollView(View view) {
        this.tabsScrollView = view;
    }

    public void setOrientationListener(AutoRotateListener listener) {
        this.orientationListener = listener;
    }

    /**
     * Buffering start pauses the player, shows loading unless finished, paused or
     * orientationDisabled, and arms the watchdog once. Buffering end refreshes progress and
     * resolves the state: finished shows replay; paused resumes or pauses depending on
     * bufferingSwitch; orientationSensing with orientationDisabled pauses; otherwise it resumes
     * only if the host activity is on top. Every event reaches statusListener and is reported as
     * handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_START");
                this.videoView.pause();
                this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
                if (finished || paused || orientationDisabled) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                if (!timerRunning) {
                    startProgressTimer();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_END");
                videoHandler.sendEmptyMessage(STATUS);
                videoHandler.sendEmptyMessage(STATUS_HIDE);
                showSwitchResult(true);
                if (isCompleted()) {
                    stopAndShowReplay();
                } else if (paused) {
                    if (bufferingSwitch) {
                        resumePlayback();
                        bufferingSwitch = false;
                    } else {
                        pausePlayback();
                    }
                } else if (this.orientationSensing && orientationDisabled) {
                    pausePlayback();
                } else if (SystemUtils.isTopActivity(context, this.context.getClass())) {
                    resumePlayback();
                }
                bufferingSwitch = false;
                loadingLayout.setVisibility(View.GONE);
                break;
        }
        if (this.statusListener != null) {
            this.statusListener.onInfo(mp, what, extra);
        }
        return true;
    }

    /**
     * Landscape applies the full-screen layout without setting the flag. Any other orientation
     * clears the flag before exiting, so showController takes the inline branch.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.enterFullscreenLayout();
        } else {
            this.fullscreen = false;
            this.exitFullscreenLayout();
        }
    }

    /**
     * Dispatches by view id for every control registered in inflateViews and initDefinitionViews.
     */
    @Override
    public void onClick(View view) {
        if (R.id.main_layout == view.getId()) {
            // Portrait video in live mode turns a tap anywhere into play/pause and skips the
            // controller toggle.
            if (portrait && liveMode) {
                if (ObjectUtils.isNotEmpty(this.videoTouchListener)) {
                    videoTouchListener.onVideoTouch();
                }
                togglePlayback();
                return;
            }
            if (this.controllerVisible) {
                this.hideControls();
            } else {
                this.showController();
            }
            if (this.definitionLayout.getVisibility() == View.VISIBLE) {
                this.definitionLayout.setVisibility(View.GONE);
            }
        } else if (R.id.back_btn_img == view.getId()) {
            // Back in portrait video leaves in-place full screen. Otherwise it rotates the
            // activity to portrait and reports the change.
            if (portrait) {
                this.fullscreen = false;
                this.exitFullscreenLayout();
                if (ObjectUtils.isNotEmpty(this.fullButtonClickListener)) {
                    this.fullButtonClickListener.onFullButtonClick(view);
                }
            } else {
                this.fullscreen = false;
                ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenChanged(false);
                }
                zoomButtonImage.setImageResource(R.drawable.video_player_icon_zoom_out);
            }
        } else if (R.id.dlna_img_btn == view.getId()) {
            if (ObjectUtils.isNotEmpty(this.dlnaClickListener)) {
                this.dlnaClickListener.onDlnaBtnClickListener(view);
            }
        } else if (R.id.play_pause_btn_img == view.getId()) {
            // Acts only once playback has begun or is paused, switching or suspended, so a tap
            // before the first play does nothing.
            if (isPlaying() || paused || switchingDefinition || suspended) {
                if (this.videoView != null && this.videoView.isPlaying()) {
                    if (orientationSensing && ObjectUtils.isNotEmpty(orientationListener)) {
                        orientationListener.disable();
                    }
                    this.videoView.pause();
                    this.paused = true;
                    this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
                    showController();
                    videoHandler.removeMessages(STATUS_HIDE);
                    playVideoButtonLayout.setVisibility(View.GONE);
                } else if (this.videoView != null && !this.videoView.isPlaying()) {
                    if (orientationSensing && ObjectUtils.isNotEmpty(orientationListener)) {
                        if (portrait) {
                            orientationListener.disable();
                        } else {
                            orientationListener.enable();
                        }
                    }
                    resumePlayback();
                    this.videoHandler.removeMessages(STATUS);
                    this.videoHandler.sendEmptyMessage(STATUS);
                    this.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_pause);
                    playVideoButtonLayout.setVisibility(View.GONE);
                    showController();
                }
            }
        } else if (R.id.zoom_btn_img == view.getId()) {/*缩放按钮*/
            // Portrait video toggles full screen inside the current orientation. Landscape video
            // rotates the activity based on its requested orientation, so a host that never
            // requested portrait goes back to portrait on the first tap.
            if (portrait) {/*竖屏视频*/
                if (!fullscreen) {
                    fullscreen = true;
                    enterFullscreenLayout();
                } else {
                    fullscreen = false;
                    exitFullscreenLayout();
                }
                if (ObjectUtils.isNotEmpty(fullButtonClickListener)) {
                    fullButtonClickListener.onFullButtonClick(view);
                }
            } else {/*横屏视频*/
                boolean value = false;
                if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreen = true;
                    value = true;
                } else {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreen = false;
                }
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenChanged(value);
                }
            }
        } else if (R.id.lock_img_btn == view.getId()) {
            if (this.screenLocked) {
                this.screenLocked = false;
                this.lockButton.setImageResource(R.drawable.video_player_icon_unlock);
            } else {
                this.screenLocked = true;
                this.lockButton.setImageResource(R.drawable.video_player_icon_lock);
            }
            // Locking always stops auto-rotation. Unlocking re-enables it only for landscape
            // video, since portrait video never auto-rotates.
            if (orientationListener != null && screenLocked) {
                this.orientationListener.disable();
            } else if (orientationListener != null && !screenLocked) {
                if (portrait) {
                    orientationListener.disable();
                } else {
                    this.orientationListener.enable();
                }
            }
            showController();
        } else if (R.id.replay_layout_btn == view.getId()) {
            currentPosition = 0;
            autoPlay = true;
            if (ObjectUtils.isNotEmpty(orientationListener)) {
                if (portrait) {
                    orientationListener.disable();
                } else {
                    orientationListener.enable();
                }
            }
            replayLayout.setVisibility(View.GONE);
            seekBaseMs = 0;
            seekTargetMs = 0;
            finished = false;
            showThumbnailAndPrepare();
        } else if (R.id.play_video_btn_img == view.getId()) {
            // Portrait video toggles playback directly; landscape video starts a fresh load
            // through startPlayback.
            if (portrait) {
                if (ObjectUtils.isNotEmpty(videoTouchListener)) {
                    videoTouchListener.onVideoTouch();
                }
                togglePlayback();
            } else {
                if (orientationSensing && ObjectUtils.isNotEmpty(orientationListener)) {
                    if (portrait) {
                        orientationListener.disable();
                    } else {
                        orientationListener.enable();
                    }
                }
                autoPlay = true;
                paused = false;
                startPlayback();
            }
        } else if (R.id.definition_btn_layout == view.getId()) {
            hideControls();
            definitionLayout.setVisibility(View.VISIBLE);
        } else if (R.id.ud_btn_txt == view.getId()) {
            videoDefinition = 0;
            switchDefinition();
        } else if (R.id.hd_btn_txt == view.getId()) {
            videoDefinition = 1;
            switchDefinition();
        } else if (R.id.sd_btn_txt == view.getId()) {
            videoDefinition = 2;
            switchDefinition();
        } else if (R.id.ld_btn_txt == view.getId()) {
            videoDefinition = 3;
            switchDefinition();
        } else if (R.id.definition_notice_txt == view.getId()) {
            videoDefinition = definitionPendingChoice;
            switchDefinition();
        } else if (R.id.close_notice_btn_img == view.getId()) {
            definitionNoticeLayout.setVisibility(View.GONE);
        } else if (R.id.continue_play_btn_txt == view.getId()) {
            noWifiLayout.setVisibility(View.GONE);
            if (noWifiPrompt) {
                wifiPromptSkipped = true;
                NoWifiPrefs.setNoWifiNotice(true);
                startPlayback();
            } else {
                autoPlay = true;
                if (ObjectUtils.isNotEmpty(orientationListener)) {
                    if (portrait) {
                        orientationListener.disable();
                    } else {
                        orientationListener.enable();
                    }
                }
                replayLayout.setVisibility(View.GONE);
                seekBaseMs = 0;
                seekTargetMs = 0;
                finished = false;
                showThumbnailAndPrepare();
            }
        }
    }

    /**
     * 切换清晰度
     **/
    private void switchDefinition() {
        // Live type 0 keeps no position; other types resume where they were. switchingDefinition
        // is set before stopPlayer and showThumbnailAndPrepare so startPlayback keeps loading
        // visible. The thumbnail shown by preparation is hidden again because the video is
        // mid-stream.
        if (videoType != 0) {
            currentPosition = videoView.getCurrentPosition();
        }
        VideoDefinitionPrefs.saveDefinition(videoDefinition);
        switchingDefinition = true;
        stopPlayer();
        autoPlay = true;
        paused = false;
        showThumbnailAndPrepare();
        definitionLayout.setVisibility(View.GONE);
        thumbImage.setVisibility(View.GONE);
        showController();
        showSwitchingNotice();
    }

    /**
     * During a switch the notice text is not clickable, so it cannot start another switch.
     */
    private void showSwitchingNotice() {
        definitionNoticeLayout.setVisibility(View.VISIBLE);
        definitionNoticeText.setClickable(false);
        String definitionName = "";
        switch (videoDefinition) {
            case 0:
                definitionName = "超清";
                break;
            case 1:
                definitionName = "高清";
                break;
            case 2:
                definitionName = "标清";
                break;
            case 3:
                definitionName = "流畅";
                break;
        }
        definitionNoticeStartText.setText("");
        definitionNoticeText.setText(definitionName);
        definitionNoticeEndText.setText("正在切换，请稍等...");
    }

    /**
     * Offers the next lower tier that has an address: from 0, HD then SD then LD; from 1, SD then
     * LD; from 2, LD. Tier 3 has no case. Example: at 0 with no HD but an SD address, it offers SD
     * and sets the pending choice to 2.
     */
    final void showDefinitionNotice() {
        if (portrait && liveMode) {
            return;
        }
        String definitionName = "";
        switch (videoDefinition) {
            case 0:
                if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    definitionPendingChoice = 1;
                    definitionName = "高清";
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    definitionPendingChoice = 2;
                    definitionName = "标清";
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    definitionPendingChoice = 3;
                    definitionName = "流畅";
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    definitionPendingChoice = 2;
                    definitionName = "标清";
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    definitionPendingChoice = 3;
                    definitionName = "流畅";
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    definitionPendingChoice = 3;
                    definitionName = "流畅";
                }
                break;
        }
        // When a lower tier was found, the notice becomes clickable and tapping it switches to
        // definitionPendingChoice.
        if (ObjectUtils.isNotEmpty(definitionName)) {
            this.definitionNoticeLayout.setVisibility(View.VISIBLE);
            definitionNoticeText.setClickable(true);
            this.definitionNoticeStartText.setText("网络不理想，点击切换至");
            this.definitionNoticeText.setText(definitionName);
            definitionNoticeEndText.setText("试一试");
        }
    }

    /**
     * Hides the button of each tier with an empty address and colours the selected tier red and
     * the others white.
     */
    private void updateDefinitionButtons() {
        if (TextUtils.isEmpty(videoInfo.getUdUrl())) {
            udButtonText.setVisibility(View.GONE);
        } else {
            udButtonText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getHdUrl())) {
            hdButtonText.setVisibility(View.GONE);
        } else {
            hdButtonText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getSdUrl())) {
            sdButtonText.setVisibility(View.GONE);
        } else {
            sdButtonText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getLdUrl())) {
            ldButtonText.setVisibility(View.GONE);
        } else {
            ldButtonText.setVisibility(View.VISIBLE);
        }
        switch (videoDefinition) {
            case 0:
                definitionText.setText("超清");
                udButtonText.setTextColor(Color.parseColor("#EF2F2A"));
                hdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                sdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ldButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 1:
                definitionText.setText("高清");
                udButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                hdButtonText.setTextColor(Color.parseColor("#EF2F2A"));
                sdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ldButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                definitionText.setText("标清");
                udButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                hdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                sdButtonText.setTextColor(Color.parseColor("#EF2F2A"));
                ldButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                definitionText.setText("流畅");
                udButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                hdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                sdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ldButtonText.setTextColor(Color.parseColor("#EF2F2A"));
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Context context = getContext();
        // A prepare that arrives while the host activity is not resumed, or after completion, is
        // ignored.
        if (context instanceof BaseActivity && !((BaseActivity) context).resumed) {
            return;
        }
        if (isCompleted()) {
            return;
        }
        mp.setOnSeekCompleteListener(this);
        if (this.statusListener != null) {
            this.statusListener.onPrepared(mp);
        }
        Log.e("CustomVideo Tag", "onPrepared");
        this.portrait = false;
        // The ratio is height over width, 0.75 when the player reports no size. Example: 1920×1080
        // gives 0.5625, and an inline width of 1080 gives a height of 607.
        float aspectRatio = 0.75F;
        int mediaWidth = mp.getVideoWidth();
        int mediaHeight = mp.getVideoHeight();
        if (mediaWidth != 0 && mediaHeight != 0) {
            aspectRatio = (float) mediaHeight / mediaWidth;
        }
        if (!sizeCaptured) {
            initialWidth = this.getWidth();
            initialHeight = this.getHeight();
            sizeCaptured = true;
        }
        int adjustedWidth = initialWidth;
        int adjustedHeight = (int) (adjustedWidth * aspectRatio);
        this.portraitParams = new RelativeLayout.LayoutParams(adjustedWidth, adjustedHeight);
        this.portraitParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A landscape-shaped video spans the screen height in landscape, capped by screen width.
        // Example: a 1080×2340 screen gives 2340×1316; 1316 is above 1080, so the box becomes
        // 1920×1080.
        if (aspectRatio < 1.0f) {
            int targetWidth = screenHeight;
            int targetHeight = (int) (screenHeight * aspectRatio);
            if (targetHeight > screenWidth) {
                targetHeight = screenWidth;
                targetWidth = (int) (screenWidth / aspectRatio);
            }
            this.landscapeParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        } else if (aspectRatio == 1.0f) {
            this.landscapeParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        } else if (aspectRatio > 1.0f) {
            this.portraitParams.width = (int) (initialHeight / aspectRatio);
            this.portraitParams.height = initialHeight;
            this.portrait = true;
            if (portrait && orientationListener != null) {
                orientationListener.disable();
            }
            this.landscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        landscapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (this.getOriention() == Configuration.ORIENTATION_PORTRAIT) {
            if (portrait && fullscreen) {
                this.videoContainer.setLayoutParams(landscapeParams);
            } else {
                videoContainer.setLayoutParams(this.portraitParams);
            }
        } else if (this.getOriention() == Configuration.ORIENTATION_LANDSCAPE) {
            this.videoContainer.setLayoutParams(this.landscapeParams);
        }
        // An on-demand resume point at or past the end goes straight to replay. A valid resume
        // point seeks, and onSeekComplete resumes; with none, playback starts unless paused.
        if (this.videoType == 1 && mp.getDuration() <= this.currentPosition) {
            stopAndShowReplay();
        } else {
            if (this.currentPosition > 0 && this.currentPosition < mp.getDuration()) {
                this.videoView.seekTo((int) this.currentPosition);
            } else if (!paused) {
                resumePlayback();
            }
            if (this.videoType == 1) {
                // The total length is read from the player only for type 1; other types get it
                // through setDurationTime.
                this.videoDuration = this.videoView.getDuration();
            }
            if (!finished && !paused && !this.portrait) {
                showController();
            }
        }
        if (ObjectUtils.isNotEmpty(this.fullScreenListener)) {
            this.fullScreenListener.onFullScreen(portrait);
        }
    }

    /**
     * Reporting the error as handled stops VideoView's own error dialog and the completion
     * callback. The replay state is shown instead, and the toast is skipped when the user had
     * paused.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.playing = false;
        showSwitchResult(false);
        this.noWifiLayout.setVisibility(View.GONE);
        if (this.statusListener != null) {
            this.statusListener.onError(mp, what, extra);
        }
        Log.e("CustomVideo Tag", "onError");
        if (!paused) {
            Toast.makeText(this.context, "播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        stopAndShowReplay();
        return true;
    }

    /**
     * Marks the video finished and releases focus. The replay panel itself comes from
     * stopAndShowReplay elsewhere, for example when buffering ends.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
        currentPosition = 0;
        if (statusListener != null) {
            statusListener.onCompletion(mp);
        }
        Log.e("CustomVideo Tag", "onCompletion");
        finished = true;
        abandonAudioFocus();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.e("CustomVideo Tag", "onBufferingUpdate");
    }

    /**
     * Previews the time only while the user drags. Types 1 and 2 map per-mille progress to
     * milliseconds; for example, duration 600 000 and progress 250 give 150 000, shown as "02:30".
     * Type 3 shows the clock time progress seconds into the window.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (userSeeking) {
            long currentPosition = 0;
            String timeText = null;
            if (videoType == 1 || videoType == 2) {
                currentPosition = videoDuration * progress / 1000;
                timeText = formatTime(currentPosition);
                currentTimeText.setText(timeText);
                bottomSeekBar.setProgress(progress);
            } else if (videoType == 3) {
                currentPosition = (System.currentTimeMillis() - timeShiftWindowSeconds * 1000) + (progress) * 1000;
                timeText = DateUtils.formatTime(currentPosition, "HH:mm");
                currentTimeText.setText(timeText);
                bottomSeekBar.setProgress(progress);
            }
        }
    }

    /**
     * Seeks resume playback and reschedule progress and auto-hide; a seek gesture's buffering flag
     * is cleared.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.e("CustomVideo Tag", "onSeekComplete");
        bufferingSwitch = false;
        resumePlayback();
        videoHandler.sendEmptyMessage(STATUS);
        videoHandler.sendEmptyMessage(STATUS_HIDE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates and auto-hide while dragging so the handler does not move the
        // thumb under the finger.
        userSeeking = true;
        videoHandler.removeMessages(STATUS);
        videoHandler.removeMessages(STATUS_HIDE);
    }

    /**
     * Type 1 seeks in place, except that 0 reloads from the start. Type 2 requests a new stream
     * from the target offset, which becomes seekBaseMs. Type 3 takes the progress as seconds into
     * the window and reloads.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
        long targetPosition = videoDuration * seekBar.getProgress() / 1000;
        this.bottomSeekBar.setProgress(seekBar.getProgress());
        switch (videoType) {
            case 1:
                if (targetPosition == 0) {
                    seekTargetMs = 0;
                    seekBaseMs = 0;
                    currentPosition = 0;
                    startPlayback();
                } else {
                    this.videoView.seekTo((int) targetPosition);
                }
                break;
            case 2:
                seekTargetMs = targetPosition;
                seekBaseMs = seekTargetMs;
                startPlayback();
                break;
            case 3:
                timeShiftStartTime = seekBar.getProgress();
                startPlayback();
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps a scrolling parent from taking over vertical or horizontal swipes meant for
        // volume, brightness or seek.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // While the big play button of landscape video shows, touches go straight to the click
        // handlers.
        if (!portrait && playVideoButtonLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        // A locked screen ignores all swipe gestures and clears the gesture mode, so ACTION_UP
        // starts no seek. Taps still reach onClick.
        if (!screenLocked) {
            if (this.gestureDetector.onTouchEvent(event)) {
                return true;
            }
        } else {
            gestureMode = GESTURE_NULL;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // ACTION_UP is handled even when locked, so baselines are reset and the overlay
                // update is posted.
                finishGesture();
                break;
        }
        // Consumes the event once if a swipe acted on it or a seek swipe is still open, so the tap
        // click does not fire as well.
        if (bufferingSwitch || gestureHandled) {
            gestureHandled = false;
            return true;
        }
        return false;
    }

    private GestureDetector gestureDetector;

    /**
     * 手势监听
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Receives swipe events from onTouch. onDown resets per-gesture state, onScroll chooses
         * and then applies a mode, and double taps are consumed with no action.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            gestureCount = 0;
            gestureMode = GESTURE_NULL;
            seekOffsetSeconds = 0;
            return super.onDown(e);
        }

        /**
         * Vertical deltas are the finger's total travel from the gesture start as a fraction of
         * window height, positive when moving up; for example, 500 px up on a 2000 px display
         * gives 0.25. A horizontal swipe passes the event's distanceX, which is positive when
         * moving left.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            playVideoButtonLayout.setVisibility(View.GONE);
            float mOldX = e1.getX();
            float mOldY = e1.getRawY();
            int y = (int) e2.getRawY();
            Log.e("CustomVideo Tag", y + "");
            @SuppressWarnings("deprecation")
            Display disp = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();
            if (gestureCount != 0) {
                if (gestureMode == GESTURE_VOLUME) {// 右侧上下滑动调节音量
                    adjustVolume((mOldY - y) / windowHeight);
                    gestureHandled = true;
                } else if (gestureMode == GESTURE_BRIGHTNESS) {// 左侧上下滑动调节屏幕亮度
                    adjustBrightness((mOldY - y) / windowHeight);
                    gestureHandled = true;
                } else if (gestureMode == GESTURE_SEEK) {// 左右滑动调节进度
                    adjustSeekOffset(distanceX);
                    gestureHandled = true;
                }
            } else {
                // Mode is chosen on the first event only. Vertical on the right 3/5 of the width
                // means volume and vertical on the left 2/5 means brightness; for a 2000 px
                // display these are x > 1200 and x < 800. Horizontal anywhere means seek, and a
                // vertical swipe in the middle sets no mode for that gesture.
                if (mOldX > windowWidth * 3.0 / 5
                        && Math.abs(distanceY) > Math.abs(distanceX)) {// 音量
                    gestureMode = GESTURE_VOLUME;
                    gestureHandled = true;
                } else if (mOldX < windowWidth * 2.0 / 5
                        && Math.abs(distanceY) > Math.abs(distanceX)) {// 亮度
                    gestureMode = GESTURE_BRIGHTNESS;
                    gestureHandled = true;
                } else if (Math.abs(distanceX) > Math.abs(distanceY)
                        && Math.abs(distanceX) > Math.abs(distanceY)) {// 进度
                    gestureMode = GESTURE_SEEK;
                    gestureHandled = true;
                }
            }
            gestureCount++;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * The baseline is read once per gesture. A window brightness at or below 0 becomes 0.5, and
     * the result is clamped to 0.01–1. Example: base 0.5 plus 0.25 gives 0.75, and the bar is 75%
     * of operation_full's width.
     */
    private void adjustBrightness(float percent) {
        if (startBrightness < 0) {
            startBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.0f) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
            operationBgImage.setImageResource(R.drawable.video_player_icon_luminance);
            operationNameText.setText("亮度");
            operationWrapper.setVisibility(View.VISIBLE);
            noticeProgress.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
        lpa.screenBrightness = startBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        ((Activity) context).getWindow().setAttributes(lpa);
        percentParams.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercentImage.setLayoutParams(percentParams);
    }

    /**
     * The music volume index is start + fraction × max, clamped to 0..max. Example: max 15, start
     * 5 and 0.25 give 8. The bar width is full × index / max.
     */
    private void adjustVolume(float percent) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
            operationBgImage.setImageResource(R.drawable.video_player_icon_volume);
            operationNameText.setText("声音");
            this.operationWrapper.setVisibility(View.VISIBLE);
            this.noticeProgress.setVisibility(View.VISIBLE);
            this.operationLayout.setVisibility(View.GONE);
        }
        int index = (int) (percent * maxVolume) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        this.percentParamsCopy.width = this.findViewById(R.id.operation_full).getLayoutParams().width * index / this.maxVolume;
        this.operationPercentImage.setLayoutParams(this.percentParamsCopy);
    }

    /**
     * Ignored for live type 0 or when nothing is playing, paused or switching. The offset starts
     * from the player position (type 1), the per-mille seek bar (type 2) or progress seconds (type
     * 3). Example for type 1: 30 000 ms and five leftward events give −10 s, a target of 20 000
     * ms.
     */
    private void adjustSeekOffset(float percent) {
        bufferingSwitch = true;
        if (!isPlaying() && !paused && !switchingDefinition) {
            bufferingSwitch = false;
            return;
        }
        if (videoType == 0) {
            bufferingSwitch = false;
            return;
        }
        operationWrapper.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.VISIBLE);
        noticeProgress.setVisibility(View.GONE);
        long totalDuration = videoDuration;
        String currentTime = formatTime(totalDuration);
        long currentPosition = 0;
        if (videoType == 1) {
            currentPosition = videoView.getCurrentPosition();
        } else if (videoType == 2) {
            currentPosition = videoDuration * controllerSeekBar.getProgress() / 1000;
        } else if (videoType == 3) {
            currentPosition = controllerSeekBar.getProgress();
        }
        if (videoType == 3) {
            if (percent > 0) {
                operationBgImage.setImageResource(R.drawable.video_player_icon_reteat);
                operationNameText.setText("快退");
                seekOffsetSeconds -= 60;
            } else if (percent < 0) {
                operationBgImage.setImageResource(R.drawable.video_player_icon_go);
                operationNameText.setText("快进");
                seekOffsetSeconds += 60;
            }
            // For type 3 the target is kept in window seconds, not milliseconds, clamped to
            // 0–7200. It matches timeShiftStartTime, which finishGesture copies it into.
            seekTargetMs = currentPosition + seekOffsetSeconds;
            if (seekTargetMs >= timeShiftWindowSeconds) {
                seekTargetMs = timeShiftWindowSeconds;
            } else if (seekTargetMs <= 0) {
                seekTargetMs = 0;
            }
            operationCurrentTime.setText(DateUtils.formatTime((System.currentTimeMillis() - timeShiftWindowSeconds * 1000) + (seekTargetMs) * 1000, "HH:mm"));
            operationTotalTime.setText(DateUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        } else {
            if (percent > 0) {
                operationBgImage.setImageResource(R.drawable.video_player_icon_reteat);
                operationNameText.setText("快退");
                seekOffsetSeconds -= 2;
            } else if (percent < 0) {
                operationBgImage.setImageResource(R.drawable.video_player_icon_go);
                operationNameText.setText("快进");
                seekOffsetSeconds += 2;
            }
            seekTargetMs = currentPosition + seekOffsetSeconds * 1000;
            if (seekTargetMs >= totalDuration) {
                seekTargetMs = totalDuration;
            } else if (seekTargetMs <= 0) {
                seekTargetMs = 0;
            }
            String targetTime = formatTime(seekTargetMs);
            operationCurrentTime.setText(targetTime);
            operationTotalTime.setText(currentTime);
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, with local names reused for each step.
     * Example: 3 725 000 ms gives 3725 s, 62 min and 1 h, shown as "01:02:05"; 150 000 ms gives
     * "02:30".
     */
    private String formatTime(long milliseconds) {
        long ms = milliseconds / 1000;
        long second = ms / 60;
        long hour = second / 60;
        ms = ms % 60;
        second = second % 60;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, second, ms);
        } else {
            return String.format("%02d:%02d", second, ms);
        }
    }

    /**
     * Resets the swipe baselines and posts the overlay update. A seek swipe then applies its
     * target: type 1 seeks in place, while types 2 and 3 reload from the new offset. gestureMode
     * is cleared only by the next onDown.
     */
    private void finishGesture() {
        startVolume = -1;
        startBrightness = -1.0f;
        videoHandler.sendEmptyMessage(STATUS_UPDATE_OPERATION);
        if (gestureMode == GESTURE_SEEK) {
            switch (videoType) {
                case 1:
                    this.videoView.seekTo((int) seekTargetMs);
                    break;
                case 2:
                    seekBaseMs = seekTargetMs;
                    startPlayback();
                    break;
                case 3:
                    timeShiftStartTime = seekTargetMs;
                    startPlayback();
                    break;
            }
        }
    }

    /**
     * Refreshes the time text and both seek bars together.
     */
    public void updateProgressUi() {
        setCurrentTime();
        setProgress();
    }

    /**
     * 设置切换结果清晰度
     */
    private void showSwitchResult(boolean playResult) {
        if (playResult && switchingDefinition) {
            switchingDefinition = false;
            String definitionName = "";
            switch (videoDefinition) {
                case 0:
                    definitionName = "超清";
                    break;
                case 1:
                    definitionName = "高清";
                    break;
                case 2:
                    definitionName = "标清";
                    break;
                case 3:
                    definitionName = "流畅";
                    break;
            }
            definitionNoticeStartText.setText("");
            definitionNoticeText.setText(definitionName);
            definitionNoticeEndText.setText("切换成功");
            definitionNoticeLayout.postDelayed(new ClearTextRunnable(this), 3000L);
        } else {
            definitionNoticeText.setText("");
            definitionNoticeEndText.setText("");
            definitionNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前播放时间
     */
    public void setCurrentTime() {
        // Live type 0 shows no time. Type 2 adds the stream's start offset to the player position.
        // Type 3 shows the clock time at timeShiftStartTime seconds into the window.
        long currentPosition = 0;
        String timeText;
        switch (videoType) {
            case 0:
                break;
            case 1:
                currentPosition = videoView.getCurrentPosition();
                timeText = formatTime(currentPosition);
                currentTimeText.setText(timeText);
                break;
            case 2:
                currentPosition = seekBaseMs + videoView.getCurrentPosition();
                timeText = formatTime(currentPosition);
                currentTimeText.setText(timeText);
                break;
            case 3:
                timeText = DateUtils.formatTime((System.currentTimeMillis() - timeShiftWindowSeconds * 1000) + (timeShiftStartTime) * 1000, "HH:mm");
                currentTimeText.setText(timeText);
                break;
        }
    }

    /**
     * 设置播放长度
     */
    public void setDurationTime(long duration) {
        videoDuration = duration;
        durationText.setText(formatTime(duration));
    }

    /**
     * 设置进度条
     */
    public void setProgress() {
        // Types 1 and 2 skip the update while the duration is 0, since it is the divisor. Example
        // for type 2: base 60 000 plus position 30 000 over 600 000 gives 150. Type 3 uses its
        // offset directly because both bars have a max of 7200.
        if (videoDuration == 0 && this.videoType != 3) {
            return;
        }
        long timeProgress = 0;
        if (this.videoType == 1) {
            timeProgress = (long) this.videoView.getCurrentPosition() * 1000 / this.videoDuration;
        } else if (this.videoType == 2) {
            timeProgress = (seekBaseMs + this.videoView.getCurrentPosition()) * 1000 / this.videoDuration;
        } else if (this.videoType == 3) {
            timeProgress = this.timeShiftStartTime;
        }
        this.controllerSeekBar.setProgress((int) timeProgress);
        this.bottomSeekBar.setProgress((int) timeProgress);
    }

    /**
     * 设置播放完成后显示正常UI
     */
    public void setCompletionShowNormal(boolean value) {
        // Read only by stopAndShowReplay, where false keeps a finished portrait video in full
        // screen.
        showNormalOnComplete = value;
    }

    /**
     * 获取视频播放状态
     */
    public boolean isCompleted() {
        return this.finished;
    }

    /**
     * 设置播放状态
     */
    public void setCompleted(boolean value) {
        this.finished = value;
    }

    /**
     * 获取是否全屏
     */
    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 设置自动播放
     */
    public void setAutoPlay(boolean value) {
        this.autoPlay = value;
    }

    /**
     * 设置视频方向初始化状态
     */
    public void setLiveMode(boolean value) {
        // Sets orientationSensing, not liveMode; setLive sets liveMode.
        this.orientationSensing = value;
    }

    /**
     * 是否是竖屏视频
     */
    public boolean isVerticalVideo() {
        return this.portrait;
    }

    /**
     * 重置所有信息数据
     */
    public void reset() {
        // Clears the loaded info, address, title and thumbnail and the finished flag; the player
        // and watchdog are left as they are.
        videoInfo = null;
        currentUrl = "";
        videoTitle = "";
        thumbUrl = "";
        finished = false;
    }

    /**
     * 竖屏转横屏是否允许屏幕旋转
     */
    public void setOrientationAllowed(boolean value) {
        // Stores the flag and disables auto-rotation whatever the value passed.
        orientationDisabled = value;
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * 立即隐藏状态栏和控制栏
     */
    public void hideControlsNow() {
        hideControls();
    }

    /**
     * 获取是否是暂停状态
     */
    public boolean isScreenLocked() {
        // Returns the lock state toggled by lock_img_btn.
        return screenLocked;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 视频播放回调接口
     */
    public interface StatusListener {
        /**
         * 播放完成
         */
        void onCompletion(MediaPlayer mp);

        /**
         * 准备播放
         */
        void onPrepared(MediaPlayer mp);

        /**
         * 播放错误
         */
        boolean onError(MediaPlayer mp, int what, int extra);

        /**
         * 播放信息回调
         */
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    /**
     * Called at the end of each handled prepare with the portrait-video flag.
     */
    public interface FullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }

    /**
     * Told false when back, home, completion or the back button leaves landscape, and the new
     * state when the zoom button rotates landscape video.
     */
    public interface FullScreenChangeListener {
        void onFullScreenChanged(boolean isFullScreen);
    }

    /**
     * Called after portrait video enters or leaves in-place full screen, with the tapped view, or
     * with null from stopAndShowReplay.
     */
    public interface FullButtonClickListener {
        void onFullButtonClick(View view);
    }

    /**
     * Called by startPlayback when a type-3 offset equal to the full window was reset to 0.
     */
    public interface BackToLiveListener {
        void onBackToLive();
    }

    /**
     * Called before play/pause toggles triggered by taps on portrait video.
     */
    public interface VideoTouchListener {
        void onVideoTouch();
    }

    public interface OnDlnaBtnClickListener {
        void onDlnaBtnClickListener(View v);
    }

    public CustomVideoView(@NonNull Context context) {
        // The context is stored before init because view inflation, screen size and the audio
        // service all read it.
        super(context);
        this.context = context;
        this.init();
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init();
    }

    private void loadTimeShiftUrl(String url) {
        // Types 2 and 3 both request here; VideoUrlCallback receives the answer.
        LiveApi.getInstance().getHfPlayUrl(new VideoUrlCallback(this), url, Integer.valueOf(0));
    }

    private void loadLiveUrl(String url) {
        // Live addresses are resolved through LiveApi with a VideoUrlRetryCallback.
        LiveApi.getInstance().getLivePlayUrl(new VideoUrlRetryCallback(this), url);
    }

    private void loadVideoUrl(String url) {
        // Local paths skip the network lookup and set the source at once; other addresses are
        // resolved through LiveApi.
        if (url.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
            this.setVideoSource();
        } else {
            LiveApi.getInstance().getVideoPlayUrl(new PlayUrlErrorCallback(this), url);
        }
    }

    public void setLive(boolean value) {
        // Together with portrait video, this flag turns taps into play/pause and suppresses the
        // controller and definition notice.
        this.liveMode = value;
    }

    /** Player options the live and article pages set: top bar shown, looping, inline in a list. */
    boolean showTopBar;
    boolean looping;
    boolean listMode;

    public void setShowTopBar(boolean value) {
        this.showTopBar = value;
    }

    public void setLooping(boolean value) {
        this.looping = value;
    }

    public void setListMode(boolean value) {
        this.listMode = value;
    }
}
