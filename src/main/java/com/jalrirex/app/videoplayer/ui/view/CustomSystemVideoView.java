/*
 * Wraps a platform VideoView in a player with its own overlay controls for four kinds of stream:
 * live (mode 0), on-demand (1), playback (2) and time-shift (3). prepareThumbnail calls
 * startPlayback, which checks the network, picks a stream URL by definition and hands it to
 * LiveApi through playByMode; pausePlayback then loads that source into the VideoView and starts a
 * 10-second watchdog. MediaPlayer callbacks, button clicks, seek-bar tracking and swipe gestures
 * all read and change one shared set of flags (completed, paused, buffering, switchingDefinition,
 * screenLocked, fullScreenMode, portraitVideo). Timed UI work is posted to messageHandler as
 * message codes. Many paths cast the context to Activity, so the view must be created with an
 * Activity context.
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

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TrafficSpeedMonitor;
import com.jalrirex.app.videoplayer.R;
import com.jalrirex.app.videoplayer.prefs.VideoDefinitionPrefs;
import com.jalrirex.app.videoplayer.util.DateUtils;
import com.jalrirex.app.videoplayer.util.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements every player, click, touch and seek-bar listener itself, so one instance gets all
 * callbacks; each constructor ends in init, which must finish before any other method runs because
 * it looks up every view those methods use.
 */
public class CustomSystemVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnBufferingUpdateListener {

    //最大音量
    private int maxVolume = 0;
    //当前音量
    private int startVolume = -1;
    //播放器
    VideoView videoView;
    //容器
    private RelativeLayout videoLayout;
    //播放路径
    String currentUrl;
    //当前上下文
    Context context;

    //顶部view
    private RelativeLayout topControllerLayout;
    //底部view
    private RelativeLayout bottomControllerLayout;
    //播放/暂停按钮
    ImageView playPauseButton;
    //全屏按钮
    private ImageView zoomButton;
    //锁屏按钮
    private ImageView lockButton;
    private RelativeLayout progressLayout;
    private SeekBar bottomSeekBar;

    private TextView bottomTitleText;

    private AudioManager myAudioManager;

    /**
     * -1 is the same "gesture not started" marker as startVolume; it holds a window brightness
     * between 0.01 and 1 while a brightness drag is in progress.
     */
    private float startBrightness = -1;
    /**
     * Seek offset built up over one drag: plus or minus 2 per scroll event in modes 1 and 2 (then
     * scaled to ms), plus or minus 60 seconds per event in mode 3; onDown sets it back to 0.
     */
    private int seekOffsetSec = 0;
    /**
     * Scroll events seen since the last onDown; the first event (count 0) only picks gestureMode
     * and every later one applies it.
     */
    private int scrollCount = 0;
    private int gestureMode = 0; // 0-idle, 1-volume, 2-brightness, 3-seek
    /**
     * Time-shift window length in seconds: 2 * 60 * 60 = 7200. A position of 0 is two hours ago
     * and 7200 is the present moment.
     */
    private final int timeShiftWindowSec = 2 * 60 * 60;
    /**
     * Seconds into the time-shift window, from 0 to timeShiftWindowSec; buildTimeShiftUrl and
     * setCurrentTime turn it into wall-clock time, and reaching exactly 7200 makes startPlayback
     * go back to live.
     */
    private long timeShiftStartTime;

    private VideoStatusListener statusListener;
    private VideoTouchListener videoTouchListener;
    private TextView currentTimeText;
    /**
     * True after showControllers and false after hideControllers; a tap on the main layout flips
     * between the two.
     */
    private boolean controlsVisible = false;
    /**
     * While true, onTouch ignores swipe gestures and the show*Controls methods show only the lock
     * button (plus the thin bottom bar for modes 1 to 3).
     */
    private boolean screenLocked = false;

    /**
     * Total length in ms; the seek-bar code treats progress as per-mille of it in modes 1 and 2,
     * and setProgress returns early while it is 0 so it never divides by zero.
     */
    private long durationMs;
    /**
     * When true, the play/pause paths turn orientationController off while paused and on again for
     * landscape videos when play resumes.
     */
    private boolean autoRotateEnabled = false;
    public OnFullBtnClickListener fullBtnClickListener;
    private OnDlnaBtnClickListener dlnaClickListener;
    private ImageView backButton;

    private TextView systemTimeText;

    private FullScreenChangeListener fullScreenChangeListener;
    private FullScreenListener fullScreenListener;
    private BackToLiveListener backToLiveListener;

    private ImageView dlnaButton;
    private boolean dlnaEnabled = false;
    /**
     * Full URL for modes 2 and 3, rebuilt by buildTimeShiftUrl just before pausePlayback passes it
     * to the VideoView.
     */
    private String timeShiftUrl;
    //顶部标题文字
    private TextView topTitleText;
    private String thumbUrl;
    LinearLayout loadingLayout;
    TextView networkSpeedText;
    /**
     * When true, prepareThumbnail starts playback right away; every replay and definition-switch
     * path sets it back to true first.
     */
    private boolean autoStart = true;
    /**
     * Replaced by a new TrafficSpeedMonitor on each attach and stopped on detach.
     */
    private TrafficSpeedMonitor orientationSensor;
    LinearLayout replayLayout;
    private LinearLayout replayButtonLayout;
    private RelativeLayout playButtonLayout;
    private ImageView playButtonImage;
    private LinearLayout noWifiLayout;
    private TextView continuePlayButtonText;
    private TextView noWifiNoticeText;
    private ImageView thumbImage;
    private GestureDetector gestureDetector;

    private TextView definitionText;
    private LinearLayout definitionButtonLayout;
    private LinearLayout definitionListLayout;
    private TextView udButtonText;
    private TextView hdButtonText;
    private TextView sdButtonText;
    private TextView ldButtonText;

    RelativeLayout definitionNoticeLayout;
    TextView definitionNoticeText;
    private TextView definitionNoticeStartText;
    TextView definitionNoticeEndText;
    private ImageView closeNoticeButton;
    /**
     * Set by switchDefinition and cleared in showSwitchResult; while set, startPlayback keeps the
     * loading layout visible and the play/pause button stays usable.
     */
    boolean switchingDefinition = false;
    /**
     * Only compared against 3: the definition button shows in landscape controls only while it is
     * below 3.
     */
    private int definitionHintCount = 0;
    /**
     * Delay before PlayTimeoutTask fires: 10 * 1000 = 10,000 ms after startPlayTimeout.
     */
    private final int bufferTimeoutMs = 10 * 1000;
    private PlayTimeoutTask playTimeoutTask;
    private Timer playTimeoutTimer;
    /**
     * Mirrors whether a watchdog timer is pending, so the BUFFERING_START handler does not restart
     * an armed timer.
     */
    private boolean playTimeoutScheduled = false;
    /**
     * Checked together with completed and paused to decide whether the loading layout shows;
     * resume clears it.
     */
    private boolean buffering = false;

    private View noticeProgress;
    private ImageView operationPercentImage;
    /**
     * 播放开始时间
     */
    private long streamStartSec;
    /**
     * 播放结束时间
     */
    private long streamEndSec;

    /**
     * Message codes posted to messageHandler; they must stay distinct because removeMessages
     * clears pending messages by code.
     */
    private final int REFRESH_PROGRESS = 990;
    private final int HIDE_CONTROLER_VIEW = 991;
    private final int RESET_SPEED = 992;
    private final int PLAY_TIMEOUT = 993;

    /**
     * Controls branch on this value throughout: seek math, URL building, controller layout and
     * progress display all switch on it.
     */
    private int playMode = 0;//0为直播，1为点播，2为回放，3为时移
    /**
     * Resume position in ms: onPrepared seeks to it when it lies strictly between 0 and the media
     * duration; onCompletion, replay and a seek to 0 reset it.
     */
    private long currentPosition;

    /**
     * Set by showCompletion; while true, startPlayback returns early, so replay paths must clear
     * it before calling prepareThumbnail.
     */
    private boolean completed = false;
    /**
     * Full-screen state for portrait-shaped videos only, which grow to fill the screen without
     * rotating; landscape videos rotate the Activity instead.
     */
    private boolean fullScreenMode = false;

    /**
     * Both this and brightnessLayoutParams take the params object returned by
     * operationPercentImage, so a width written through either one resizes the same indicator bar.
     */
    private ViewGroup.LayoutParams volumeLayoutParams;
    private ViewGroup.LayoutParams brightnessLayoutParams;
    private View operationLayout;
    private TextView operationCurrentTimeText;
    private TextView operationTotalTimeText;
    /**
     * 滑动期间时间缓存
     */
    private long seekBase = 0;
    /**
     * Target of the current seek: ms in modes 1 and 2, seconds into the window in mode 3;
     * endGesture applies it on ACTION_UP.
     */
    private long seekTarget = 0;
    private TextView durationText;

    /**
     * True only while the user drags controllerSeekBar, so onProgressChanged ignores progress set
     * by code.
     */
    private boolean seeking = false;
    /**
     * When true, showCompletion also leaves portrait-video full-screen mode and notifies
     * fullBtnClickListener.
     */
    private boolean completionShowNormal = true;
    private AutoRotateListener orientationController;
    private View scrollView;
    /**
     * Definition index offered by updateDefinitionNotice; tapping the notice text copies it into
     * definition and switches.
     */
    private int data;
    /**
     * Lets the play/pause button work before playback has started; resume clears it.
     */
    boolean pendingPlay = false;
    View operationOverlay;
    private TextView operationNameText;
    private ImageView operationIcon;
    /**
     * Picks what the continue button in noWifiLayout does: true means carry on over mobile data,
     * false means retry after a network failure.
     */
    private boolean continueOnMobileData = true;
    private View rootView;
    private RelativeLayout mainLayout;
    /**
     * Once the user agrees to play over mobile data, startPlayback skips the Wi-Fi prompt for this
     * view.
     */
    private boolean wifiCheckSkipped = false;
    /**
     * Portrait live videos with this set skip the controllers entirely, and a tap toggles
     * play/pause instead.
     */
    private boolean liveStream = false;
    private SeekBar controllerSeekBar;

