/*
 * Shows a time-shifted replay of an audio stream: it plays the stretch between two absolute stream
 * times through AudioPlayService and lists the item's details, related items and comments.
 * onCreate runs setup, which registers two broadcast receivers, binds the views and then reads the
 * intent. refreshPage then requests the content detail and the play URL, and the JsonCallback
 * fields receive the replies. Playback is driven only by intents sent to AudioPlayService. The
 * service's broadcasts, matched against playUrl or the content's audio URL, drive the play button,
 * the seek bar, the elapsed-time label and the spinning head icon. playOffset, duration and the
 * two stream times are shared by the seek bar, the URL builder and the progress display.
 */
package com.jalrirex.audio.ui.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentSpannableUtil;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.videoplayer.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.audio.R;

import core.util.base.LogUtils;
import core.util.base.ObjectUtils;
import core.util.base.TimeFormatUtils;
import core.util.base.ToastUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routed screen that also acts as the click listener for the play and complaint buttons and as the
 * reload listener for the loading view.
 */
@Route(path = "/universal_audio/AudioReplay")
public  class AudioReplayActivity extends BaseActivity implements View.OnClickListener,LoadingView.ReloadListener {
    /**
     * headIcon is the image that the rotate animator spins while audio plays. playButton's
     * selected state is what togglePlayback reads to decide between pause and play.
     */
    ImageView headIcon, playButton;
    private RelativeLayout rootLayout;
    private ImageView infoOperating;
    /**
     * 播放时间
     */
    TextView timeCurrent;

    /**
     * 总时长
     */
    private TextView timeTotal;

    /**
     * 进度条
     */
    SeekBar seekBar;

    /**
     * 完整列表布局
     */
    private RelativeLayout contentLayout;

    /**
     * 评论列表
     */
    ScrollListView scrollListView;
    /**
     * 刷新控件
     */
    PtrClassicFrameLayout refreshLayout;

    /**
     * 底部toolbar
     */
    DetailBottomView bottomView;

    /**
     * 加载
     */
    LoadingView loadingView;

    LinearLayout commentTitleLayout;
    TextView commentTypeTitle;

    private TextView titleTv;
    LikeView likeView;
    private TextView fromTv;
    private TextView viewNumTv;
    private TextView contentTv;
    private View headerView;
    private View recommendLayout;
    private TextView complaintTv;

    /**
     * 评论管理类
     */
    CommentListManager commentManager;

    /**
     * Captures the text of a paragraph tag. Because .* is greedy and does not cross line breaks,
     * the line "<p>a</p><p>b</p>" yields the group "a</p><p>b".
     */
    private static Pattern paragraphPattern = Pattern.compile("<p>(.*)</p>");
    View showMoreLayout;

    /**
     * Holds the rows shown in the related list. showRelatedList clears and refills it on each
     * call.
     */
    List<ContentStruct> displayList = new ArrayList<ContentStruct>();
    Integer favoriteId = 0;
    private String[] tabCodes = { "zx", "xg", "pl" };
    private String defaultTab = tabCodes[0];
    private boolean pendingFlag = false;

    private ObjectAnimator rotateAnimator;
    private NoTitleDialog wifiDialog;
    ImageView bgImage;
    ProgressBar progressBar;
    private AudioStateReceiver stateReceiver;
    private long rotateElapsed = 0;

    /**
     * Source type passed to both the comment popup and the comment list manager.
     */
    private String commentSourceType="rmt";
    private long lastClickTime;//防止播放快速点击

    /**
     * switchType is overwritten by the intent's "switchType" extra and may become null. cmsType is
     * then derived from it: "official_account_cms" when it contains "rmt_", otherwise "cando_cms".
     */
    private String switchType = "fmlive",cmsType= "cando_cms";
    //当前栏目ID
    private String catId;
    //当前内容ID
    private String conId;
    //当前时移url
    String timeShiftBaseUrl;
    /**
     * URL of the current replay request, rebuilt by togglePlayback before each play.
     * PlaybackReceiver ignores broadcasts whose "url" does not match it.
     */
    String playUrl;
    /**
     * Position added to the service's reported position for the time label and the seek bar, and
     * also the start shift passed to buildPlayUrl. A stop broadcast resets it to 0.
     */
    long playOffset = 0;
    //播放时长时间
    long duration;
    //可播放的开始时间
    private long streamStartTime,streamEndTime;
    private String channelTitle;
    private String conTitle;
    private boolean isTopic;

    private String androidUrl,iosUrl;
    private ListView relatedListView;
    /** 是否在播放 */
    private boolean playing = true;
    protected CommentPopup commentPopup;

