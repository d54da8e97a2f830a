/*
 * Plays a video or live stream inside a 360-degree VR view. onCreate reads the URL and live flag,
 * initView binds the views, initData builds the VR library and listeners, and checkNetworkAndPlay
 * then asks about the connection or calls loadPlayUrl. The address request returns through
 * PlayUrlCallback to showLoadingAndPlay and playUrl, which rebuild the VrPlayer and prepare it.
 * The helper classes in this package read and write this activity's package-private fields
 * directly. Messages 990 and 991 on playbackHandler drive the progress display and the auto-hiding
 * of the controls.
 */
package com.jalrirex.app.vr.ui.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.TrafficSpeedMonitor;
import com.jalrirex.app.vr.R;
import com.jalrirex.app.vr.VrPlayer;
import com.jalrirex.app.vr.VrProjectionFactory;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * VR视频播放界面
 */
@Route(path = "/universal_vr/VR")
public class VRActivity extends BaseActivity {

    // ==================== Constants ====================
    private final int progressMsg = 990;
    /**
     * These match the literal codes PlaybackHandler switches on. The helper classes post 990 and
     * 991 directly, so both places must change together.
     */
    private final int hideControlsMsg = 991;

    // ==================== Intent Parameters ====================
    private String catId;              // category ID
    private String conId;              // content ID
    private String switchType;         // switch type

    // ==================== Media ====================
    MDVRLibrary vrController;                    // VR controller
    /**
     * One VrPlayer serves the activity's whole life. playUrl releases its player, and
     * setupPlayerListeners creates a new one for each address.
     */
    VrPlayer videoPlayer = new VrPlayer();
    /**
     * Starts empty and is filled from the intent's video_url. PlayUrlCallback later overwrites it
     * with the resolved address. onCreate closes the activity if it is still empty.
     */
    String videoUrl = "";
    private VideoInforBean videoInfo;   // video info bean
    /**
     * Created and started in initData and stopped in onDestroy. It reports through a
     * MessageHandler that holds this activity.
     */
    private TrafficSpeedMonitor contentLoader;

    // ==================== Playback State ====================
    private int definitionType = 2;       // default definition type
    /**
     * Chooses between the live and on-demand address requests in loadPlayUrl, and hides the
     * progress row in initView. It must be read from the intent before initView runs.
     */
    private boolean isLive = false;
    /**
     * Set by SeekBarListener for the span of a drag.
     */
    boolean isSeeking = false;
    private boolean isResumePending = false;
    private boolean canResume = true;
    /**
     * Starts true, so the first tap on the VR view hides the controls.
     */
    boolean controlsVisible = true;
    /**
     * True means continuing must fetch a play address first. False means a player is already
     * prepared and only needs start plus the 990 ticks.
     */
    boolean loadOnStart = true;
    /**
     * Prevents stacking the no-network dialog. It is set after that dialog shows, and the
     * mobile-data dialog's buttons clear it.
     */
    boolean wifiDialogShowing = false;

    // ==================== VR State ====================
    int countdownSeconds = 3;             // countdown timer value
    /**
     * Cleared on entering glass display, and set on leaving it and on every onPause.
     */
    boolean isGlassesMode = false;

