/*
 * Full-screen player screen that reads a video path from the intent extra "path" and plays it in a
 * CustomVideoView. It finishes when the path is empty or when playback completes. Every onResume
 * starts playback again from the position saved in onPause: paths that look local play at once,
 * others only after a network check. Orientation changes and the view's full-screen button both
 * switch between a centred view with title bar and a parent-filling view without one.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.videoplayer.R;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/**
 * 视频播放页面
 */
@Route(path = "/universal_video_player/VideoPlayer")
public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed as the video type into each VideoInforBean that playVideo builds.
     */
    private int videoType = 1;      // 播放器类型

    private int definitionType = 1;     // 播放器默认分辨率

    CustomVideoView videoView;

    /**
     * Set in onPause from the view and fed back in playVideo, so a resume continues where playback
     * stopped.
     */
    private long currentPosition = 0;   // 播放位置

    private String videoPath;

    private AudioManager audioManager;

    private RelativeLayout titleLayout;      // 顶部操作面板
    private TextView titleView;  // title文字显示
    private View editView;  // 编辑按钮显示
    private RelativeLayout.LayoutParams centerParams;
    private RelativeLayout.LayoutParams fullParams;
    private TextView backView;

    private AutoRotateListener orientationListener;

    @Override
    public void onClick(View v) {

    }

    /**
     * Set to this activity in onCreate before initView, which needs it for the screen width.
     */
    private Context context2;

    /**
     * 绑定点击事件
     */
    private void bindViews() {

        titleLayout = (RelativeLayout) findViewById(R.id.title_preview_video_layout);    // 标题布局

        backView = (TextView)findViewById(R.id.tv_back);

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("");//视频新闻标题
        editView = (View)findViewById(R.id.tv_edit);
        editView.setVisibility(View.GONE);
        backView.setOnClickListener(new BackClickListener(this));
    }

    private void playVideo() {
        // Only the HD url carries the path. The other urls and the text fields are empty, and the
        // start and end times are 0.
        VideoInforBean videoInfo = new VideoInforBean();
        videoInfo.setTitle("");
        videoInfo.setThumbUrl("");
        videoInfo.setDefinitionType(definitionType);
        videoInfo.setVideoType(videoType);
        videoInfo.setStartTime(0);
        videoInfo.setEndTime(0);
        videoInfo.setCurrentPostion(currentPosition);
        videoInfo.setUdUrl("");
        videoInfo.setHdUrl(videoPath);
        videoInfo.setSdUrl("");
        videoInfo.setLdUrl("");
        // reset is called before the new info and listeners are set, because playVideo runs again
        // on every resume.
        videoView.reset();
        videoView.setOrientationListener(orientationListener);
        videoView.setVideoInfo(videoInfo);
        videoView.setStatusListener(new VideoStatusListener(this));
        videoView.setOnFullBtnClickListener(new FullScreenClickListener(this));
    }

    /**
     * Used in landscape and for a full-screen vertical video: the bars are hidden and the video
     * fills its parent.
     */
    final void hideControls() {
        titleLayout.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        videoView.setLayoutParams(fullParams);
    }

    final void showControls() {
        titleLayout.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        videoView.setLayoutParams(centerParams);
    }

    private void checkNetworkAndPlay() {
        // Without a connection the video is not played. The dialog offers the settings screen or
        // dismissal, and the next onResume checks again.
        if (!ScreenUtil2.isNetworkConnected(context2)) {
            CustomDialog.CustomDialogBuilder dialog = new CustomDialog.CustomDialogBuilder(context2);
            dialog.setTitle(getResources().getString(R.string.common_notice_title));
            dialog.setMessage(getResources().getString(R.string.common_http_error_setting));
            dialog.setPositiveButton(getResources().getString(R.string.common_yes), new SettingsOpenListener(this));
            dialog.setNegativeButton(getResources().getString(R.string.common_no), new ActDialogDismissListener(this));
            dialog.create(false).show();
        } else {
            playVideo();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        videoPath = getIntent().getStringExtra("path");
        // The listener is created and enabled before the empty-path check, so onDestroy can call
        // disable on it even when the activity finishes here.
        orientationListener = new AutoRotateListener(this);
        orientationListener.enable();
        if (!ObjectUtils.isNotEmpty(videoPath)) {
            // Calling finish during onCreate makes the system go straight to onDestroy without
            // onResume, so no play is attempted for an empty path.
            finish();
        }
    }

    /**
     * 初始化视图，按钮监听事件
     */
    public void initView() {
        videoView = (CustomVideoView) findViewById(R.id.m_video_view);

        bindViews();

        // 视频界面默认宽度和高度
        centerParams = new RelativeLayout.LayoutParams(SystemUtils.getScreenWidth(context2), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // centerParams spans the screen width and is centred, fullParams fills the parent.
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view starts in the centred layout, and hideControls and showControls later swap
        // between the two layouts.
        videoView.setLayoutParams(centerParams);
    }

    /**
     * 屏幕变化监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape restores the bars.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            hideControls();
        } else {
            // 竖屏
            showControls();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);     // 防止待机
        setContentView(R.layout.video_player_activity_video_player_lite);
        context2 = this;
        // Views are bound before initData, which may finish the activity.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(ObjectUtils.isNotEmpty(videoView)) {
            // The position is read before stopPlayer so that the next playVideo can resume from
            // it.
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayer();
        }
    }

    @Override
    public void onResume() {

        // 本地视频路径跳过网络判断
        if (ObjectUtils.isNotEmpty(videoPath) && (videoPath.contains("/Camera/cando/") ||
                videoPath.contains("/storage/emulated/"))) {
            // Example: "/storage/emulated/0/DCIM/clip.mp4" plays at once, while an http url goes
            // through checkNetworkAndPlay.
            playVideo();
        } else {
            checkNetworkAndPlay();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On API 19 and later, each time the window regains focus (for example after the network
        // dialog closes), sticky immersive mode is set again to hide the status and navigation
        // bars over a stable layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