    ContentStruct content;
    List<ContentStruct> contentList;
    ContentListAdapter relatedAdapter;
    private String iUrl = "";
    String shareContent;

    /**
     * Registered in setup and unregistered in onDestroy, so it receives service broadcasts only
     * while this activity exists.
     */
    private AudioReplayActivity.PlaybackReceiver playbackReceiver;
    /**
     * Handles the service's start, pause, stop and progress broadcasts, but only those for the
     * current playUrl and only once content is set.
     */
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early when there is no intent, no "url" extra or no content yet, so
            // broadcasts that arrive before the detail loads are dropped.
            if (intent == null) {
                return;
            }
            String url = intent.getStringExtra("url");
            if (url == null||content==null) {
                return;
            }
            // Progress and state updates from other streams played by the same service are ignored
            // here.
            if (AudioUrlUtils.isSameUrl(url,playUrl)) {//相同的url 才处理
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // Unlike pause and stop, the start branch does not return, so the code falls
                // through to the progress update below. That update reads the "pos" and
                // "currentPostion" extras, which default to 0.
                if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {//播放
                    if (playButton != null) {
                        playButton.setSelected(true);
                    }
                    playButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playing = true;
                    pausedByFocusLoss = false;
                    startRotate();
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {//暂停
                    if (playButton != null) {
                        playButton.setSelected(false);
                    }
                    playButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playing = false;
                    pausedByFocusLoss = intent.getBooleanExtra("isLoseAudioFocus",false);
                    pauseRotate();
                    return;
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {//停止
                    if (playButton != null) {
                        playButton.setSelected(false);
                    }
                    playButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playing = false;
                    pausedByFocusLoss = intent.getBooleanExtra("isLoseAudioFocus",false);
                    if (seekBar != null&&playButton!=null) {
                        seekBar.setProgress(0);
                    }
                    playOffset = 0;
                    timeCurrent.setText("00:00");
                    pauseRotate();
                    return;
                }

                // "pos" doubles as a flag: -1 deselects the play button, and any other value is
                // added to the seek bar value.
                long pos = intent.getLongExtra("pos", 0);
                long currentPos = intent.getLongExtra("currentPostion", 0);
                intent.getLongExtra("duration",0);
                if(timeCurrent!=null) {
                    timeCurrent.setText(formatTime(playOffset + currentPos));
                }
                // When pos is 0 it becomes currentPos / duration. In long division this stays 0
                // until currentPos reaches duration.
                if (0 == pos && duration > 0) {
                    pos = currentPos / duration;
                }
                LogUtils.debug("currentPos : " + currentPos);
                LogUtils.debug("progress : " + pos);
                LogUtils.debug("playOffset : " + playOffset);
                LogUtils.debug("seekbar : " + (duration > 0 ? (int) ((playOffset + currentPos) * 1000 / duration + pos) : 0));
                // The seek bar runs from 0 to 1000. With duration 3,600,000, playOffset 600,000
                // and currentPos 300,000, the progress is 900,000 * 1000 / 3,600,000 + 0 = 250.
                if (seekBar != null&&playButton!=null) {
                    if (duration > 0) {
                        seekBar.setProgress(  (int) ((playOffset + currentPos) * 1000 / duration + pos));
                    }

                    // Any progress broadcast with pos other than -1 shows the play button as
                    // playing, hides the spinner and restarts the rotation.
                    if (pos == -1) {
                        playButton.setSelected(false);
                    } else {
                        playButton.setSelected(true);
                        playButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        startRotate();
                    }
                }
            }
        }
    }