    // ==================== UI Components ====================
    ImageView backBtn;
    RelativeLayout mainLoadingLayout;
    LinearLayout loadingLayout;
    TextView netWorkSpeedTxt;
    LinearLayout replayLayout;
    private LinearLayout loadErrorLayout;
    TextView countdownTv;
    private RelativeLayout controllerLayout;
    private ImageView videoThumbImg;
    private LinearLayout bottomLayout;
    private LinearLayout definitionNoticeLayout;
    private TextView definitionNoticeStartTv;
    private TextView definitionNoticeTv;
    private TextView definitionNoticeEndTv;
    private RelativeLayout bottomControlBar;
    ImageView pauseIv;
    CheckBox gyroToggle;
    private TextView definitionTv;
    /**
     * Bound to the same gyr_cb view as gyroToggle, which is the field the click handling uses.
     */
    private CheckBox gyroCheck;
    private RelativeLayout progressLayout;
    TextView leftTimeText;
    private TextView leftTimeLabel;
    TextView rightTimeText;
    private TextView rightTimeLabel;
    SeekBar progressSeekBar;
    /**
     * The same progress_sb view as progressSeekBar. The listener and the progress updates go
     * through progressSeekBar.
     */
    private SeekBar progressBar;
    ImageView glassesModeView;
    View vrGlassesNoticeLayout;
    /**
     * The same bottom_control_bar view as bottomControlBar. The helper classes hide and show it
     * through this field.
     */
    View controlBarView;
    private LinearLayout definitionLayout;
    private TextView udButtonTxt;
    private TextView hdButtonTxt;
    private TextView sdButtonTxt;
    private TextView ldButtonTxt;
    private LinearLayout noWifiLayout;
    private TextView continuePlayBtnTxt;
    private TextView noWifiNoticeTxt;

    // ==================== Handlers & Dialogs ====================
    public Handler playbackHandler = new PlaybackHandler(this); // handler for progress updates and hiding controls
    /**
     * Posted 1000 ms after glass display is entered.
     */
    private Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Built once, on first use, and reused afterwards.
     */
    private CustomDialog wifiDialog;
    JsonCallback<SingleResult<ContentStruct>> playInfoCallback = new PlayInfoCallback(this);
    /**
     * Registered by requestAudioFocus and abandoned by releaseAudioFocus. The listener's
     * permanent-loss case calls back into releaseAudioFocus.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Fetched in onCreate. requestAudioFocus needs it to be set, while releaseAudioFocus checks it
     * for null.
     */
    private AudioManager audioManager;

    /** Seek bar listener */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    /** Start content/streaming loader */
    private void startContentLoader() {
        // The monitor reports through a MessageHandler that holds this activity, and onDestroy
        // stops it.
        contentLoader = new TrafficSpeedMonitor(context, new MessageHandler(this));
        contentLoader.start();
    }

    /** Check network and start playback */
    private void checkNetworkAndPlay() {
        // The checks run in this order: no connection opens a confirm/retry dialog, a non-Wi-Fi
        // connection opens showWifiDialog, and only Wi-Fi goes straight on to play.
        if (!NetworkUtils.isConnected(context)) {
            // While the no-network dialog is up, a repeat check returns without building another.
            if (wifiDialogShowing) return;
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setTitle(getResources().getString(R.string.common_notice_title));
            builder.setMessage(getResources().getString(R.string.common_http_error_setting));
            builder.setPositiveButton(getResources().getString(R.string.common_yes), new ConfirmClickListener(this));
            builder.setNegativeButton(getResources().getString(R.string.common_no), new RetryClickListener(this));
            builder.create(false).show();
            // A fresh dialog is built each time here, unlike the reused Wi-Fi dialog, so this flag
            // is what stops duplicates.
            wifiDialogShowing = true;
            return;
        }
        if (!NetworkUtils.isWifi(context)) {
            showWifiDialog();
            return;
        }
        // On Wi-Fi the same two paths as ContinuePlayListener run: fetch an address, or resume and
        // restart the 990 ticks.
        if (loadOnStart) {
            loadPlayUrl(videoUrl);
        } else {
            pauseIv.setImageResource(R.drawable.lb_zt_an);
            videoPlayer.getPlayer().start();
            playbackHandler.sendEmptyMessage(progressMsg);
        }
    }