    /**
     * Set by every user pause and cleared by resume; onPrepared, onInfo and onError check it so a
     * paused video is not restarted by itself.
     */
    boolean paused = false;

    /**
     * Each constructor stores the context before init, because init and the views it inflates read
     * it.
     */
    public CustomSystemVideoView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomSystemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomSystemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Fired when a portrait video is tapped on the play button image, or on the main layout for
     * portrait live video, just before togglePlayPause.
     */
    public interface VideoTouchListener {
        void onVideoTap();
    }

    /**
     * Fired from startPlayback when the time-shift position has reached the end of the window,
     * that is the live edge.
     */
    public interface BackToLiveListener {
        void onBackToLive();
    }

    public void setOnBackToLiveListener(BackToLiveListener listener) {
        this.backToLiveListener = listener;
    }

    /**
     * setZOrderMediaOverlay only takes effect before the surface's window is attached, so this
     * runs from init; setOnBufferingUpdateListener is not registered here, so onBufferingUpdate
     * gets no calls through this path.
     */
    private void bindVideoViewListeners() {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);

        videoView.setKeepScreenOn(true);//播放期间是否屏幕常亮
        videoView.setZOrderMediaOverlay(true);
    }

    public void setOnVideoTouchListener(VideoTouchListener listener) {
        this.videoTouchListener = listener;
    }

    /**
     * Inflates into this view as root, so the layout's children attach directly to the
     * FrameLayout; the casts assume the view types the layout declares for these ids.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.sys_video_player_view, this);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        mainLayout.setOnTouchListener(this);
        mainLayout.setOnClickListener(this);
        videoView = (VideoView) rootView.findViewById(R.id.main_video_view);
        videoLayout = (RelativeLayout) rootView.findViewById(R.id.main_video_layout);
        topControllerLayout = (RelativeLayout) rootView.findViewById(R.id.video_view_controller_top_layout);
        backButton = (ImageView) rootView.findViewById(R.id.back_btn_img);
        topTitleText = (TextView) rootView.findViewById(R.id.top_title_txt);
        systemTimeText = (TextView) rootView.findViewById(R.id.system_time_txt);
        bottomControllerLayout = (RelativeLayout) rootView.findViewById(R.id.video_view_controller_bottom_layout);
        playPauseButton = (ImageView) rootView.findViewById(R.id.play_pause_btn_img);
        zoomButton = (ImageView) rootView.findViewById(R.id.zoom_btn_img);

        progressLayout=(RelativeLayout) rootView.findViewById(R.id.progress_layout);
        currentTimeText = (TextView) rootView.findViewById(R.id.current_time_txt);
        durationText = (TextView) rootView.findViewById(R.id.duration_time_txt);
        controllerSeekBar = (SeekBar) rootView.findViewById(R.id.controller_seek_bar);
        // The seek bar has both a touch filter and this change listener; the touch filter sees
        // each touch before the SeekBar handles it.
        controllerSeekBar.setOnTouchListener(new SystemTouchFilter(this));
        bottomTitleText = (TextView) rootView.findViewById(R.id.bottom_title_txt);
        bottomSeekBar = (SeekBar) rootView.findViewById(R.id.bottom_seek_bar);
        lockButton = (ImageView) rootView.findViewById(R.id.lock_img_btn);
        dlnaButton = (ImageView) rootView.findViewById(R.id.dlna_img_btn);
        dlnaButton.setOnClickListener(this);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.video_loading_layout);
        loadingLayout.setOnClickListener(new LoadingLayoutClickListener(this));
        networkSpeedText = (TextView) rootView.findViewById(R.id.net_work_speed_txt);
        replayLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout);
        replayButtonLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout_btn);
        thumbImage = (ImageView) rootView.findViewById(R.id.video_thumb_img);
        playButtonLayout = (RelativeLayout) rootView.findViewById(R.id.play_video_btn_layout);
        playButtonImage = (ImageView) rootView.findViewById(R.id.play_video_btn_img);
        noWifiLayout = (LinearLayout) rootView.findViewById(R.id.no_wifi_layout);
        continuePlayButtonText = (TextView) rootView.findViewById(R.id.continue_play_btn_txt);
        noWifiNoticeText = (TextView) rootView.findViewById(R.id.no_wifi_notice_txt);

        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        controllerSeekBar.setOnSeekBarChangeListener(this);
        lockButton.setOnClickListener(this);
        replayButtonLayout.setOnClickListener(this);
        playButtonLayout.setOnClickListener(new PlayButtonClickListener(this));
        playButtonImage.setOnClickListener(this);
        continuePlayButtonText.setOnClickListener(this);

        // Must run after rootView is set, because both helpers look up their views through it.
        initOperationViews();
        initDefinitionViews();
    }

    /**
     * Looks up the definition picker and the notice strip and routes all their clicks to onClick,
     * which tells them apart by view id.
     */
    private void initDefinitionViews() {
        definitionButtonLayout = (LinearLayout) rootView.findViewById(R.id.definition_btn_layout);
        definitionText = (TextView) rootView.findViewById(R.id.definition_txt);
        definitionListLayout = (LinearLayout) rootView.findViewById(R.id.definition_layout);
        udButtonText = (TextView) rootView.findViewById(R.id.ud_btn_txt);
        hdButtonText = (TextView) rootView.findViewById(R.id.hd_btn_txt);
        sdButtonText = (TextView) rootView.findViewById(R.id.sd_btn_txt);
        ldButtonText = (TextView) rootView.findViewById(R.id.ld_btn_txt);
        definitionNoticeLayout = (RelativeLayout) rootView.findViewById(R.id.definition_notice_layout);
        definitionNoticeText = (TextView) rootView.findViewById(R.id.definition_notice_txt);
        definitionNoticeStartText = (TextView) rootView.findViewById(R.id.definition_notice_start_txt);
        definitionNoticeEndText = (TextView) rootView.findViewById(R.id.definition_notice_end_txt);
        closeNoticeButton = (ImageView) rootView.findViewById(R.id.close_notice_btn_img);
        definitionButtonLayout.setOnClickListener(this);
        udButtonText.setOnClickListener(this);
        hdButtonText.setOnClickListener(this);
        sdButtonText.setOnClickListener(this);
        ldButtonText.setOnClickListener(this);
        definitionNoticeText.setOnClickListener(this);
        closeNoticeButton.setOnClickListener(this);
    }

    /**
     * Notified at the end of each onPrepared with true when the video is taller than it is wide.
     */
    public interface FullScreenListener {
        void onVideoSizeResolved(boolean portrait);
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * Receives true when the view has just asked the Activity for landscape, and false on every
     * path that goes back to portrait.
     */
    public interface FullScreenChangeListener {
        void onFullScreenToggled(boolean landscape);
    }

    public void setOnFullScreenChangeListener(FullScreenChangeListener listener) {
        this.fullScreenChangeListener = listener;
    }

    /**
     * Looks up the overlay shown during volume, brightness and seek gestures; noticeProgress holds
     * the percentage bar and operationLayout holds the seek times.
     */
    private void initOperationViews() {
        operationOverlay = rootView.findViewById(R.id.operation_volume_brightness);
        operationNameText = (TextView) rootView.findViewById(R.id.operation_name);
        operationIcon = (ImageView) rootView.findViewById(R.id.operation_bg);
        noticeProgress =  rootView.findViewById(R.id.notice_progress);
        operationPercentImage = (ImageView) rootView.findViewById(R.id.operation_percent);
        // Both fields take this same params object (see the field comment), and the adjust methods
        // change its width in place.
        volumeLayoutParams = operationPercentImage.getLayoutParams();
        brightnessLayoutParams = operationPercentImage.getLayoutParams();
        operationLayout = rootView.findViewById(R.id.operation_layout);
        operationCurrentTimeText = (TextView) rootView.findViewById(R.id.operation_current_time);
        operationTotalTimeText = (TextView) rootView.findViewById(R.id.operation_total_time);

    }

    /**
     * Puts the view back into its pre-play state: the lock is cleared in portrait, the replay
     * layer is hidden and the thumbnail shown; then it either plays right away (autoStart) or
     * shows the big play button when autoRotateEnabled is set.
     */
    private void prepareThumbnail() {
        int orientation = context.getResources().getConfiguration().orientation;//获取屏幕方向
        //设置视图可见性
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            screenLocked = false;
            lockButton.setImageResource(R.drawable.video_player_icon_unlock);
            lockButton.setVisibility(GONE);
        }
        replayLayout.setVisibility(GONE);
        thumbImage.setVisibility(VISIBLE);
        if (ObjectUtils.isNotEmpty(thumbUrl)) {
            ImageLoader2.getInstance().displayImage(context, thumbImage, thumbUrl, R.drawable.app_config_placeholder_img_960x720);
        }
        if (autoStart) {
            startPlayback();
            playButtonLayout.setVisibility(GONE);
        } else if (autoRotateEnabled) {
            playButtonLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Entry point for every start or restart: it runs the network checks, picks a URL by
     * definition with fallback, sets up the loading UI and hands off to playByMode; any early
     * return leaves playback not started.
     */
    private void startPlayback() {
        // Mobile data without consent: depending on the preference mode it shows the prompt and
        // returns, or else shows a toast and carries on.
        if (NetworkUtils.isConnected(context) && !NetworkUtils.isWifi(context)
                && !NetworkUtils.isEthernet(context) && !wifiCheckSkipped) {
            // "every_time" prompts on each start; "one_time" prompts only until NoWifiPrefs
            // records consent, which the continue button does.
            if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
                noWifiLayout.setVisibility(VISIBLE);
                noWifiNoticeText.setText("当前未连接WIFI，是否继续播放");
                continuePlayButtonText.setText("继续播放");
                continueOnMobileData = true;
                return;
            }
            if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode()) && !NoWifiPrefs.isNoWifiNotice()) {
                noWifiLayout.setVisibility(VISIBLE);
                noWifiNoticeText.setText("当前未连接WIFI，是否继续播放");
                continuePlayButtonText.setText("继续播放");
                continueOnMobileData = true;
                return;
            }
            ToastUtil.show(context.getApplicationContext(), "正在使用流量播放视频");
        } else if (!NetworkUtils.isConnected(context)) {//网络连接异常
            noWifiLayout.setVisibility(VISIBLE);
            noWifiNoticeText.setText("网络异常，视频加载失败");
            continuePlayButtonText.setText("点击重试");
            continueOnMobileData = false;
            showNoNetworkDialog();
            return;
        }
        // A finished video is restarted only through a replay path, which clears completed first.
        if (isCompleted()) {
            return;
        }
        //所选清晰度地址为空时依次回退到其他清晰度
        switch (definition) {
            // Each case keeps its own URL if present and otherwise falls back in a fixed order,
            // rewriting definition to match: 0 tries UD,HD,SD,LD; 1 tries HD,SD,LD,UD; 2 tries
            // SD,LD,HD,UD; 3 tries LD,HD,SD,UD. For example definition 1 with no HD URL but an SD
            // one gives the SD URL and definition 2. If all four are empty, currentUrl keeps its
            // old value.
            case 0:
                if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    definition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                    definition = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    definition = 3;
                }
                break;
            case 1://高清
                if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                    definition = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    definition = 3;
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    definition = 0;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                    definition = 3;
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    definition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    definition = 0;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    currentUrl = videoInfo.getLdUrl();
                } else if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    currentUrl = videoInfo.getHdUrl();
                    definition = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    currentUrl = videoInfo.getSdUrl();
                    definition = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getUdUrl())) {
                    currentUrl = videoInfo.getUdUrl();
                    definition = 0;
                }
                break;
            default:
                break;
        }
        // Runs after the fallback so the picker highlights the definition actually chosen.
        updateDefinitionButtons();
        // The loading layer shows for a fresh start; a resume from completed, paused or buffering
        // state shows it only when a definition switch is under way.
        if (completed || paused || buffering) {
            if (switchingDefinition ) {
                loadingLayout.setVisibility(VISIBLE);
            } else {
                loadingLayout.setVisibility(GONE);
            }
        } else {
            loadingLayout.setVisibility(VISIBLE);
        }
        // A position of exactly 7200 seconds means the user dragged to the present moment, so the
        // time shift is reset and the listener is told to go back to live.
        if (timeShiftStartTime == timeShiftWindowSec && ObjectUtils.isNotEmpty(backToLiveListener)) {
            timeShiftStartTime = 0;
            backToLiveListener.onBackToLive();
        }
        playButtonLayout.setVisibility(GONE);
        // Resolves the chosen URL through LiveApi for the current mode.
        playByMode(currentUrl);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }


    /**
     * Despite its name this loads a source: it stops any current playback, sets either a file path
     * or a URI on the VideoView, and starts the 10-second watchdog that fires if the player never
     * gets going.
     */
    final void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        switch (playMode) {
            case 0:
            case 1:
                // These two path fragments mark local files, which use setVideoPath; anything else
                // is parsed as a URI.
                if (currentUrl.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
                    videoView.setVideoPath(currentUrl);
                } else {
                    videoView.setVideoURI(Uri.parse(currentUrl));
                }
                break;
            case 2:
            case 3:
                // Must run before setVideoURI because it writes timeShiftUrl from the current seek
                // state.
                buildTimeShiftUrl();
                videoView.setVideoURI(Uri.parse(timeShiftUrl));
                break;
        }
        startPlayTimeout();
    }

    /**
     * Live goes through loadLiveUrl, on-demand through loadVodUrl, and playback and time-shift
     * share loadTimeShiftUrl; any other mode starts nothing.
     */
    private void playByMode(String playUrl) {
        switch (playMode) {//判断播放方式
            case 0:
                loadLiveUrl(playUrl);
                break;
            case 1:
                loadVodUrl(playUrl);
                break;
            case 2:
            case 3:
                loadTimeShiftUrl(playUrl);
                break;
            default:
                break;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 拼接回放和时移播放的链接
     */
    private void buildTimeShiftUrl() {
        // Builds the stream URL with absolute time parameters. Mode 2 starts at the program start
        // plus seekTarget ms and ends at the program end; mode 3 starts at now minus 7200 s plus
        // timeShiftStartTime s. Any other mode leaves timeShiftUrl unchanged.
        switch (playMode) {
            case 2:
                // streamStartSec and streamEndSec are in seconds and are scaled by 1000; a
                // seekTarget of 600000 ms starts the stream ten minutes into the program.
                timeShiftUrl = currentUrl + "&wsStreamTimeABS="
                        + DateUtils.formatTimestamp(streamStartSec * 1000 + seekTarget)
                        + "&wsStreamTimeABSEnd=" + DateUtils.formatTimestamp(streamEndSec * 1000);
                break;
            case 3:
                // Example: a timeShiftStartTime of 5400 gives now minus 7,200,000 ms plus
                // 5,400,000 ms, which is 30 minutes before now.
                timeShiftUrl = currentUrl + "&wsStreamTimeABS=" + DateUtils.formatTimestamp(System.currentTimeMillis() - timeShiftWindowSec * 1000 + timeShiftStartTime * 1000);
                break;
        }
        Log.e("CustomVideo Tag", timeShiftUrl);
    }

    /**
     * While the definition list is open, any key event only closes it and is consumed. Otherwise
     * HOME and BACK pressed in landscape return the Activity to portrait and clear the lock.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (definitionListLayout.getVisibility() == VISIBLE) {
            definitionListLayout.setVisibility(GONE);
            return true;
        }
        // HOME is not consumed here, so it still reaches super.dispatchKeyEvent after the
        // orientation reset.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getOriention() != Configuration.ORIENTATION_PORTRAIT) {//横屏
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenToggled(false);
                }
                if (screenLocked) {
                    screenLocked = false;
                }
                lockButton.setImageResource(R.drawable.video_player_icon_unlock);
                lockButton.setVisibility(GONE);
                if (definitionListLayout.getVisibility() == VISIBLE) {
                    definitionListLayout.setVisibility(GONE);
                }
            }
        }
        // BACK in landscape is consumed so it only leaves full screen; in portrait it passes on to
        // the normal back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getOriention() != Configuration.ORIENTATION_PORTRAIT) {//横屏
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenToggled(false);
                }
                if (screenLocked) {
                    screenLocked = false;
                    lockButton.setImageResource(R.drawable.video_player_icon_unlock);
                    lockButton.setVisibility(GONE);
                }
                if (definitionListLayout.getVisibility() == VISIBLE) {
                    definitionListLayout.setVisibility(GONE);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }


    /**
     * Splits ms into hours, minutes and seconds and drops the hours field when it is zero:
     * 3,725,000 ms gives 01:02:05, and 65,000 ms gives 01:05.
     */
    private String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        long minutes = totalMinutes % 60;
        long hours = totalMinutes / 60;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Left empty; bindVideoViewListeners does not register this callback.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Sends every click routed to this view to a handler chosen by view id; clicks on unknown ids
     * do nothing.
     */
    @Override
    public void onClick(View view) {//点击事件；
        // Portrait-shaped videos leave full screen without rotating; landscape ones ask the
        // Activity for portrait and reset the zoom icon.
        if (R.id.back_btn_img == view.getId()) {//点击退出按钮
            if (portraitVideo) {//视频是否是竖屏
                fullScreenMode = false;
                setPortraitLayout();
                if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
                    fullBtnClickListener.onFullBtnClick(view);
                }
            } else {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenToggled(false);
                }
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_out);
            }
        } else if (R.id.dlna_img_btn == view.getId()) {
            if (ObjectUtils.isNotEmpty(dlnaClickListener)) {
                dlnaClickListener.onDlnaBtnClick(view);
            }
        } else if (R.id.play_pause_btn_img == view.getId()) {//播放
            // Ignores the tap until something is playing, paused, switching or waiting to play, so
            // a tap before loading does nothing.
            if (!isPlaying() && !paused && !switchingDefinition && !pendingPlay) {
                return;
            }
            // Pausing keeps the controllers up by removing the pending hide message, and turns off
            // auto-rotate when that feature is on.
            if (videoView != null && videoView.isPlaying()) {
                if (autoRotateEnabled && ObjectUtils.isNotEmpty(orientationController)) {
                    orientationController.disable();
                }
                videoView.pause();
                paused = true;
                playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
                showControllers();
                messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
                playButtonLayout.setVisibility(GONE);
            } else if (videoView != null && !videoView.isPlaying()) {
                if (autoRotateEnabled && ObjectUtils.isNotEmpty(orientationController)) {
                    if (portraitVideo) {
                        orientationController.disable();
                    } else {
                        orientationController.enable();
                    }
                }
                resume();
                messageHandler.removeMessages(REFRESH_PROGRESS);
                messageHandler.sendEmptyMessage(REFRESH_PROGRESS);
                playPauseButton.setImageResource(R.drawable.video_player_icon_video_pause);
                playButtonLayout.setVisibility(GONE);
                showControllers();
            }
        } else if (R.id.zoom_btn_img == view.getId()) {//全屏
            // Portrait videos toggle fullScreenMode and swap layout params without any rotation,
            // then tell fullBtnClickListener.
            if (portraitVideo) {
                if (!fullScreenMode) {
                    fullScreenMode = true;
                    setLandscapeLayout();
                } else {
                    fullScreenMode = false;
                    setPortraitLayout();
                }
                if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
                    fullBtnClickListener.onFullBtnClick(view);
                }
            } else {
                // Landscape videos flip the Activity's requested orientation; the new layout is
                // applied later through onConfigurationChanged.
                boolean landscape = false;
                if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    landscape = true;
                } else {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    landscape = false;
                }
                if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
                    fullScreenChangeListener.onFullScreenToggled(landscape);
                }
            }
        } else if (R.id.lock_img_btn == view.getId()) {
            // Toggles the lock and its icon, then syncs auto-rotate: it is off while locked, and
            // when unlocked it is on only for landscape videos.
            if (screenLocked) {
                screenLocked = false;
                lockButton.setImageResource(R.drawable.video_player_icon_unlock);
            } else {
                screenLocked = true;
                lockButton.setImageResource(R.drawable.video_player_icon_lock);
            }
            if (orientationController != null && screenLocked) {
                orientationController.disable();
            } else if (orientationController != null && !screenLocked) {
                if (portraitVideo) {
                    orientationController.disable();
                } else {
                    orientationController.enable();
                }
            }
            showControllers();
        } else if (R.id.replay_layout_btn == view.getId()) {
            // Replay goes back to the start: the position and seek state are cleared and completed
            // is reset before prepareThumbnail, since startPlayback returns early while completed
            // is true.
            currentPosition = 0;
            autoStart = true;
            if (ObjectUtils.isNotEmpty(orientationController)) {
                if (portraitVideo) {
                    orientationController.disable();
                } else {
                    orientationController.enable();
                }
            }
            replayLayout.setVisibility(GONE);

            seekBase = 0;
            seekTarget = 0;
            completed = false;
            prepareThumbnail();
        } else if (R.id.play_video_btn_img == view.getId()) {
            // Portrait videos toggle play/pause; landscape videos start a fresh playback through
            // startPlayback with the Wi-Fi checks.
            if (portraitVideo) {
                if (ObjectUtils.isNotEmpty(videoTouchListener)) {
                    videoTouchListener.onVideoTap();
                }
                togglePlayPause();
            } else {
                if (autoRotateEnabled && ObjectUtils.isNotEmpty(orientationController)) {
                    if (portraitVideo) {
                        orientationController.disable();
                    } else {
                        orientationController.enable();
                    }
                }
                autoStart = true;
                paused = false;
                startPlayback();
            }
        } else if (R.id.definition_btn_layout == view.getId()) {
            // The controllers are hidden so the definition list does not overlap them.
            hideControllers();
            definitionListLayout.setVisibility(VISIBLE);
        } else if (R.id.ud_btn_txt == view.getId()) {
            // Each definition button sets the index and then switches; startPlayback may still
            // fall back to another definition if this URL is empty.
            definition = 0;
            switchDefinition();
        } else if (R.id.hd_btn_txt == view.getId()) {
            definition = 1;
            switchDefinition();
        } else if (R.id.sd_btn_txt == view.getId()) {
            definition = 2;
            switchDefinition();
        } else if (R.id.ld_btn_txt == view.getId()) {
            definition = 3;
            switchDefinition();
        } else if (R.id.definition_notice_txt == view.getId()) {
            // Takes the lower definition that updateDefinitionNotice offered.
            definition = data;
            switchDefinition();
        } else if (R.id.close_notice_btn_img == view.getId()) {
            definitionNoticeLayout.setVisibility(GONE);
        } else if (R.id.continue_play_btn_txt == view.getId()) {
            // On a mobile-data prompt, continuing records consent both for this view and in
            // NoWifiPrefs; on a network-error prompt it runs the same reset as replay.
            noWifiLayout.setVisibility(GONE);
            if (continueOnMobileData) {
                wifiCheckSkipped = true;
                NoWifiPrefs.setNoWifiNotice(true);
                startPlayback();
            } else {
                autoStart = true;
                if (ObjectUtils.isNotEmpty(orientationController)) {
                    if (portraitVideo) {
                        orientationController.disable();
                    } else {
                        orientationController.enable();
                    }
                }
                replayLayout.setVisibility(GONE);
                seekBase = 0;
                seekTarget = 0;
                completed = false;
                prepareThumbnail();
            }
        } else if (R.id.main_layout == view.getId()) {
            // Portrait live video toggles play/pause on tap; everything else shows or hides the
            // controllers and closes the definition list.
            if (portraitVideo && liveStream) {
                if (ObjectUtils.isNotEmpty(videoTouchListener)) {
                    videoTouchListener.onVideoTap();
                }
                togglePlayPause();
            } else {
                if (controlsVisible) {
                    hideControllers();
                } else {
                    showControllers();
                }
                if (definitionListLayout.getVisibility() == VISIBLE) {
                    definitionListLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only resets the play state and the resume position; the completion screen is left to
     * statusListener.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playStarted = false;
        currentPosition = 0;
        if (statusListener != null) {
            statusListener.onCompletion(mediaPlayer);
        }
        Log.e("CustomVideo Tag", "onCompletion");
    }

    /**
     * Applies the landscape or portrait layout to match the new orientation, which is where
     * rotations requested by the zoom button take effect.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setLandscapeLayout();
        } else {//竖屏
            setPortraitLayout();
        }
    }

    /**
     * Marks playback stopped, cancels any definition-switch notice, shows a toast unless the user
     * had paused, and shows the completion or replay screen.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        playStarted = false;
        showSwitchResult(false);
        noWifiLayout.setVisibility(GONE);
        if (statusListener != null) {
            statusListener.onError(mediaPlayer, i, i1);
        }
        Log.e("CustomVideo Tag", "onError");
        if (!paused) {
            Toast.makeText(context, "播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        showCompletion();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    /**
     * Handles only the start and end of buffering; every info code is still passed on to
     * statusListener.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        switch (i) {//判断视频缓冲情况；
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲
                Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_START");
                // Playback is paused while buffering, and the watchdog is armed if it is not
                // already running, so a stall longer than 10 s posts PLAY_TIMEOUT.
                videoView.pause();//视频暂停；
                playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
                if (completed || paused || buffering) {
                    loadingLayout.setVisibility(GONE);
                } else {
                    loadingLayout.setVisibility(VISIBLE);
                }
                if (!playTimeoutScheduled) {
                    startPlayTimeout();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲完成
                Log.e("CustomVideo Tag", "onInfo MEDIA_INFO_BUFFERING_END");
                // End of buffering restarts the progress refresh, posts the hide message, and
                // reports a definition switch as successful.
                messageHandler.sendEmptyMessage(REFRESH_PROGRESS);
                messageHandler.sendEmptyMessage(HIDE_CONTROLER_VIEW);
                showSwitchResult(true);
                // Chooses what to do after buffering: show completion; for a paused video, resume
                // only when a seek gesture asked for it; pause when auto-rotate is on and
                // buffering is set; otherwise resume.
                if (isCompleted()) {
                    showCompletion();
                } else if (paused) {
                    if (resumeAfterBuffer) {
                        resume();
                        resumeAfterBuffer = false;
                    } else {
                        pausePlaybackByUser();
                    }
                } else if (autoRotateEnabled && buffering) {
                    pausePlaybackByUser();
                } else {
                    // Resumes only when the host Activity is on top, so buffering that ends in the
                    // background does not start sound.
                    if (SystemUtils.isTopActivity(this.context, this.context.getClass()))
                        resume();
                }
                // Cleared on every path so a later buffering end does not resume because of an old
                // seek.
                resumeAfterBuffer = false;

                loadingLayout.setVisibility(GONE);
                break;
            default:
                break;
        }
        if (statusListener != null) {
            statusListener.onInfo(mediaPlayer, i, i1);
        }
        return true;
    }

    /**
     * Cancels the watchdog before stopping, so a pending PLAY_TIMEOUT cannot fire for a source
     * that was stopped on purpose.
     */
    public void stopPlayback() {
        cancelPlayTimeout();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.stopPlayback();
            playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
            messageHandler.removeMessages(REFRESH_PROGRESS);
            loadingLayout.setVisibility(GONE);
        }
        abandonAudioFocus();
    }

    /**
     * Sizes the video container from the video's aspect ratio (height / width) and the screen,
     * then resumes at currentPosition or starts, and finally reports whether the video is
     * portrait-shaped.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (statusListener != null) {
            statusListener.onPrepared(mediaPlayer);
        }
        Log.e("CustomVideo Tag", "onPrepared");

        // Audio focus is requested only for a fresh start; resume requests it again anyway.
        if (!completed && !paused && !buffering) {
            requestAudioFocus();
        }
        // Reset for each prepared source and set again below only when the height is greater than
        // the width.
        portraitVideo = false;
        float videoRatio = defaultAspectRatio;
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        // A width or height of 0 (size not known yet) leaves the default ratio of 0.75.
        if (videoWidth != 0 && videoHeight != 0) {
            videoRatio = (float) videoHeight / videoWidth;
        }

        // The view size is taken only once, so later prepares, for example while in full screen,
        // size the portrait layout from the first measured size.
        if (!sizeInitialized) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
            sizeInitialized = true;
        }

        // Portrait layout: full view width with the height from the ratio; a 1080 px wide view and
        // a 16:9 video (ratio 0.5625) gives a height of 607.
        portraitLayoutParams = new RelativeLayout.LayoutParams(
                viewWidth, (int) (viewWidth * videoRatio));
        portraitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Landscape video in full screen: width is the screen height and height is screen height
        // times ratio. With a 1920 x 1080 screen and ratio 0.5625 that is 1920 x 1080; if the
        // height is too large it is capped to the screen width and the width is recomputed.
        if (videoRatio < 1) {//横屏视频
            int height = (int) (screenHeight * videoRatio);
            int width = screenHeight;
            if (height > screenWidth) {
                height = screenWidth;
                width = (int) (screenWidth / videoRatio);
            }
            fullLayoutParams = new RelativeLayout.LayoutParams(width, height);
        } else if (videoRatio == 1) {//视频比例为1：1(正方形)
            fullLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        } else if (videoRatio > 1) {//视频竖屏
            portraitLayoutParams.width = (int) (viewHeight / videoRatio);
            portraitLayoutParams.height = viewHeight;
            portraitVideo = true;
            if (portraitVideo && orientationController != null) {
                orientationController.disable();
            }
            fullLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // fullLayoutParams is set in every branch above for a finite ratio, so it is non-null
        // here.
        fullLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //判断视频是横屏还是竖屏
        if (getOriention() == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait orientation only a portrait video in full-screen mode uses the
            // full-screen params.
            if (!portraitVideo || !fullScreenMode) {
                videoLayout.setLayoutParams(portraitLayoutParams);
            } else {
                videoLayout.setLayoutParams(fullLayoutParams);
            }
        } else if (getOriention() == Configuration.ORIENTATION_LANDSCAPE) {
            videoLayout.setLayoutParams(fullLayoutParams);
        }

        // An on-demand video whose saved position is already at or past the end goes straight to
        // completion instead of playing.
        if (playMode == 1 && mediaPlayer.getDuration() <= currentPosition) {
            showCompletion();
        } else {
            // A seek to a valid saved position happens instead of the start call; otherwise it
            // starts unless the user has paused.
            if (currentPosition > 0 && currentPosition < mediaPlayer.getDuration()) {
                videoView.seekTo((int) currentPosition);
            } else if (!paused) {
                resume();
            }
            if (playMode == 1) {
                durationMs = videoView.getDuration();
            }
            // Controllers are shown for landscape videos only; portrait videos keep the picture
            // unobstructed.
            if (!completed && !paused && !portraitVideo) {
                showControllers();
            }
        }

        if (ObjectUtils.isNotEmpty(fullScreenListener)) {
            fullScreenListener.onVideoSizeResolved(portraitVideo);
        }
    }

    /**
     * Restores the portrait-sized container, closes the definition list and clears the lock;
     * controllers come back unless playback has finished.
     */
    public void setPortraitLayout() {

        if (portraitLayoutParams != null) {
            videoLayout.setLayoutParams(portraitLayoutParams);
        }
        if (definitionListLayout.getVisibility() == VISIBLE) {
            definitionListLayout.setVisibility(GONE);
        }
        if (screenLocked) {
            screenLocked = false;
        }
        lockButton.setImageResource(R.drawable.video_player_icon_unlock);
        lockButton.setVisibility(GONE);
        if (!completed) {
            showControllers();
        }

    }

    /**
     * Stores the total length used by the per-mille seek math and shows it formatted.
     */
    public void setDurationTime(long durationMs) {
        this.durationMs = durationMs;
        durationText.setText(formatTime(durationMs));
    }

    public void setDlnaEnable(boolean enabled) {
        this.dlnaEnabled = enabled;
    }

    public void setOnFullBtnClickListener(OnFullBtnClickListener fullBtnClickListener) {
        this.fullBtnClickListener = fullBtnClickListener;
    }

    public void setOnDlnaBtnClickListener(OnDlnaBtnClickListener dlnaBtnClickListener) {
        this.dlnaClickListener = dlnaBtnClickListener;
    }

    public OnDlnaBtnClickListener getOnDlnaBtnClickListener() {
        return dlnaClickListener;
    }

    /**
     * Returns the current configuration orientation, not the orientation the Activity requested.
     */
    public int getOriention() {
        return this.getResources().getConfiguration().orientation;
    }

    public long getTimeShiftStartTime() {
        return timeShiftStartTime;
    }

    public void setOrientationListener(AutoRotateListener orientationListener) {
        this.orientationController = orientationListener;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public interface OnFullBtnClickListener {
        void onFullBtnClick(View view);
    }

    public interface OnDlnaBtnClickListener {
        void onDlnaBtnClick(View view);
    }


    /**
     * Feeds touches on the main layout to the gesture detector. It returns true when the detector
     * consumed the event, so onClick does not also fire, and false otherwise so a plain tap
     * reaches onClick.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Stops parent views, such as a scrolling container, from taking over the touch stream in
        // the middle of a gesture.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        Logger.debug("AAA  +  onTouch");
        // While a landscape video's big play button is showing, touches pass through untouched so
        // the button can be pressed.
        if (!portraitVideo && playButtonLayout.getVisibility() == VISIBLE) {
            return false;
        }
        // While locked, the detector is not fed and the gesture mode is cleared, so swipes do
        // nothing and ACTION_UP starts no seek.
        if (screenLocked) {
            gestureMode = 0;
        }
        // ACTION_UP that reaches this branch ends the gesture, applying any pending seek and
        // hiding the gesture overlay.
        if (screenLocked || !gestureDetector.onTouchEvent(motionEvent)) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP://手指抬起
                    endGesture();
                    break;
                default:
                    break;
            }
            // After a seek drag the touch is consumed, so lifting the finger does not count as a
            // tap on the main layout.
            if (resumeAfterBuffer) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Closes a gesture: the volume and brightness start values go back to their -1 markers, and a
     * seek gesture is applied by seeking directly in mode 1 or restarting the stream at the new
     * offset in modes 2 and 3.
     */
    private void endGesture() {
        startVolume = -1;
        startBrightness = -1;
        //隐藏调节UI
        messageHandler.sendEmptyMessage(RESET_SPEED);
        // Mode 2 moves seekBase to the target because buildTimeShiftUrl starts the new stream at
        // that offset; mode 3 takes the target in seconds as the new window position.
        if (gestureMode == 3) {
            switch (playMode) {
                case 1:
                    videoView.seekTo((int) seekTarget);
                    break;
                case 2:
                    seekBase = seekTarget;
                    startPlayback();
                    break;
                case 3:
                    timeShiftStartTime = seekTarget;
                    startPlayback();
                    break;
            }
        }

    }

    /**
     * Turns one horizontal scroll event into a seek target and shows it. distanceX is the previous
     * x minus the current x, so a positive value means the finger moved left (rewind).
     */
    private void adjustSeek(float distanceX) {
        // Set first so a buffering end during the drag resumes playback; cleared again whenever
        // seeking is not allowed.
        resumeAfterBuffer = true;
        if (!isPlaying() && !paused && !switchingDefinition) {
            resumeAfterBuffer = false;
            return;
        }
        // Live streams cannot seek.
        if (playMode == 0) {
            resumeAfterBuffer = false;
            return;
        }
        operationOverlay.setVisibility(VISIBLE);
        operationLayout.setVisibility(VISIBLE);
        noticeProgress.setVisibility(GONE);
        long totalDuration = durationMs;
        String totalTime = formatTime(totalDuration);
        long currentPosition = 0;
        // The base position comes from the player in mode 1, from seek-bar per-mille in mode 2
        // (progress 250 of a 180,000 ms program gives 45,000 ms), and from seek-bar seconds in
        // mode 3.
        switch (playMode) {
            case 1:
                currentPosition = videoView.getCurrentPosition();
                break;
            case 2:
                currentPosition = durationMs * controllerSeekBar.getProgress() / 1000;
                break;
            case 3:
                currentPosition = controllerSeekBar.getProgress();
                break;
        }
        // In time-shift, 60 seconds per scroll event: progress 3600 and three events to the right
        // give 3780 seconds, clamped to 0 to 7200, shown as clock times.
        if (playMode == 3) {
            if (distanceX > 0) {
                operationIcon.setImageResource(R.drawable.video_player_icon_reteat);
                operationNameText.setText("快退");
                seekOffsetSec -= 60;
            } else if (distanceX < 0) {
                operationIcon.setImageResource(R.drawable.video_player_icon_go);
                operationNameText.setText("快进");
                seekOffsetSec += 60;
            }
            seekTarget = currentPosition + seekOffsetSec;
            if (seekTarget >= timeShiftWindowSec) {
                seekTarget = timeShiftWindowSec;
            } else if (seekTarget <= 0) {
                seekTarget = 0;
            }
            // Both times are wall-clock HH:mm: the target is now minus the window plus the target,
            // and the end is the present moment.
            operationCurrentTimeText.setText(
                    DateUtils.formatTime(System.currentTimeMillis() - timeShiftWindowSec * 1000L + seekTarget * 1000, "HH:mm"));
            operationTotalTimeText.setText(
                    DateUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        } else {
            // In modes 1 and 2, 2 seconds per scroll event: a position of 30,000 ms and ten events
            // to the right give 50,000 ms, clamped to 0 to durationMs.
            if (distanceX > 0) {
                operationIcon.setImageResource(R.drawable.video_player_icon_reteat);
                operationNameText.setText("快退");
                seekOffsetSec -= 2;
            } else if (distanceX < 0) {
                operationIcon.setImageResource(R.drawable.video_player_icon_go);
                operationNameText.setText("快进");
                seekOffsetSec += 2;
            }
            seekTarget = currentPosition + seekOffsetSec * 1000;
            if (seekTarget >= totalDuration) {
                seekTarget = totalDuration;
            } else if (seekTarget <= 0) {
                seekTarget = 0;
            }
            String targetTime = formatTime(seekTarget);
            operationCurrentTimeText.setText(targetTime);
            operationTotalTimeText.setText(totalTime);
        }

    }

    /**
     * Restarts a finished video first (same reset as replay), then toggles: pause if playing,
     * otherwise resume. After a restart the video is not playing yet, so the resume branch runs.
     */
    public void togglePlayPause() {
        if (completed) {
            currentPosition = 0;
            autoStart = true;
            if (ObjectUtils.isNotEmpty(orientationController)) {
                if (portraitVideo) {
                    orientationController.disable();
                } else {
                    orientationController.enable();
                }
            }
            replayLayout.setVisibility(GONE);
            seekBase = 0;
            seekTarget = 0;
            completed = false;
            prepareThumbnail();
        }
        // Pausing here shows the big play button, unlike the play/pause control, which hides it.
        if (videoView != null && videoView.isPlaying()) {
            if (autoRotateEnabled && ObjectUtils.isNotEmpty(orientationController)) {
                orientationController.disable();
            }
            videoView.pause();
            paused = true;
            playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
            messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
            playButtonLayout.setVisibility(VISIBLE);
        } else if (videoView != null && !videoView.isPlaying()) {
            if (autoRotateEnabled && ObjectUtils.isNotEmpty(orientationController)) {
                if (portraitVideo) {
                    orientationController.disable();
                } else {
                    orientationController.enable();
                }
            }
            resume();
            messageHandler.removeMessages(REFRESH_PROGRESS);
            messageHandler.sendEmptyMessage(REFRESH_PROGRESS);
            playPauseButton.setImageResource(R.drawable.video_player_icon_video_pause);
            playButtonLayout.setVisibility(GONE);
        }
    }

    /**
     * distanceY is the drag as a fraction of the window height, upward positive. It is added to
     * the brightness at the start of the drag: from 0.5, a drag up by 0.2 of the screen gives 0.7,
     * clamped to 0.01 to 1.
     */
    private void adjustBrightness(float distanceY) {
        if (startBrightness < 0) {
            startBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A window brightness of zero or below (the default follows the system setting) starts
            // the drag from 0.5.
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
            //显示
            operationIcon.setImageResource(R.drawable.video_player_icon_luminance);
            operationNameText.setText("亮度");
            operationOverlay.setVisibility(VISIBLE);
            noticeProgress.setVisibility(VISIBLE);
            operationLayout.setVisibility(GONE);
        }
        WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
        lpa.screenBrightness = startBrightness + (distanceY);
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        ((Activity) context).getWindow().setAttributes(lpa);
        // The indicator width is the full bar width scaled by the new brightness.
        brightnessLayoutParams.width = (int) (this.findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercentImage.setLayoutParams(brightnessLayoutParams);
    }

    /**
     * Scales the fraction of the window height dragged into volume steps, counted from the volume
     * at the start of the drag: a max of 15, a start of 5 and a drag up a third of the screen give
     * 10.
     */
    private void adjustVolume(float distanceY) {
        if (startVolume == -1) {
            startVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
            operationIcon.setImageResource(R.drawable.video_player_icon_volume);
            operationNameText.setText("声音");
            operationOverlay.setVisibility(VISIBLE);
            noticeProgress.setVisibility(VISIBLE);
            operationLayout.setVisibility(GONE);
        }
        // The result is clamped to 0 to maxVolume before it is written to the music stream.
        int index = (int) (distanceY * maxVolume) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        //变更声音
        myAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        //变更进度条
        volumeLayoutParams.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
        // The indicator width is the full bar width times index / maxVolume, for example 10 of 15
        // fills two thirds.
        operationPercentImage.setLayoutParams(volumeLayoutParams);
    }


    /**
     * While the user drags, shows the time under the thumb and mirrors the progress onto the thin
     * bottom bar; the actual seek waits for onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        Logger.debug("AAA  +  onProgressChanged");
        if (!seeking) {
            return;
        }
        String text;
        switch (playMode) {
            case 1:
            case 2:
                // Progress is per-mille of durationMs: i = 500 on a 600,000 ms video shows 05:00.
                long seekMs = durationMs * i / 1000;
                text = formatTime(seekMs);
                currentTimeText.setText(text);
                bottomSeekBar.setProgress(i);
                break;

            case 3:
                // Progress is seconds into the window: i = 3600 shows the clock time one hour
                // before now.
                long time = System.currentTimeMillis() - timeShiftWindowSec * 1000L + i * 1000;
                currentTimeText.setText(DateUtils.formatTime(time, "HH:mm"));
                bottomSeekBar.setProgress(i);
                break;
            default:
                break;
        }
    }

    /**
     * Pauses the progress refresh and auto-hide so they do not move the thumb or hide the bar
     * during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        messageHandler.removeMessages(REFRESH_PROGRESS);
        messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
    }

    /**
     * Applies the seek when the drag ends: mode 1 seeks in place, mode 2 restarts the stream at
     * the new offset, and mode 3 restarts at the new window position in seconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        // Per-mille to ms: progress 250 on a 180,000 ms video gives 45,000 ms.
        long seekMs = durationMs * seekBar.getProgress() / 1000;
        bottomSeekBar.setProgress(seekBar.getProgress());
        switch (playMode) {
            case 1:
                // A seek to exactly 0 restarts the source through startPlayback rather than
                // calling seekTo(0).
                if (seekMs == 0) {
                    seekTarget = 0;
                    seekBase = 0;
                    currentPosition = 0;
                    startPlayback();
                } else {
                    videoView.seekTo((int) seekMs);
                }
                break;
            // Playback streams are restarted with the offset stored in seekBase, which
            // setCurrentTime and setProgress add back to the player position.
            case 2:
                seekTarget = seekMs;
                seekBase = seekTarget;
                startPlayback();
                break;
            case 3:
                timeShiftStartTime = seekBar.getProgress();
                startPlayback();
                break;
        }
    }

    public void setStatusListener(VideoStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Saves the chosen definition, stops the current stream and starts it again through
     * prepareThumbnail with autoStart set; switchingDefinition keeps the loading layer up until
     * buffering ends or an error occurs.
     */
    private void switchDefinition() {
        if (playMode != 0) {
            // Live has no position to keep; other modes save it so onPrepared can seek back to it.
            currentPosition = videoView.getCurrentPosition();
        }
        VideoDefinitionPrefs.saveDefinition(definition);
        switchingDefinition = true;
        // Stopping also cancels the watchdog and gives up audio focus, which resume asks for
        // again.
        stopPlayback();
        autoStart = true;
        paused = false;

        prepareThumbnail();
        definitionListLayout.setVisibility(GONE);
        // prepareThumbnail made the thumbnail visible; it is hidden again so the last frame area
        // stays clear while switching.
        thumbImage.setVisibility(GONE);
        showControllers();
        showDefinitionSwitching();
    }

    /**
     * Shows only the definition buttons that have a URL, then highlights the current definition (0
     * UD, 1 HD, 2 SD, 3 LD) in the label and with a distinct color on its button.
     */
    private void updateDefinitionButtons() {
        if (TextUtils.isEmpty(videoInfo.getUdUrl())) {
            udButtonText.setVisibility(GONE);
        } else {
            udButtonText.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getHdUrl())) {
            hdButtonText.setVisibility(GONE);
        } else {
            hdButtonText.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getSdUrl())) {
            sdButtonText.setVisibility(GONE);
        } else {
            sdButtonText.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(videoInfo.getLdUrl())) {
            ldButtonText.setVisibility(GONE);
        } else {
            ldButtonText.setVisibility(VISIBLE);
        }
        switch (definition) {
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
            default:
                break;
        }
    }

    public void setCompletionShowNormal(boolean completionShowNormal) {
        this.completionShowNormal = completionShowNormal;
    }

    /**
     * Updates the elapsed-time label: the player position in mode 1, seekBase plus the player
     * position in mode 2, and the clock time of the window position in mode 3; live shows nothing.
     */
    public void setCurrentTime(){
        switch (playMode) {
            case 0:
                break;
            case 1:
                long currentPos = videoView.getCurrentPosition();
                String text = formatTime(currentPos);
                currentTimeText.setText(text);
                break;
            case 2:
                currentPos = seekBase + videoView.getCurrentPosition();
                text = formatTime(currentPos);
                currentTimeText.setText(text);
                break;
            case 3:
                long time = System.currentTimeMillis() - timeShiftWindowSec * 1000L + timeShiftStartTime * 1000;
                currentTimeText.setText(DateUtils.formatTime(time, "HH:mm"));
                break;

        }
    }

    /**
     * Moves both seek bars: per-mille of durationMs in modes 1 and 2, seconds with a max of 7200
     * in mode 3, and 0 for live.
     */
    public void setProgress(){
        long duration = durationMs;
        // Time-shift does not use durationMs, so only the other modes need it to be non-zero.
        if (duration == 0 && playMode != 3) {
            return;
        }
        long position = 0;
        switch (playMode) {
            case 0:
                break;
            case 1:
                // Example: a position of 45,000 ms in a 180,000 ms video gives 250.
                position = videoView.getCurrentPosition() * 1000L / durationMs;
                break;
            case 2:
                // seekBase restores the absolute program position, since the restarted stream's
                // own position begins at 0.
                position = (seekBase + videoView.getCurrentPosition()) * 1000 / durationMs;
                break;
            case 3:
                controllerSeekBar.setMax(timeShiftWindowSec);
                bottomSeekBar.setMax(timeShiftWindowSec);
                position = timeShiftStartTime;
                break;

        }
        controllerSeekBar.setProgress((int) position);
        bottomSeekBar.setProgress((int) position);
    }

    public void setCurrentPostion(long position) {
        this.currentPosition = position;
    }

    /**
     * Hides the full controllers but leaves the thin progress bar visible for every mode except
     * live.
     */
    final void hideControllers() {
        controlsVisible = false;
        switch (playMode) {
            case 0:
                bottomSeekBar.setVisibility(GONE);
                break;
            case 1:
            case 2:
            case 3:
                bottomSeekBar.setVisibility(VISIBLE);
                break;
        }
        bottomControllerLayout.setVisibility(GONE);
        dlnaButton.setVisibility(GONE);
        topControllerLayout.setVisibility(GONE);
        lockButton.setVisibility(GONE);
    }

    /**
     * Restarts the 10-second watchdog; the old timer is always cancelled first, so at most one is
     * pending. Synchronized because PlayTimeoutTask calls cancelPlayTimeout on the Timer thread.
     */
    protected synchronized void startPlayTimeout() {
        // With no connection it shows the dialog and the completion screen, but still goes on to
        // arm the timer.
        if (!NetworkUtils.isConnected(context)) {
            showNoNetworkDialog();
            showCompletion();
        }
        cancelPlayTimeout();
        if (playTimeoutTask == null) {
            playTimeoutTask = new PlayTimeoutTask();
            playTimeoutTimer = new Timer();
            playTimeoutTimer.schedule(playTimeoutTask, bufferTimeoutMs);
            playTimeoutScheduled = true;
        }
    }

    /**
     * Cancels both the task and its Timer thread and removes any PLAY_TIMEOUT already posted; it
     * does nothing when no task is set.
     */
    protected synchronized void cancelPlayTimeout() {
        try {
            if (playTimeoutTask != null) {
                playTimeoutTask.cancel();
                playTimeoutTask = null;
                if (playTimeoutTimer != null) {
                    playTimeoutTimer.cancel();
                    playTimeoutTimer = null;
                }
                playTimeoutScheduled = false;
                messageHandler.removeMessages(PLAY_TIMEOUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or continues playback and clears every waiting state: the watchdog, the paused,
     * buffering and pending flags, and the loading, thumbnail and no-Wi-Fi layers.
     */
    public void resume() {
        cancelPlayTimeout();
        if (videoView != null) {
            requestAudioFocus();
            videoView.start();
            paused = false;
            buffering = false;
            playStarted = true;
            pendingPlay = false;
            playPauseButton.setImageResource(R.drawable.video_player_icon_video_pause);
            loadingLayout.setVisibility(GONE);
            thumbImage.setVisibility(GONE);
            noWifiLayout.setVisibility(GONE);
        }
    }

    /**
     * Asks for lasting focus on the music stream; audioFocusListener receives later focus changes.
     */
    public void requestAudioFocus() {
        myAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Called to refresh the time label and both seek bars in one step.
     */
    public void refreshProgress() {
        setCurrentTime();
        setProgress();
    }
    /**
     * Pauses, stops the progress refresh and keeps the controllers visible by removing the pending
     * hide message.
     */
    public void pausePlaybackByUser() {
        cancelPlayTimeout();
        if (videoView != null) {
            videoView.pause();
            paused = true;
            playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
            messageHandler.removeMessages(REFRESH_PROGRESS);
            showControllers();
            messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
        }
    }
    /**
     * Gives up the audio focus that requestAudioFocus asked for with the same listener.
     */
    public void abandonAudioFocus() {
        if (myAudioManager != null && audioFocusListener != null) {
            myAudioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Ends playback and shows the replay state: the watchdog and auto-rotate are turned off, the
     * Activity is asked for portrait, the lock and progress are reset, pending UI messages are
     * removed and the player is stopped.
     */
    public void showCompletion(){
        cancelPlayTimeout();
        if (ObjectUtils.isNotEmpty(orientationController)) {
            orientationController.disable();
        }
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait videos in full-screen mode leave it here too, and fullBtnClickListener is
        // called with a null view.
        if (completionShowNormal && portraitVideo && fullScreenMode) {
            fullScreenMode = false;
            setPortraitLayout();
            if (ObjectUtils.isNotEmpty(fullBtnClickListener)) {
                fullBtnClickListener.onFullBtnClick(null);
            }
        }
        if (ObjectUtils.isNotEmpty(fullScreenChangeListener)) {
            fullScreenChangeListener.onFullScreenToggled(false);
        }
        // Set before the UI reset so the setPortraitLayout call above and later checks do not
        // bring the controllers back.
        completed = true;
        screenLocked = false;
        lockButton.setImageResource(R.drawable.video_player_icon_unlock);
        playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
        currentTimeText.setText("00:00");
        controllerSeekBar.setProgress(0);
        bottomSeekBar.setProgress(0);
        hideControllers();
        bottomSeekBar.setVisibility(GONE);
        // Portrait videos show the big play button and landscape ones show the replay layer.
        if (portraitVideo) {
            playButtonLayout.setVisibility(VISIBLE);
        } else {
            replayLayout.setVisibility(VISIBLE);
        }

        loadingLayout.setVisibility(GONE);
        messageHandler.removeMessages(REFRESH_PROGRESS);
        messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
        videoView.stopPlayback();
    }

    /**
     * After a definition switch, success shows the "switched" notice and posts a runnable 3000 ms
     * later; failure, or no switch in progress, clears and hides the notice.
     */
    private void showSwitchResult(boolean success) {
        boolean switched =switchingDefinition;
        if (success && switched) {
            switchingDefinition = false;
            String name;
            switch (definition) {
                case 0:
                    name = "超清";
                    break;
                case 1:
                    name = "高清";
                    break;
                case 2:
                    name = "标清";
                    break;
                case 3:
                    name = "流畅";
                    break;
                default:
                    name = "";
                    break;
            }
            definitionNoticeStartText.setText("");
            definitionNoticeText.setText(name);
            definitionNoticeEndText.setText("切换成功");
            definitionNoticeLayout.postDelayed(new SystemClearTextRunnable(this), 3000);
        } else {
            definitionNoticeText.setText("");
            definitionNoticeEndText.setText("");
            definitionNoticeLayout.setVisibility(GONE);
        }
    }
    //定义计时器。播放视频时检测是否卡顿。
    public class PlayTimeoutTask extends TimerTask {

        /**
         * Runs on the Timer thread, so it only cancels the timer and posts PLAY_TIMEOUT to
         * messageHandler, leaving view work to the main thread.
         */
        @Override
        public void run() {
            cancelPlayTimeout();
            messageHandler.removeMessages(PLAY_TIMEOUT);
            messageHandler.sendEmptyMessage(PLAY_TIMEOUT);
        }
    }

    /**
     * Offers the next lower definition that has a URL and stores its index in data: from 0 it
     * tries HD, SD, then LD; from 1 SD, then LD; from 2 LD; from 3 nothing is offered. Portrait
     * live video shows no notice.
     */
    final void updateDefinitionNotice() {
        if (portraitVideo && liveStream) {
            return;
        }
        String hint = "";
        switch (definition) {
            case 0:
                if (!TextUtils.isEmpty(videoInfo.getHdUrl())) {
                    hint = "高清";
                    data = 1;
                } else if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    hint = "标清";
                    data = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    hint = "流畅";
                    data = 3;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(videoInfo.getSdUrl())) {
                    hint = "标清";
                    data = 2;
                } else if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    hint = "流畅";
                    data = 3;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(videoInfo.getLdUrl())) {
                    hint = "流畅";
                    data = 3;
                }
                break;
            default:
                break;
        }
        // The notice appears only when a lower definition exists, and it is made clickable so a
        // tap switches to it.
        if (ObjectUtils.isNotEmpty(hint)) {
            definitionNoticeLayout.setVisibility(VISIBLE);
            definitionNoticeText.setClickable(true);
            definitionNoticeStartText.setText("网络不理想，点击切换至");
            definitionNoticeText.setText(hint);
            definitionNoticeEndText.setText("试一试");
        }
    }

    /**
     * Shows a notice that can't be clicked, naming the target definition while the switch loads.
     */
    private void showDefinitionSwitching() {
        definitionNoticeLayout.setVisibility(VISIBLE);
        definitionNoticeText.setClickable(false);
        String name;
        switch (definition) {
            case 0:
                name = "超清";
                break;
            case 1:
                name = "高清";
                break;
            case 2:
                name = "标清";
                break;
            case 3:
                name = "流畅";
                break;
            default:
                name = "";
                break;
        }
        definitionNoticeStartText.setText("");
        definitionNoticeText.setText(name);
        definitionNoticeEndText.setText("正在切换，请稍等...");
    }

    /**
     * Local files load straight into the player; any other URL is passed to LiveApi with a
     * callback object.
     */
    private void loadVodUrl(String playUrl) {
        if (playUrl.contains("Camera/cando/") || currentUrl.contains("/storage/emulated/")) {
            pausePlayback();
            return;
        }
        LiveApi.getInstance().getVideoPlayUrl(new SystemPlayUrlErrorCallback(this), playUrl);
    }

    /**
     * Playback and time-shift resolve their URL through the same API call.
     */
    private void loadTimeShiftUrl(String playUrl) {
        LiveApi.getInstance().getHfPlayUrl(new SystemPlayUrlCallback(this), playUrl, 0);
    }

    private void loadLiveUrl(String playUrl) {
        LiveApi.getInstance().getLivePlayUrl(new SystemPlayUrlCallback2(this), playUrl);
    }

    /**
     * Shows the controllers laid out for the current mode and, if playing, schedules them to hide
     * 3000 ms later; portrait live video never shows them.
     */
    final void showControllers() {
        if (portraitVideo && liveStream) {
            return;
        }
        controlsVisible = true;
        switch (playMode) {
            case 0:
                showNormalControls();
                break;
            case 1:
            case 2:
                showVodControls();
                break;
            case 3:
                showTimeShiftControls();
                break;
        }
        // The old hide message is removed first so that each call restarts the 3-second countdown.
        if (this.isPlaying()) {
            messageHandler.removeMessages(HIDE_CONTROLER_VIEW);
            messageHandler.sendEmptyMessageDelayed(HIDE_CONTROLER_VIEW, 3000);
        }
    }

    /**
     * Live layout: a title and a "live" label instead of the progress row; a locked screen shows
     * only the lock button.
     */
    private void showNormalControls() {
        if (liveStream) {
            topTitleText.setText(title);
            bottomTitleText.setText("正在直播");
        } else {
            bottomTitleText.setText(title);
        }
        progressLayout.setVisibility(GONE);
        bottomTitleText.setVisibility(VISIBLE);
        bottomSeekBar.setVisibility(GONE);
        if (screenLocked) {
            lockButton.setVisibility(VISIBLE);
            bottomControllerLayout.setVisibility(GONE);
            dlnaButton.setVisibility(GONE);
            topControllerLayout.setVisibility(GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            bottomControllerLayout.setVisibility(VISIBLE);
            if (dlnaEnabled) {
                dlnaButton.setVisibility(VISIBLE);
            }
            // Portrait without full screen hides the lock and definition picker; landscape or full
            // screen shows the top bar, the clock and the lock.
            if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullScreenMode) {//竖屏
                if (liveStream) {
                    topControllerLayout.setVisibility(VISIBLE);
                    backButton.setVisibility(GONE);
                    systemTimeText.setVisibility(GONE);
                } else {
                    topControllerLayout.setVisibility(GONE);
                }
                lockButton.setVisibility(GONE);
                definitionButtonLayout.setVisibility(GONE);
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {//横屏
                topControllerLayout.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                systemTimeText.setVisibility(VISIBLE);
                lockButton.setVisibility(VISIBLE);
                // The definition picker shows only while definitionHintCount is below 3.
                if (definitionHintCount < 3) {
                    definitionButtonLayout.setVisibility(VISIBLE);
                }
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }
    }

    /**
     * Time-shift layout: same structure as on-demand, but the end label shows the current clock
     * time because the window ends at the present moment.
     */
    private void showTimeShiftControls() {
        topTitleText.setText(title);
        progressLayout.setVisibility(VISIBLE);
        bottomTitleText.setVisibility(GONE);
        if (screenLocked) {
            lockButton.setVisibility(VISIBLE);
            bottomSeekBar.setVisibility(VISIBLE);
            bottomControllerLayout.setVisibility(GONE);
            dlnaButton.setVisibility(GONE);
            topControllerLayout.setVisibility(GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            bottomSeekBar.setVisibility(GONE);
            if (dlnaEnabled) {
                dlnaButton.setVisibility(VISIBLE);
            }
            bottomControllerLayout.setVisibility(VISIBLE);
            if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullScreenMode) {//竖屏
                topControllerLayout.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                definitionButtonLayout.setVisibility(GONE);
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {//横屏
                topControllerLayout.setVisibility(VISIBLE);
                lockButton.setVisibility(VISIBLE);
                if (definitionHintCount < 3) {
                    definitionButtonLayout.setVisibility(VISIBLE);
                }
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }

        // The end label is set to the wall-clock time and a progress refresh is posted every time
        // the controls are shown.
        durationText.setText(DateUtils.formatNow("HH:mm"));
        messageHandler.sendEmptyMessage(REFRESH_PROGRESS);
    }

    /**
     * On-demand and playback layout: the progress row is visible and the duration label is
     * refreshed; the progress refresh restarts only while playing.
     */
    private void showVodControls() {
        topTitleText.setText(title);
        progressLayout.setVisibility(VISIBLE);
        bottomTitleText.setVisibility(GONE);
        if (screenLocked) {
            lockButton.setVisibility(VISIBLE);
            bottomSeekBar.setVisibility(VISIBLE);
            bottomControllerLayout.setVisibility(GONE);
            dlnaButton.setVisibility(GONE);
            topControllerLayout.setVisibility(GONE);
        } else {
            systemTimeText.setText(DateUtils.formatNow("HH:mm"));
            bottomSeekBar.setVisibility(GONE);
            bottomControllerLayout.setVisibility(VISIBLE);
            if (dlnaEnabled) {
                dlnaButton.setVisibility(VISIBLE);
            }
            if (getOriention() == Configuration.ORIENTATION_PORTRAIT && !fullScreenMode) {//竖屏
                if (liveStream) {
                    topControllerLayout.setVisibility(VISIBLE);
                    backButton.setVisibility(GONE);
                    systemTimeText.setVisibility(GONE);
                } else {
                    topControllerLayout.setVisibility(GONE);
                }
                lockButton.setVisibility(GONE);
                definitionButtonLayout.setVisibility(GONE);
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_out);
            } else {//横屏
                topControllerLayout.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                systemTimeText.setVisibility(VISIBLE);
                lockButton.setVisibility(VISIBLE);
                if (definitionHintCount < 3) {
                    definitionButtonLayout.setVisibility(VISIBLE);
                }
                zoomButton.setImageResource(R.drawable.video_player_icon_zoom_in);
            }
        }
        setDurationTime(durationMs);
        if (videoView != null && videoView.isPlaying()) {
            messageHandler.removeMessages(REFRESH_PROGRESS);
            messageHandler.sendEmptyMessage(REFRESH_PROGRESS);
        }
    }

    /**
     * Creates the no-network dialog once and reuses it, showing it again only when it is not
     * already on screen.
     */
    public void showNoNetworkDialog() {
        if (noNetworkDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage(context.getResources().getString(R.string.video_player_no_net_dialog_message));
            builder.setPositiveButton("设置", new SystemExitDialogListener(this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.video_player_color_979797), new SystemDialogDismissListener(this));
            noNetworkDialog = builder.create(true);
            noNetworkDialog.show();
        } else if (!noNetworkDialog.isShowing()) {
            noNetworkDialog.show();
        }
    }

    private static final String TAG = "CustomVideo Tag";

    /**
     * Read once in init; onPrepared sizes the full-screen box from them whatever the orientation
     * later becomes.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Guards the one-time capture of viewWidth and viewHeight in onPrepared.
     */
    private boolean sizeInitialized = false;
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * 消息handle
     */
    public Handler messageHandler = new SystemHandler(this);

    /**
     * Height/width ratio used when the video reports no size: a 4:3 picture.
     */
    private float defaultAspectRatio = 0.75f;
    /**
     * Set by adjustSeek during a seek drag; when buffering ends while paused, it makes onInfo
     * resume instead of staying paused, and it makes onTouch consume the touch.
     */
    private boolean resumeAfterBuffer = false;


    /**
     * Passed to both requestAudioFocus and abandonAudioFocus; the same instance must be used for
     * both.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new SystemAudioFocusListener(this);
    private NoTitleDialog noNetworkDialog;

    //播放状态回调
    public interface VideoStatusListener {
        void onCompletion(MediaPlayer mediaPlayer);

        boolean onError(MediaPlayer mediaPlayer, int i, int i1);

        boolean onInfo(MediaPlayer mediaPlayer, int i, int i1);

        void onPrepared(MediaPlayer mediaPlayer);
    }

    /**
     * Creates the swipe detector and reads the music stream's max volume that adjustVolume scales
     * by.
     */
    private void initGestureAndAudio() {
        gestureDetector = new GestureDetector(context, new SystemGestureListener());
        myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The speed monitor runs while the view is attached; a stopped monitor cannot start again, so
     * each attach starts a new one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        orientationSensor = new TrafficSpeedMonitor(context, new SystemMessageHandler(this));
        orientationSensor.start();
    }

    /**
     * Stops the monitor started in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orientationSensor.stop();
    }

    /**
     * The screen size is read before the views, and the views must exist before the player
     * listeners and gesture setup, which reference them.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        initViews();
        bindVideoViewListeners();
        initGestureAndAudio();
    }

    /**
     * Applies the full-screen box, makes the VideoView fill it and sets the surface to the screen
     * size; controllers come back unless playback has finished.
     */
    public void setLandscapeLayout() {
        if (fullLayoutParams != null) {
            videoLayout.setLayoutParams(fullLayoutParams);
        }
        // The VideoView fills videoLayout.
        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        vlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(vlp);
        // setSizeFromLayout right after undoes the fixed size, so the surface follows the layout
        // size.
        videoView.getHolder().setFixedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        videoView.getHolder().setSizeFromLayout();
        if (!completed) {
            showControllers();
        }

    }

    /**
     * Supplies the four definition URLs; startPlayback, updateDefinitionButtons and
     * updateDefinitionNotice read it without a null check, so it must be set before playback
     * starts.
     */
    private VideoInforBean videoInfo;

    /**
     * True from resume until completion or error.
     */
    private boolean playStarted = false;

    /**
     * Current definition: 0 UD, 1 HD, 2 SD, 3 LD. startPlayback may rewrite it to whichever one
     * has a URL.
     */
    int definition = 0;
    //当前视频是否为竖屏视频
    private boolean portraitVideo = false;
    /**
     * Built in onPrepared, so setPortraitLayout and setLandscapeLayout leave the container alone
     * before the first prepare.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams fullLayoutParams;

    private String title;

    public int getVideoDefinition() {
        return definition;
    }

    /**
     * Sorts each drag into volume (right two fifths, vertical), brightness (left two fifths,
     * vertical) or seek (horizontal anywhere) on its first scroll event, then applies that mode to
     * the following events.
     */
    private class SystemGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Each new touch starts a new gesture with no mode and no seek offset.
            scrollCount = 0;
            gestureMode = 0;
            seekOffsetSec = 0;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any drag hides the big play button.
            playButtonLayout.setVisibility(GONE);
            float mOldX = e1.getX();
            // Vertical distance is measured from the touch-down point in raw screen coordinates,
            // so the fraction passed on is the total drag, not the step since the last event.
            float mOldY = e1.getRawY();
            int currentY = (int) e2.getRawY();
            Log.e(TAG, "" + currentY);
            Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();
            // With a 1080 px wide window, a vertical first move right of 648 px is volume, left of
            // 432 px is brightness, and a vertical move in the middle band leaves the mode at 0
            // for the rest of the drag.
            if (CustomSystemVideoView.this.scrollCount == 0) {
                if (mOldX > windowWidth * 3.0 / 5 && Math.abs(distanceY) > Math.abs(distanceX)) { //音量操作
                    gestureMode = 1;
                } else if (mOldX < windowWidth * 2.0 / 5 && Math.abs(distanceY) > Math.abs(distanceX)) {// 亮度操作
                    gestureMode = 2;
                } else if (Math.abs(distanceX) > Math.abs(distanceY)) { // 快进快退操作
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        gestureMode = 3;
                    }
                }
            } else {
                // Volume and brightness get the upward drag as a fraction of the window height;
                // seek gets the horizontal step of this event.
                if (gestureMode == 1) {
                    adjustVolume((mOldY - currentY) / windowHeight);
                } else if (gestureMode == 2) {
                    adjustBrightness((mOldY - currentY) / windowHeight);
                } else if (gestureMode == 3) {
                    adjustSeek(distanceX);
                }
            }
            ++scrollCount;
            return true;
        }

        /**
         * Double taps are consumed and do nothing, so they do not count as two taps on the main
         * layout.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }
}