    /**
     * Must run after initView, because it uses playButton, seekBar, timeTotal and complaintTv. It
     * ends by starting the first page load.
     */
    public void initData(){
        shareContent = getResources().getString(R.string.default_share_content);

        //获取栏目ID
        catId = getIntent().getStringExtra("catID");
        //获取内容ID
        conId = getIntent().getStringExtra("conID");
        //内容标题
        conTitle = getIntent().getStringExtra("conTitle");
        channelTitle = getIntent().getStringExtra("title");
        isTopic = getIntent().getBooleanExtra("isTopic",false);
        //时移开始与结束时间
        try{
            // Long.parseLong throws NumberFormatException on null or non-numeric text, so a
            // missing extra leaves the field at its previous value (0 on first launch). If only
            // the end fails to parse, the start is still set.
            streamStartTime = Long.parseLong(getIntent().getStringExtra("wsStreamTimeABS"));
            streamEndTime =Long.parseLong( getIntent().getStringExtra("wsStreamTimeABSEnd"));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        androidUrl = getIntent().getStringExtra("android_url_hf");//安卓url
        iosUrl = getIntent().getStringExtra("ios_url_hf");//ios的url

        switchType = getIntent().getStringExtra("switchType");//内容类型
        // Example: switchType "rmt_radio" selects "official_account_cms". A null or empty
        // switchType selects "cando_cms".
        if(ObjectUtils.isNotEmpty(switchType)&&switchType.contains("rmt_")){
            cmsType = "official_account_cms";
        } else {
            cmsType = "cando_cms";
        }

        //播放时长时间
        duration = streamEndTime - streamStartTime;
        // duration is end minus start, in the same unit as the stream times. It becomes the seek
        // bar's denominator and is shown in the total-time label.
        if(timeTotal!=null) {
            timeTotal.setText(  TimeFormatUtils.formatDuration(duration));
        }

        //设置监听
        playButton.setOnClickListener(this);
        // The seek listener receives this activity, so seeking works through the activity's shared
        // fields such as playOffset and duration.
        seekBar.setOnSeekBarChangeListener(  new ReplaySeekBarListener(this));

        // The complaint link is shown only when the feedback URL is configured. onClick reads that
        // same URL again when the link is tapped.
        if(ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())&&ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())){
            complaintTv.setVisibility(View.VISIBLE);
            complaintTv.setOnClickListener(this);
        } else {
            complaintTv.setVisibility(View.GONE);
        }