    /** Hide system UI (status bar, navigation bar) */
    private void hideSystemUi() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Versions 12 to 18 get a single fixed flag value, 19 and above get immersive sticky mode,
        // and 11 or lower are left unchanged.
        if (sdkVersion > 11 && sdkVersion < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again without
            // the flags being cleared.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    /** Request audio focus for video playback */
    final void requestAudioFocus() {
        // Asks for lasting focus on the music stream. Focus changes then arrive at
        // AudioFocusListener.
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Release audio focus when playback stops */
    final void releaseAudioFocus() {
        // Runs from onDestroy and from AudioFocusListener's permanent-loss case. The checks cover
        // a manager or listener that is null.
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    public void initData() {
        // Needs initView to have run first. createVrLibrary looks up gl_view, and the listeners
        // below need their views.
        vrController = createVrLibrary();
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The activity itself handles these clicks, and onClick dispatches on the view id.
        pauseIv.setOnClickListener(this);
        gyroToggle.setOnClickListener(this);
        glassesModeView.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        continuePlayBtnTxt.setOnClickListener(this);
        loadErrorLayout.setOnClickListener(this);
        startContentLoader();
    }

    /**
     * Binds views from act_vr. Several ids are bound into two fields each, and the package-private
     * copies are the ones the helper classes use.
     */
    public void initView() {
        mainLoadingLayout = (RelativeLayout) findViewById(R.id.main_loading_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        netWorkSpeedTxt = (TextView) findViewById(R.id.net_work_speed_txt);
        replayLayout = (LinearLayout) findViewById(R.id.replay_layout);
        replayLayout.setOnClickListener(this);
        loadErrorLayout = (LinearLayout) findViewById(R.id.load_error_layout);
        controllerLayout = (RelativeLayout) findViewById(R.id.controller_layout);
        videoThumbImg = (ImageView) findViewById(R.id.video_thumb_img);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        definitionNoticeLayout = (LinearLayout) findViewById(R.id.definition_notice_layout);
        definitionNoticeStartTv = (TextView) findViewById(R.id.definition_notice_start_tv);
        definitionNoticeTv = (TextView) findViewById(R.id.definition_notice_tv);
        definitionNoticeEndTv = (TextView) findViewById(R.id.definition_notice_end_tv);
        bottomControlBar = (RelativeLayout) findViewById(R.id.bottom_control_bar);
        pauseIv = (ImageView) findViewById(R.id.pause_iv);
        definitionTv = (TextView) findViewById(R.id.definition_tv);
        gyroCheck = (CheckBox) findViewById(R.id.gyr_cb);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        leftTimeLabel = (TextView) findViewById(R.id.left_time);
        rightTimeLabel = (TextView) findViewById(R.id.right_time);
        progressBar = (SeekBar) findViewById(R.id.progress_sb);
        glassesModeView = (ImageView) findViewById(R.id.glasses_mode);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        definitionLayout = (LinearLayout) findViewById(R.id.definition_layout);
        udButtonTxt = (TextView) findViewById(R.id.ud_btn_txt);
        hdButtonTxt = (TextView) findViewById(R.id.hd_btn_txt);
        sdButtonTxt = (TextView) findViewById(R.id.sd_btn_txt);
        ldButtonTxt = (TextView) findViewById(R.id.ld_btn_txt);
        noWifiLayout = (LinearLayout) findViewById(R.id.no_wifi_layout);
        continuePlayBtnTxt = (TextView) findViewById(R.id.continue_play_btn_txt);
        noWifiNoticeTxt = (TextView) findViewById(R.id.no_wifi_notice_txt);

        controlBarView = findViewById(R.id.bottom_control_bar);
        gyroToggle = (CheckBox) findViewById(R.id.gyr_cb);
        // Checked at start. onClick reads the box's state after each click to choose the
        // interactive mode.
        gyroToggle.setChecked(true);
        leftTimeText = (TextView) findViewById(R.id.left_time);
        rightTimeText = (TextView) findViewById(R.id.right_time);
        progressSeekBar = (SeekBar) findViewById(R.id.progress_sb);
        vrGlassesNoticeLayout = findViewById(R.id.vr_glasses_notice_layou);
        countdownTv = (TextView) findViewById(R.id.countdown_tv);

        // 直播隐藏进度条
        if(isLive){
            progressLayout.setVisibility(View.GONE);
        }else{
            progressLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.pause_iv) {
            // Pausing does not stop the 990 loop directly. PlaybackHandler stops rescheduling once
            // isPlaying turns false, so resuming must send 990 to restart it.
            if (videoPlayer.getPlayer().isPlaying()) {
                pauseIv.setImageResource(R.drawable.lb_play_an);
                videoPlayer.getPlayer().pause();
            } else {
                pauseIv.setImageResource(R.drawable.lb_zt_an);
                videoPlayer.getPlayer().start();
                playbackHandler.sendEmptyMessage(progressMsg);
            }
        } else if (viewId == R.id.gyr_cb) {
            // The click has already toggled the box. Its new state selects touch when checked and
            // motion when not.
            if (gyroToggle.isChecked()) {
                gyroToggle.setChecked(true);
                vrController.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
            } else {
                gyroToggle.setChecked(false);
                vrController.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
            }
        } else if (viewId == R.id.glasses_mode) {
            // DISPLAY_MODE_NORMAL is the mode passed to builder.displayMode in createVrLibrary. This
            // branch pauses playback, shows the notice and starts the countdown 1000 ms later.
            if (vrController.getDisplayMode() == MDVRLibrary.DISPLAY_MODE_NORMAL) {
                isGlassesMode = false;
                countdownSeconds = 3;
                countdownTv.setText(countdownSeconds + "");
                vrGlassesNoticeLayout.setVisibility(View.VISIBLE);
                pauseIv.setImageResource(R.drawable.lb_play_an);
                videoPlayer.getPlayer().pause();
                vrController.setAntiDistortionEnabled(true);
                vrController.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_GLASS);
                // The countdown is posted as a runnable, not as a 990 or 991 message, so removing
                // those codes leaves it queued.
                playbackHandler.postDelayed(countdownRunnable, 1000);
            } else {
                isGlassesMode = true;
                // Leaving glass display hides the control bar and re-enables the gyro box before
                // switching back to normal display.
                if (controlBarView.getVisibility() != View.GONE) {
                    controlBarView.setVisibility(View.GONE);
                }
                gyroToggle.setEnabled(true);
                vrController.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_NORMAL);
                vrController.setAntiDistortionEnabled(false);
            }
            // Both branches leave the box unchecked, which the gyr_cb branch reads as motion mode.
            // The interactive mode itself is not switched here.
            gyroToggle.setChecked(false);
        } else if (viewId == R.id.back_btn) {
            closeActivity();
        } else if (viewId == R.id.definition_tv) {
        } else if (R.id.replay_layout == viewId) {
            // Replay fetches an address again for videoUrl instead of seeking the old player, so
            // playUrl rebuilds the player.
            loadPlayUrl(videoUrl);
        } else if (R.id.load_error_layout == viewId) {
            // Shows the spinner in place of the error panel while the address is fetched again.
            // PlayUrlCallback then shows loading, or the error view once more.
            mainLoadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadErrorLayout.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
            loadPlayUrl(videoUrl);
        }
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only for configuration changes the activity handles itself. The VR library then
        // recomputes its view for the new orientation.
        vrController.onOrientationChanged(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vr);
        pageName = "VR";
        // Fetched before initView and initData so that the audio focus calls have a manager.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // 获取传递过来的值
        if (ObjectUtils.isNotEmpty(getIntent().getExtras())) {
            catId = getIntent().getExtras().getString("catID");
            conId = getIntent().getExtras().getString("conID");
        }
        //兼容同一参数传递
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            // When both the switch type and the switch value are set, the jump values replace the
            // intent's catID. conId is replaced only if there are at least two values.
            catId = jumpModel.getFirstValue();
            if(jumpModel.getValues().length >= 2) {
                conId = jumpModel.getSecondValue();
            }
        }
        if(ObjectUtils.isNotEmpty(jumpModel)) {
            switchType= jumpModel.getSwitch_type();
        }
        if (ObjectUtils.isNotEmpty(getIntent().getExtras())) {
            // Without extras, videoUrl stays empty and the activity closes below.
            videoUrl = getIntent().getExtras().getString("video_url");
            isLive = getIntent().getExtras().getBoolean("is_live", false);
        }
        initView();
        initData();
        // An empty URL shows a toast and closes the activity, even though the views and the VR
        // library are already built.
        if (ObjectUtils.isNotEmpty(videoUrl)) {
            checkNetworkAndPlay();
        } else {
            ToastUtil.show(context, "视频链接不能为空");
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the VR view, then the player, audio focus and the speed monitor. vrController
        // must already exist, which initData ensures.
        vrController.onDestroy();
        // 释放相关对象
        videoPlayer.release();
        releaseAudioFocus();
        if (contentLoader != null) contentLoader.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isGlassesMode = true;
        vrController.onPause(this);
        // Clearing both codes stops the progress ticks and any pending hide while in the
        // background. onResume does not resend 990, so the ticks restart only when something else
        // sends it.
        playbackHandler.removeMessages(hideControlsMsg);
        playbackHandler.removeMessages(progressMsg);
        videoPlayer.pause();
        // 界面不可见, 停止接收方向传感器数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 界面可见, 开始接收方向传感器数据
        vrController.onResume(this);
        // Resumes the VrPlayer wrapper. The seek bar stays still until a 990 message arrives.
        videoPlayer.resume();
    }

    private void fetchLiveUrl(String url) {
        // The live and on-demand fetches answer through the same playUrlCallback, so both kinds of
        // address take one path into showLoadingAndPlay.
        LiveApi.getInstance().getLivePlayUrl(playUrlCallback, url);
    }

    /**
     * Used for the first load, for retry after an error and for replay, with isLive picking the
     * API.
     */
    final void loadPlayUrl(String url) {
        if (isLive) {
            fetchLiveUrl(url);
        } else {
            fetchVodUrl(url);
        }
    }

    private void fetchVodUrl(String url) {
        LiveApi.getInstance().getVideoPlayUrl(playUrlCallback, url);
    }

    /**
     * Stops both message loops and resets the time label and the bar to zero behind the replay
     * panel.
     */
    public void showReplayView() {
        playbackHandler.removeMessages(progressMsg);
        playbackHandler.removeMessages(hideControlsMsg);
        mainLoadingLayout.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        leftTimeText.setText("00:00");
        progressSeekBar.setProgress(0);
    }

    /**
     * The same reset as showReplayView, but with the error panel, whose click starts a new load.
     */
    public void showLoadErrorView() {
        playbackHandler.removeMessages(progressMsg);
        playbackHandler.removeMessages(hideControlsMsg);

        mainLoadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        leftTimeText.setText("00:00");
        progressSeekBar.setProgress(0);
    }

    public void showWifiDialog() {
        // Built once and reused afterwards. If the dialog already exists and is showing, nothing
        // happens, so repeated checks never stack dialogs.
        if (wifiDialog == null) {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setTitle(getResources().getString(R.string.common_notice_title));
            builder.setMessage("当前未连接WIFI，是否继续播放");
            builder.setPositiveButton("继续播放", new ContinuePlayListener(this));
            builder.setNegativeButton("停止播放", new StopPlayListener(this));

            wifiDialog = builder.create(true);
            wifiDialog.show();
        } else if (!wifiDialog.isShowing()) {
            wifiDialog.show();
        }
    }

    public void playUrl(String url) {

        // An empty address shows a toast and closes the activity rather than showing the error
        // view.
        if (ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(Uri.parse(url))) {
            // Order matters: the old player is paused and released before setupPlayerListeners
            // creates a new one. Only then is the address set and preparation started, after which
            // PreparedListener takes over.
            videoPlayer.pause();
            videoPlayer.release();
            setupPlayerListeners();
            videoPlayer.setDataSource(url);
            videoPlayer.prepare();
        } else {
            ToastUtil.show(context, "播放地址为空");
            closeActivity();

        }
    }

    /**
     * Swaps the error or replay panel for the loading spinner before preparing, since playUrl
     * changes no views itself.
     */
    public void showLoadingAndPlay(String str) {
        mainLoadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        replayLayout.setVisibility(View.GONE);
        playUrl(str);
    }

    @Override
    public void closeActivity() {
        // 返回播放进度
        try {
            // 添加返回值
            Intent intent = new Intent();
            // The position is returned as current_position with result code -1, which is
            // Activity.RESULT_OK. The catch lets closing go ahead even if reading the position
            // throws.
            intent.putExtra("current_position", videoPlayer.getPlayer().getCurrentPosition());
            setResult(-1, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.closeActivity();
    }

    protected MDVRLibrary createVrLibrary() {
        // Starts in normal display with motion interaction, and onClick switches both later.
        MDVRLibrary.Builder builder = MDVRLibrary.with(this);
        builder.displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL);
        builder.interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION);
        // In video mode the library hands its surface to SurfaceListener, which passes it to
        // videoPlayer.
        builder.asVideo(new SurfaceListener(this));
        builder.ifNotSupport(new NotSupportListener(this));
        MDPinchConfig fovConfig = new MDPinchConfig();
        fovConfig.setMin(1.0F);
        // Pinch zoom is bounded to between 1 and 8.
        fovConfig.setMax(8.0F);
        fovConfig.setDefaultValue(0.1F);
        builder.pinchConfig(fovConfig);

        builder.pinchEnabled(true);
        builder.directorFactory(new ProjectionProvider(this));
        builder.projectionFactory(new VrProjectionFactory());
        // Barrel distortion starts off at scale 0.95. onClick turns anti-distortion on only for
        // glass display.
        BarrelDistortionConfig imageConfig = new BarrelDistortionConfig();
        imageConfig.setDefaultEnabled(false);
        imageConfig.setScale(0.95F);
        builder.barrelDistortionConfig(imageConfig);
        builder.listenGesture(new ScreenTouchListener(this));

        // gl_view must already be in the layout, so this needs setContentView to have run.
        return builder.build((View) findViewById(R.id.gl_view));
    }

    public void setupPlayerListeners() {
        // Each call creates a new player, so the four listeners must be attached again every time.
        videoPlayer.createPlayer();
        videoPlayer.setOnPreparedListener(new PreparedListener(this));
        videoPlayer.getPlayer().setOnErrorListener(new ErrorListener(this));
        videoPlayer.getPlayer().setOnCompletionListener(new CompletionListener(this));
        videoPlayer.getPlayer().setOnInfoListener(new InfoListener(this));
    }

    void bindVideoInfo(ContentStruct entity) {
        // Does nothing without a session key, leaving videoInfo as it was.
        if (!ObjectUtils.isNotEmpty(sessionKey)) {
            return;
        }
        videoInfo = new VideoInforBean();
        videoInfo.setTitle("");
        videoInfo.setThumbUrl(entity.getThumb());
        videoInfo.setDefinitionType(definitionType);
        videoInfo.setStartTime(0);
        videoInfo.setEndTime(0);
        // The four quality URLs map fhd to ud, hd to hd, the plain URL to sd and low to ld.
        videoInfo.setUdUrl(entity.getVideourl_fhd());
        videoInfo.setHdUrl(entity.getVideourl_hd());
        videoInfo.setSdUrl(entity.getVideourl());
        videoInfo.setLdUrl(entity.getVideourl_low());
    }

    /**
     * Field initializers run at construction, although this one is declared after the methods. The
     * callback therefore exists before loadPlayUrl can run.
     */
    JsonCallback playUrlCallback = new PlayUrlCallback(this);

}