        //页面初始化加载数据
        refreshPage();
    }

    /**
     * 初始化控件
     */
    public void initView(){
        // Binds the activity views and builds the list header. The header holds the title,
        // description, like view, complaint link and related list, and scrolls with the comments.
        rootLayout = (RelativeLayout)findViewById(R.id.main);
        headIcon = (ImageView) findViewById(R.id.head_icon);
        infoOperating = (ImageView) findViewById(R.id.infoOperating);
        playButton = (ImageView) findViewById(R.id.play);
        timeCurrent = (TextView) findViewById(R.id.tv_timecurrent1);
        seekBar = (SeekBar) findViewById(R.id.seekbar1);
        timeTotal = (TextView) findViewById(R.id.tv_time_total1);
        contentLayout  = (RelativeLayout) this.findViewById(R.id.linearLayout_c);

        scrollListView = (ScrollListView)findViewById(R.id.list_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        bottomView  = (DetailBottomView) findViewById(R.id.detail_bottom_view);

        loadingView = (LoadingView) findViewById(R.id.loading_view);

        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitle= (TextView) findViewById(R.id.comment_type_title_txt);
        // The seek bar scale of 1000 steps matches the "* 1000 / duration" used in
        // PlaybackReceiver.
        seekBar.setMax(1000);

        // The header is inflated without a parent because CommentListManager adds it to the list
        // as a header view.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_audio_activity,null);
        titleTv = (TextView) headerView.findViewById(R.id.title_tv);
        fromTv = (TextView) headerView.findViewById(R.id.fromstr);
        viewNumTv = (TextView) headerView.findViewById(R.id.view_num_tv);
        contentTv = (TextView) headerView.findViewById(R.id.content_tv);
        recommendLayout  = headerView.findViewById(R.id.tuijian_layout);
        complaintTv  = (TextView) headerView.findViewById(R.id.complaint_tv);

        // Must run after headerView is inflated, because it looks up the related list inside the
        // header.
        initRelatedViews();
        likeView = (LikeView) headerView.findViewById(R.id.like_view);

        //设置监听
        likeView.setOnLikeListener( new ReplayLikeViewListener(this));
        bottomView.setClickListener(bottomViewListener );
        bottomView.setShareEnable(true);
        loadingView.setOnClickReloadListener(this);

        //创建评论列表管理
        commentManager = new CommentListManager(context, scrollListView);
        commentManager.addHeaderView(headerView);
        //滚动事件监听
        scrollListView.setOnScrollChangeListener(new ReplayScrollListener(this));

        // Pull-to-refresh and load-more are both routed through helper listeners that hold this
        // activity.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler( new ReplayRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener( new ReplayLoadMoreListener(this));

        bgImage = (ImageView) this.findViewById(R.id.bg_img);
        progressBar = (ProgressBar) this.findViewById(R.id.pBar);
    }

//初始化动画
    private void createRotateAnimator() {
        // One full turn of the head icon takes 5000 ms at a steady speed and repeats forever,
        // until pauseRotate cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(headIcon, "rotation", 0f,
                360.0f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 页初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup relies on this layout already being set, since initView looks up views in it.
        setContentView(R.layout.act_audio_broadcast);
        setup();
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here. playbackReceiver is null-checked first because
        // registerReceiver is given a fresh instance only in setup.
        if(playbackReceiver!=null)
            unregisterReceiver(playbackReceiver);
        unregisterStateReceiver();

        // Cancels the like view's timers so they do not fire after the activity is gone.
        if (ObjectUtils.isNotEmpty(likeView)) {
            likeView.cancelTimers();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 因失去音频焦点而暂停的，回到页面时恢复播放
        if (ObjectUtils.isNotEmpty(content) && pausedByFocusLoss) {
            // Only when content has loaded and the last pause or stop came with the
            // "isLoseAudioFocus" flag. togglePlayback then sees an unselected button and starts
            // playing again from playOffset.
            togglePlayback();
        }
        // Refreshes the user image in the bottom bar, for example after a login done on another
        // screen.
        bottomView.setUserImage();
    }

    /**
     * 请求 / 响应 onActivityResult 事件处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A cancelled login or reply leaves the pending
        // action undone.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 18 is the one addFavorite passes when it sends a logged-out user to
                // the login screen, so a successful login retries the favorite.
                case 18://收藏登录返回
                    addFavorite();
                    break;
                // Codes 20, 21 and 22 each forward a successful result to the comment list or the
                // open comment popup. Codes 20 and 21 go to the comment manager; code 22 sends the
                // popup's comment if it is still showing.
                case 20:
                    if (null != commentManager)
                        commentManager.relikeSelected();
                    break;
                case 21:
                    if (null != commentManager)
                        commentManager.dismissReplyPopup();
                    break;
                case 22:
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.sendComment();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void setup() {
        // context and pageName are set before anything else because initView and later requests
        // use context.
        context=this;
        pageName=getString(R.string.audio_replay);

        playbackReceiver = new PlaybackReceiver();
        IntentFilter statusWidgetIntentFilter = new IntentFilter();
        statusWidgetIntentFilter.addAction(AudioPlayService.AUDIO_PLAY_ACTION);
        statusWidgetIntentFilter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        statusWidgetIntentFilter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        statusWidgetIntentFilter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        // The playback receiver listens for the play, start, stop and pause actions. Registering
        // it before the views exist is harmless, because it returns while content is null.
        this.registerReceiver(playbackReceiver, statusWidgetIntentFilter,null,null);
        //广播 注册 -- 事件监听
        registerStateReceiver();

        initView();
        // initView must come before initData; initData then calls refreshPage.
        initData();
    }

    /**
     * 主动获取内容数据
     */
    void loadContent() {
        // Requests the detail for catId and conId. contentCallback receives the result.
        ApiRequests.getInstance().getContentDetail(switchType, "", catId, conId,contentCallback);
    }

    /**
     * 播放显示不是wifi提示
     */
    public void showWifiDialog() {
        // The dialog is built once and kept. Later calls only show it again when it is not already
        // on screen.
        if (wifiDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage("是否在非WIFI情况下播放音频");
            builder.setPositiveButton("继续播放",
                    new ReplayPlayOnceDialogListener(this));
            builder.setNegativeButton("返回",getResources().getColorStateList(R.color.dialog_cancel_color),new ReplayExitDialogListener(this));
            // Each of the dialog's two buttons gets a listener object that holds this activity.
            wifiDialog = builder.create(true);
            wifiDialog.show();
        }else if(!wifiDialog.isShowing()){
            wifiDialog.show();
        }
    }

    /**
     * 开始动画
     */
    public void startRotate() {
        // The animator is created lazily on the first start.
        if(!ObjectUtils.isNotEmpty(rotateAnimator)){
            createRotateAnimator();
        }
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
            // The play time is restored after start so the icon continues from the angle saved by
            // pauseRotate. Example: a pause at 7500 ms restarts halfway through a 5000 ms turn, at
            // 180 degrees.
            rotateAnimator.setCurrentPlayTime(rotateElapsed);
        }
    }

    /**
     * 暂停动画
     */
    public void pauseRotate() {
        // Saves the elapsed play time before cancelling, since cancel loses the position that
        // startRotate restores.
        if (ObjectUtils.isNotEmpty(rotateAnimator )) {
            if (rotateAnimator.isStarted()) {
                rotateElapsed = rotateAnimator.getCurrentPlayTime();
                rotateAnimator.cancel();
            }
        }
    }

    /**
     * Reloads the screen for a new item delivered to this running activity. The intent extras are
     * read the same way as in initData, but the listeners and shareContent are left as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取栏目ID
        catId = intent.getStringExtra("catID");
        //获取内容ID
        conId = intent.getStringExtra("conID");
        conTitle = intent.getStringExtra("conTitle");

        channelTitle = intent.getStringExtra("title");
        isTopic = intent.getBooleanExtra("isTopic",false);
        //时移开始与结束时间
        try{
            // As in initData, a parse failure keeps the previous item's value, so the new duration
            // may mix old and new times.
            streamStartTime = Long.parseLong( intent.getStringExtra("wsStreamTimeABS"));
            streamEndTime =Long.parseLong( intent.getStringExtra("wsStreamTimeABSEnd"));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        androidUrl = intent.getStringExtra("android_url_hf");//安卓url
        iosUrl = intent.getStringExtra("ios_url_hf");//ios的url
        switchType = intent.getStringExtra("switchType");//内容类型
        //播放时长时间
        duration = streamEndTime - streamStartTime;
        if(timeTotal!=null) {
            timeTotal.setText(  TimeFormatUtils.formatDuration(duration));
        }
        if(ObjectUtils.isNotEmpty(switchType)&&switchType.contains("rmt_")){
            cmsType = "official_account_cms";
        } else {
            cmsType = "cando_cms";
        }
        // Dropping the popup makes showCommentPopup build a new one with the new content's catid
        // and id.
        commentPopup = null;
        refreshPage();
    }

//更新分享内容
    public void updateShareContent(String str) {
        // Requires content to be set. A non-empty description wins outright and the HTML argument
        // is not examined.
        if(content.getDescription()!=null&&!content.getDescription().equals("")){
            shareContent = content.getDescription();
            return;
        }
        String s=null;
        // Otherwise the first match whose group is non-empty is HTML-decoded and used. If nothing
        // matches, shareContent keeps its earlier value, which on first load is the default share
        // text.
        Matcher pm = paragraphPattern.matcher(str);
        while(pm.find()) {
            if(pm.group(1)!=null&&pm.group(1).length()>0) {
                s = SystemUtils.decodeHtmlEntities(pm.group(1));
                break;
            }
        }
        if(s!=null&&!s.equals("")){
            shareContent = s;
        }
    }

/**--===============Header view===============**/
    /**
     * 数据绑定
     */
    final void bindHeader() {
        // Requires content. The title shows the channel title after a fixed "now replaying"
        // prefix.
        titleTv.setText( "正在回放：" + channelTitle);

        // The two spannables fill fromTv and viewNumTv in that order. Either line is hidden when
        // its spannable is empty.
        SpannableStringBuilder[] sss = ContentSpannableUtil.buildSpannables(context,content,"  ");
        if(sss[0].length()>0){
            fromTv.setText(sss[0]);
            fromTv.setVisibility(View.VISIBLE);
        } else {
            fromTv.setVisibility(View.GONE);
        }

        if(sss[1].length()>0){
            viewNumTv.setText(sss[1]);
            viewNumTv.setVisibility(View.VISIBLE);
        } else {
            viewNumTv.setVisibility(View.GONE);
        }

        //内容详情
        contentTv.setText(content.getDescription());
    }

//节目点赞
    public void loadLikeStatus(){
        // Asks for the like state using the content's catid and id together with the user id,
        // device id and switchType. thumbsUpDataCallback receives the result.
        VoteApi.getInstance().getThumbsUpStatus( thumbsUpDataCallback,
                content.getCatid(), content.getId(),
                UserSession.getUserId(), ScreenUtil2.getDeviceId(context),switchType);
    }

    /**
     * 添加收藏
     */
    final void addFavorite() {
        // A logged-out user is sent to the login route with request code 18. onActivityResult
        // calls this method again after a successful login.
        if(UserSession.isLogin()) {
            showDataLoading();
            ApiRequests.getInstance().addFavorite(content.getCatid(), content.getId(), UserSession.getUserId(),cmsType, favAddCallback);
        } else {
            ARouter.getInstance().build( "/universal_user/Login").navigation( (Activity) context,18);
        }
    }

    /**
     * 收藏相关请求
     */
    final void removeFavorite() {
        // The favorite id sent for cancellation is content.getIfinfavorite() turned into a string.
        // favStatusCallback receives the result.
        showDataLoading();
        ApiRequests.getInstance().cancelFavorite(UserSession.getUserId(), content.getIfinfavorite() + "", cmsType, favStatusCallback);
    }

    //显示评论弹出框
    final void showCommentPopup() {
        // The popup is built once per content item, and onNewIntent clears it. The reply listener
        // is set again on every show.
        if (null==commentPopup) {
            commentPopup = new CommentPopup(this, content.getCatid(),  content.getId(),
                    commentSourceType, switchType, "");
        }
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new ReplayCommentSentListener(this));
    }

    //评论列表初始化
    final void initComments() {
        // Requires content. The list is configured with the content's ids and audio-comment
        // setting, and is then refreshed at once.
        commentManager.configure(commentSourceType, switchType, content.getCatid(), content.getId(),
                content.getAllow_audio_comment(), false, false,
                false, false, false, new CommentLoadListener(this));
        // The status and view callbacks also receive this activity, so they can act on its fields.
        commentManager.setStatusListener(new CommentCountListener(this));
        commentManager.setViewCallback(new ReplayCommentListener(this));
        commentManager.refresh();
    }

    //关联内容加载
    private void loadRelatedList() {
        // Requests the related items for catId and conId, limited to the listed fields.
        // relatedCallback receives the result.
        ApiRequests.getInstance().getContentById(cmsType, catId, conId,
                "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
                relatedCallback);
    }

    //关联内容加载
    final void reloadRelatedList() {
        loadRelatedList();
    }

    //关联内容初始化
    private void initRelatedViews() {
        // The related list lives inside the header view, so this must run after headerView is
        // inflated.
        relatedListView  = (ListView) headerView.findViewById(R.id.rel_lv);
        showMoreLayout = headerView.findViewById(R.id.show_more_layout);
        showMoreLayout.setOnClickListener( new ShowMoreClickListener(this));
    }

    /**
     * Expects contentList to be filled by the related-list callback. A null or empty list hides
     * the whole recommend section.
     */
    public void showRelatedList() {
        if (ObjectUtils.isNotEmpty(contentList)) {
            displayList.clear();
            // At most three items are shown inline. Example: with 5 related items the first 3 are
            // shown and the show-more row is made visible; with 3 or fewer, all are shown and the
            // row is hidden.
            if (contentList.size() > 3) {
                displayList.addAll(contentList.subList(0, 3));
                showMoreLayout.setVisibility(View.VISIBLE);
            } else {
                displayList.addAll(contentList);
                showMoreLayout.setVisibility(View.GONE);
            }
            // A new adapter is created on each call, wrapping the reused displayList.
            relatedAdapter = new ContentListAdapter(displayList, context);
            relatedListView.setAdapter(relatedAdapter);
            relatedListView .setOnItemClickListener( new RelativeItemClickListener(this));
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 广播 注册
     */
    private void registerStateReceiver() {
        // Registered in setup and unregistered in onDestroy. It listens only for the service's
        // state action.
        stateReceiver = new AudioStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(  AudioPlayService.AUDIO_STATE_ACTION);
        registerReceiver(stateReceiver,intentFilter,null,null);
    }

    /**
     * 广播 解注册
     */
    private void unregisterStateReceiver() {
        // Guarded so that onDestroy does not unregister a receiver that was never created.
        if(ObjectUtils.isNotEmpty(stateReceiver)){
            unregisterReceiver(stateReceiver);
        }
    }

    /**
     * Unlike PlaybackReceiver, this receiver matches broadcasts against the content's own audio
     * URL rather than playUrl.
     */
    public class AudioStateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null){
                return;
            }
            String url = intent.getStringExtra("url");
            // Returns unless the "url" extra, content and the content's audio URL are all present
            // and the two URLs match.
            if(!ObjectUtils.isNotEmpty(url)||!ObjectUtils.isNotEmpty(content)||!ObjectUtils.isNotEmpty(content.getAudiourl())||!
                    AudioUrlUtils.isSameUrl(url,content.getAudiourl())){
                return;
            }
            // A missing "data" extra defaults to 1001, which is ignored. Only state 1000 shows the
            // button as playing and hides the spinner.
            int state = intent.getIntExtra("data",1001);
            if(state==1000){
                playButton.setSelected(true);
                playButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {//播放
            // Taps within 500 ms of the last accepted tap are dropped before any network check or
            // service call.
            if (isClickTooFast()) {
                return;
            }
            // Starting playback while offline only shows a toast. A pause is still sent when
            // offline, because playing is true then.
            if(!playing&&!NetworkUtils.isConnected(context)) {
                ToastUtils.show(context, "网络连接异常，请检查网络设置！");
                return ;
            }
            togglePlayback();
        } else if (id == R.id.back) {
            closeActivity();
        } else if (id == R.id.complaint_tv) {//我要投诉
            if (!ObjectUtils.isNotEmpty(content)) {//等待数据加载完毕才做操作
                return;
            }
            String complaintUrl = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
            String complaintTitle = content.getTitle();
            // Titles longer than 50 characters are cut to their first 50 before being sent to the
            // feedback page. An 80-character title keeps characters 0 to 49.
            if (ObjectUtils.isNotEmpty(complaintTitle) && complaintTitle.length()
                    > 50){
                complaintTitle = complaintTitle.substring(0, 50);
            }
            Bundle bundl = new Bundle();
            bundl.putString("webUrl", complaintUrl);
            bundl.putString("feedbackTitle", complaintTitle);
            bundl.putString("feedbackUrl", content.getUrl());
            bundl.putBoolean("isFeedback", true);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity")
                    .with(bundl).navigation(context);
        }
    }

    /**
     * 防止快速点击
     * @return
     */
    public synchronized boolean isClickTooFast() {
        // lastClickTime moves only when a tap is accepted. Example: taps at 1000, 1300 and 1600 ms
        // are accepted, rejected (300 < 500) and accepted (600 since 1000).
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * Clears the user image in the bottom bar.
     */
    @Override
    public void onRefresh() {
        bottomView.clearUserImage();
    }

    /**
     * The loading view's reload button reruns the full page load.
     */
    @Override
    public void onReload() {
        refreshPage();
    }

    /**
     * Shows the loading view and swaps the play button for the spinner until a playback broadcast
     * or state 1000 swaps them back. It then sends the detail and play-URL requests.
     */
    private void refreshPage() {
        loadingView.showLoading();
        playButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadContent();
        loadPlayUrl();
    }

//播放点击
    private void togglePlayback() {
        LogUtils.debug("play.isSelected()=="+playButton.isSelected());
        // The button's selected state decides the action: selected sends a pause (flag 2),
        // unselected sends a play (flag 1).
        if (playButton.isSelected()) {
            playButton.setSelected(false);
            startAudioService(2);//暂停
            playing = false;
        } else {
            // The URL is rebuilt before each play so that it starts at streamStartTime plus
            // playOffset. PlaybackReceiver then matches broadcasts against this new URL.
            playUrl = buildPlayUrl(playOffset);
            playButton.setSelected(true);
            startAudioService(1);//播放
            playing = true;
            pausedByFocusLoss = false;
        }
    }

    /**
     * trafficNotified limits the mobile-data toast to once per activity instance.
     * pausedByFocusLoss is set by the playback broadcasts and read in onResume.
     */
    private boolean trafficNotified = false;
    boolean dataPromptDisabled = false;
    private boolean pausedByFocusLoss = false;
    long commentScrollOffset = 0;

    /**
     * 启动音频播放服务
     *
     * @param flag
     */
    public void startAudioService(int flag){
        // On a mobile data connection, unless the prompt is disabled, "every_time" mode always
        // shows the dialog and sends nothing. "one_time" mode does the same until NoWifiPrefs
        // records the notice. This applies to play (flag 1) only.
        if(flag==1 && NetworkUtils.isConnected(context) && //数据连接
                !NetworkUtils.isWifi(context)&&//不是WIFI
                !NetworkUtils.isEthernet(context) && //不是以太网连接
                !dataPromptDisabled//没有设置屏蔽本次通知
                ){
            // "every_time" shows the dialog on every play over mobile data. "one_time" shows it
            // only until NoWifiPrefs reports that the notice was given.
            if("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())){
                showWifiDialog();
                return ;
            }else if("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())&&!NoWifiPrefs.isNoWifiNotice()){
                showWifiDialog();
                return ;
            }
            // Reached only when neither dialog branch returned, so the playback goes ahead over
            // mobile data with a single toast.
            if(flag==1&&!trafficNotified){
                ToastUtils.show(context.getApplicationContext(), "正在使用流量播放音频");
                trafficNotified = true;
            }
        } else if(flag!=2 && !NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, "网络连接异常，请检查网络设置！");
            return ;
        }
        // When offline, a play returns early with a toast. A pause (flag 2) is always sent.
        LogUtils.debug("flag=="+flag);

        // Every call sends the current playUrl and the channel title to the service, marked with
        // isLiving 1 and AudioUrlUtils.defaultId as the position.
        Intent service = new Intent(getApplicationContext(), AudioPlayService.class);
        service.putExtra("url", playUrl);
        service.putExtra("position", AudioUrlUtils.defaultId);
        service.putExtra("flag", flag);
        service.putExtra("isLiving", 1);
        service.putExtra("title", channelTitle);
        service.putExtra("content", channelTitle);
        startService(service);
    }

    /**
     * With no android URL in the intent, no play-URL request is made, and playUrlCallback is never
     * called for this load.
     */
    private void loadPlayUrl() {
        if(ObjectUtils.isNotEmpty(androidUrl)) {
            LiveApi.getInstance().getHfPlayUrl(playUrlCallback,URLDecoder.decode(androidUrl),
                    Integer.valueOf(0));
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTime(long time){
        // Treats its input as milliseconds. Example: 3,725,000 ms becomes 3725 s, which is 1 h 2
        // min 5 s, giving "01:02:05". 125,000 ms gives "02:05".
        time /= 1000;
        long minute = time / 60;
        long hour = minute / 60;
        long second = time % 60;
        minute %= 60;
        if(hour>0){
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    /**
     * Adds the start and end stream times to the base replay URL. The start is streamStartTime
     * plus the given offset, so time 0 replays from the beginning.
     */
    String buildPlayUrl(long time) {
        StringBuffer sb = new StringBuffer();
        sb.append(timeShiftBaseUrl);
        // The pairs are joined with "&" and no "?" is added, so the base URL is expected to
        // already carry a query part.
        sb.append("&");
        sb.append("wsStreamTimeABS");
        sb.append("=");
        sb.append(DateUtils.formatTimestamp(streamStartTime+time));
        sb.append("&");
        sb.append("wsStreamTimeABSEnd");
        sb.append("=");
        sb.append(DateUtils.formatTimestamp(streamEndTime));

        return sb.toString();
    }

    //=================网络请求=================
    JsonCallback<SingleResult<ContentStruct>> contentCallback = new ReplayDetailCallback(this);
    /**
     * Each callback holds this activity so that it can update the screen's fields and views when
     * its request completes.
     */
    JsonCallback<SingleResult<NewPlayUrl>> playUrlCallback = new ReplayUrlCallback(this);
    JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback = new ThumbsUpCallback(this);
    JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback = new ThumbsUpStateCallback(this);

    JsonCallback<SingleResult<FavAddResult>> favAddCallback = new FavAddReplayCallback(this);
    JsonCallback<SingleResult<ContentListResult>> relatedCallback = new ReplayContentListCallback(this);
    JsonCallback<SingleResult<String>> favStatusCallback = new ReplayUnfavoriteCallback(this);

    //=================监听定义=================

    DetailBottomView.OnBottomClickListener bottomViewListener = new ReplayBottomViewListener(this);

    /**
     * type is sent as a string. The category comes from the catId field rather than from content.
     */
    void submitThumbsUp(int type, int act) {
        VoteApi.getInstance().submitThumbsUp(thumbsUpCallback,
                UserSession.getUserId(), catId, content.getId(),
                ScreenUtil2.getDeviceId(context), type + "", act, switchType);
    }

    /**
     * These keep the list position and child offset seen on the previous call to
     * updateCommentScroll. topPosition and topOffset hold the position at the very top, and the
     * other two hold the last position below it.
     */
    private int topPosition = 0;
    private int topOffset = 0;
    private int lowerPosition = 0;
    private int lowerOffset = 0;

    /**
     * Measures the header and layout, then asks ListScrollHelper to scroll the list toward the
     * comment area. The comment popup opens only once the scroll needs no more delay.
     */
    final void updateCommentScroll() {
        int distance_txt = headerView.getBottom();

        // distance_txt is the header's bottom. distance_msg adds the refresh layout's top to it,
        // giving the header bottom in the root's coordinates.
        int distance_msg = headerView.getBottom() + refreshLayout.getTop();

        int offset = bottomView.getMeasuredHeight();
        int height = rootLayout.getBottom();

        int first = scrollListView.getFirstVisiblePosition();

        int t = 0;
        int b = 0;
        View c = scrollListView.getChildAt(0);
        if (ObjectUtils.isNotEmpty(c)) {
            t = c.getTop();
            b = c.getBottom();
        }

        // Uses the positions saved on the previous call, since they are updated only at the end of
        // this method.
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(scrollListView,
                commentScrollOffset, topPosition, topOffset, lowerPosition,
                lowerOffset, distance_txt, distance_msg, offset, height, 0);
        // With state 1, a positive offset reruns this method after that many milliseconds via the
        // runnable. Zero or less opens the comment popup at once.
        if (ObjectUtils.isNotEmpty(result) && result.state == 1) {
            if(result.offset>0){
                scrollListView.postDelayed(  new ReplayUpdateRunnable(this), result.offset);
            } else {
                showCommentPopup();
            }
        }

        // At the top of the list, the position is saved only while the first child's bottom is
        // more than 5 px below the list's top edge. Further down, the position is always saved as
        // the lower one.
        if (first == 0) {
            if (b > 5) {
                topPosition = first;
                topOffset = t;
            }
        } else {
            lowerPosition = first;
            lowerOffset = t;
        }
    }

}
