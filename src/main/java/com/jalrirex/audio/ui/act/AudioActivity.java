/*
 * Shows one audio item's detail page and drives its playback through AudioPlayService. initData
 * takes the category and content ids from the intent or jumpModel, and loadData requests the
 * item's detail. Callback objects built with this activity then handle the detail, related items,
 * likes, favorites and comments. Play, pause and seek requests go to the service by startService
 * with a "flag" extra. The service's broadcasts are accepted only when their "url" matches the
 * loaded item's audio url, and they update the play button, the seek bar, the time labels and the
 * rotating head image. The click path and the receivers share content, isPlaying,
 * pausedByFocusLoss and trafficCheckSkipped.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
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
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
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
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.audio.R;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 音频页面
 */
@Route(path = "/universal_audio/Audio")
public class AudioActivity extends BaseActivity implements View.OnClickListener, LoadingView.ReloadListener {

    /**
     * Lazy and without DOTALL: a match stays on one line. If a line holds several paragraphs,
     * the match runs from the first <p> to the nearest </p>.
     */
    private static Pattern paragraphPattern = Pattern.compile("<p>(.*?)</p>");

    /**
     * The loaded item. The receivers, the seek listener, the complaint click and sendPlayCommand
     * all return early while it is null or empty, so nothing is sent before the detail exists.
     */
    ContentStruct content;

    /** 相关推荐 **/
    List<ContentStruct> relatedContents;
    /**
     * The list relatedAdapter is built on. It is cleared and refilled in place, never replaced, so
     * the adapter sees each change after notifyDataSetChanged.
     */
    List<ContentStruct> displayContents = new ArrayList<>();

    /** 状态是否正在加载更多 */
    private boolean isLoadingMore = false;

    /**
     * Starts as the default share text from resources in initData; setDescriptionFromHtml replaces
     * it.
     */
    String shareContent;
    ContentListAdapter relatedAdapter;

    Integer favoriteId = 0;

    ImageView bgImage;
    ProgressBar progressBar;

    private RelativeLayout mainLayout;

    //播放栏
    /** 主图 **/
    ImageView headIcon;
    private ImageView playOperating;
    ImageView playButton;
    private TextView totalTime;
    private TextView currentTime;
    private SeekBar seekBar;
    private RelativeLayout controlLayout;

    ScrollListView scrollListView;

    PtrClassicFrameLayout refreshLayout;

    DetailBottomView bottomView;

    //loading
    LoadingView loadingView;

    /**
     * 评论列表
     */
    LinearLayout commentTitleLayout;

    TextView commentTypeTitle;

    /**
     * 相关Listview Header View
     * */
    private View headerView;

    private ExpandableView expandableView;

    private View recommendLayout;          //推荐
    private ListView relatedListView;         //相关新闻
    View showMoreLayout;               //查看更多
    private TextView complaintView;                //吐槽
    LikeView likeView;                              //喜欢
    CommentListManager commentManager;              //评论管理类

    /**
     * 底部操作栏
     */
    DetailBottomView.OnBottomClickListener shareListener = new DetailBottomListener(this);

    /**
     * Position and top offset of the first visible row, saved in checkScrollPosition only while
     * row 0 is first and its bottom is below 5 px. lastPosition and lastOffset hold the same data
     * for any other first row.
     */
    private int savedPosition = 0;
    private int savedOffset = 0;

    private int lastPosition = 0;
    private int lastOffset = 0;

    /**
     * Starts at 0, so the first click always passes isRapidClick; it is updated only by accepted
     * clicks.
     */
    private long lastClickTime;
    private String conId;
    private String catId;

    /**
     * Makes the mobile-data toast in sendPlayCommand show at most once for this activity instance.
     */
    private boolean trafficTipShown = false;

    private String conTitle;

    private String defaultDescription = "";

    private ObjectAnimator mRotateAnim;

    /**
     * Set from the "isLoseAudioFocus" extra of pause and stop broadcasts. When true, onResume
     * calls togglePlay to resume playback.
     */
    private boolean pausedByFocusLoss = false;

    /**
     * Starts true, so onClick skips its offline check until a broadcast or togglePlay clears it;
     * sendPlayCommand still refuses flag 1 offline.
     */
    private boolean isPlaying = true;

    /** Length of the playing audio in ms, from the service's progress broadcasts. */
    long audioDuration;

    private AudioStateReceiver stateReceiver;

    /**
     * Rotation play time saved by pauseRotate and applied again by startRotate, so the head image
     * resumes at the same angle.
     */
    private long savedAnimTime = 0L;

    long scrollPosition = 0L;

    private String[] tabTypes = new String[]{"zx", "xg", "pl"};
    private String currentTab = tabTypes[0];
    protected CommentPopup commentPopup;
    /**
     * Passed to CommentPopup and to commentManager.configure.
     */
    private String commentType = "rmt";
    /**
     * Defaults to "audio" and is replaced by jumpModel's switch type in initData. Any value
     * containing "rmt_" switches cmsSource.
     */
    private String contentType = "audio";
    /**
     * Source sent with the related-content, add-favorite and cancel-favorite requests; initData
     * chooses it from contentType.
     */
    private String cmsSource = "cando_cms";

    /**
     * The one non-Wi-Fi dialog. Both dialog listeners set it to null after dismissing, so the next
     * showWifiDialog builds a fresh one.
     */
    private NoTitleDialog mDialog;

    private boolean isTopic;

    /**
     * 是否已确认在非WIFI下继续播放
     */
    boolean trafficCheckSkipped = false;

    private PlaybackReceiver playbackReceiver;

    /**
     * Must run before initData, which sets listeners on playButton, seekBar and complaintView
     * found here. headerView becomes a header of the comment list, so the summary, like, complaint
     * and related sections scroll together with the comments.
     */
    public void initView() {
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        headIcon = (ImageView) findViewById(R.id.head_icon);
        playOperating = (ImageView) findViewById(R.id.infoOperating);
        playButton = (ImageView) findViewById(R.id.play);
        currentTime = (TextView) findViewById(R.id.tv_timecurrent1);
        seekBar = (SeekBar) findViewById(R.id.seekbar1);
        totalTime = (TextView) findViewById(R.id.tv_time_total1);
        controlLayout = (RelativeLayout) findViewById(R.id.linearLayout_c);

        scrollListView = (ScrollListView) findViewById(R.id.list_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);


        // Inflated with no parent; commentManager.addHeaderView below attaches it to the list.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_audio_activity, null);

        recommendLayout = headerView.findViewById(R.id.tuijian_layout);

        expandableView = (ExpandableView) headerView.findViewById(R.id.expandable_view);
        complaintView = (TextView) headerView.findViewById(R.id.complaint_tv);
        // Must follow the inflation, because the related views are looked up inside headerView.
        initRelatedView();
        likeView = (LikeView) headerView.findViewById(R.id.like_view);
        likeView.setOnLikeListener(new AudioLikeViewListener(this));
        bottomView.setClickListener(shareListener);
        bottomView.setShareEnable(true);
        loadingView.setOnClickReloadListener(this);
        commentManager = new CommentListManager(context, scrollListView);
        commentManager.addHeaderView(headerView);

        // 监听下滑事件 计算下滑状态 用于弹出评论框
        scrollListView.setOnScrollChangeListener(new ScrollListView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
                // Every scroll event runs checkScrollPosition, which may open the comment popup.
                checkScrollPosition();
            }
        });

        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh only requests the related list again, through reloadContent; the
                // detail and the comments are not reloaded.
                reloadContent();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });

        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // While isLoadingMore is true, further load-more events are ignored; this listener
                // only ever sets it to true.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    commentManager.loadNextPage();
                }

            }
        });
        bgImage = (ImageView) findViewById(R.id.bg_img);
        progressBar = (ProgressBar) findViewById(R.id.pBar);
    }

    /**
     * Only binds the views; showRelatedList attaches the adapter once related items arrive.
     */
    private void initRelatedView() {
        relatedListView = (ListView) headerView.findViewById(R.id.rel_lv);
        showMoreLayout = headerView.findViewById(R.id.show_more_layout);
        showMoreLayout.setOnClickListener(new ShowMoreClickListener2());
    }


    /**
     * context must be assigned before initView, which uses it to inflate the header and build
     * CommentListManager.
     */
    private void initPage() {
        context = this;
        pageName = getString(R.string.audio);

        playbackReceiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_PLAY_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        // With a null scheduler, onReceive runs on the main thread. No broadcast is handled until
        // initPage returns, so the receivers never see views that initView has not yet found.
        registerReceiver(playbackReceiver, filter, null, null);
        registerStateReceiver();

        initView();
        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initPage, because every findViewById in initView reads it.
        this.setContentView(R.layout.act_audio_broadcast);
        initPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: a focus-loss pause broadcast leaves the button unselected and pausedByFocusLoss
        // true. On resume, togglePlay takes its play branch, sends flag 1 and clears the flag.
        if (ObjectUtils.isNotEmpty(content)) {
            if (pausedByFocusLoss) {
                togglePlay();
            }
        }
        // Refreshes the user image each time the page returns to the front.
        bottomView.setUserImage();
    }

    /**
     * Intent extras give the first ids. A jumpModel with both a switch type and a switch value
     * overrides them: its first value becomes catId, its second becomes conId only if there are at
     * least two values, and its type becomes contentType.
     */
    public void initData() {
        shareContent = context.getResources().getString(
                R.string.default_share_content);
        catId = getIntent().getStringExtra("catID");
        conId = getIntent().getStringExtra("conID");
        conTitle = getIntent().getStringExtra("conTitle");
        isTopic = getIntent().getBooleanExtra("isTopic", false);

        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            catId = jumpModel.getFirstValue();
            if (jumpModel.getValues().length >= 2)
                conId = jumpModel.getSecondValue();
            contentType = jumpModel.getSwitch_type();
        }

        // Example: contentType "rmt_audio" gives "official_account_cms", while the default "audio"
        // gives "cando_cms".
        if (ObjectUtils.isNotEmpty(contentType) && contentType.contains("rmt_")) {
            cmsSource = "official_account_cms";
        } else {
            cmsSource = "cando_cms";
        }

        playButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!ObjectUtils.isNotEmpty(content)) return;
                Intent intent = new Intent(getApplicationContext(), AudioPlayService.class);
                intent.putExtra("url", content.getAudiourl());
                // Treats the seek bar progress as a percentage of audioDuration. Example: progress
                // 25 with a duration of 200000 ms sends 50000. The multiplication comes first and
                // is done in long arithmetic, so the fraction is not lost. Before the first
                // progress broadcast, audioDuration is 0 and the value sent is 0.
                intent.putExtra("progress", (int) (seekBar.getProgress() * audioDuration / 100));

                intent.putExtra("flag", 3);
                startService(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        //吐槽
        //该渠道需要显示吐槽入口
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())) {
            complaintView.setVisibility(View.VISIBLE);
            complaintView.setOnClickListener(this);
        } else {
            complaintView.setVisibility(View.GONE);
        }

        // 加载内容
        loadData();
    }


    /**
     * Called at start, from the loading view's retry and from onNewIntent; the loading view stays
     * up until the callback acts.
     */
    void loadData() {
        loadingView.showLoading();
        ApiRequests.getInstance().getContentDetail(contentType, "", catId, conId, contentCallback);
    }

    /**
     * 请求相关内容列表
     */
    private void requestContent() {
        // The second argument lists the fields the related-content request asks for.
        ApiRequests.getInstance().getContentById(cmsSource, catId, conId,
                "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
                relatedCallback);
    }

    /**
     * Entry point for pull-to-refresh.
     */
    final void reloadContent() {
        requestContent();
    }

    final void setHeaderData() {
        expandableView.setData(content);
    }

    /**
     * The request callbacks are separate classes holding this activity, and they call back into
     * its package-visible methods and fields.
     */
    JsonCallback<SingleResult<ContentStruct>> contentCallback = new AudioContentCallback(this);

    /**
     * 相关内容列表回调
     */
    JsonCallback<SingleResult<ContentListResult>> relatedCallback = new ContentListCallback(this);

    /**
     * 请求点赞数据
     */
    public void requestThumbsUpData() {
        // Dereferences content, so it must only run after the detail has loaded.
        VoteApi.getInstance().getThumbsUpStatus(thumbsUpDataCallback, catId, content.getId(), UserSession.getAuth(), ScreenUtil2.getDeviceId(context), contentType);
    }

    JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback = new ThumbsUpCallback2(this);

    /**
     * 点赞提交回调
     */
    JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback = new ThumbsUpRecordCallback(this);

    /**
     * 显示评论框
     */
    final void showCommentPopup() {
        if (commentPopup == null) {
            // Built once with the item's ids at that moment and reused on later calls.
            commentPopup = new CommentPopup(this, content.getCatid(), content.getId(),
                    commentType, contentType, "");
        }

        commentPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

        // The reply listener is set again on every show.
        commentPopup.setReplyListener(new AudioCommentPostListener(this));
    }

    /**
     * Reacts to AUDIO_STATE_ACTION broadcasts for this item's audio url. Only a "data" value of
     * 1000 marks the button selected and hides the progress bar; a missing extra reads as 1001 and
     * changes nothing.
     */
    public class AudioStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String url = intent.getStringExtra("url");
            if (ObjectUtils.isNotEmpty(url) && content != null) {
                if (ObjectUtils.isNotEmpty(content.getAudiourl()) && AudioUrlUtils.isSameUrl(url, content.getAudiourl())) {
                    int status = intent.getIntExtra("data", 1001);
                    if (status == 1000) {
                        playButton.setSelected(true);
                        playButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Registered in initPage and unregistered in onDestroy, which is the only place it is
     * released.
     */
    private void registerStateReceiver() {
        stateReceiver = new AudioStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_STATE_ACTION);
        registerReceiver(stateReceiver, filter, null, null);
    }

    private void unregisterStateReceiver() {
        if (ObjectUtils.isNotEmpty(stateReceiver)) {
            unregisterReceiver(stateReceiver);
        }
    }

    /**
     * Receives the four actions from initPage. Start, pause and stop set the button and the flags;
     * any other action, which here can only be AUDIO_PLAY_ACTION, carries progress data.
     */
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String url = intent.getStringExtra("url");
            // Broadcasts about another audio url, or arriving before content exists, are dropped.
            if (url == null || content == null || !AudioUrlUtils.isSameUrl(url, content.getAudiourl())) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            } else if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {
                if (playButton != null)
                    playButton.setSelected(true);
                playButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isPlaying = true;
                pausedByFocusLoss = false;
            } else if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {
                if (playButton != null)
                    playButton.setSelected(false);
                playButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isPlaying = false;
                // Defaults to false, so a pause the user asked for is not resumed by onResume.
                pausedByFocusLoss = intent.getBooleanExtra("isLoseAudioFocus", false);
                pauseRotate();
            } else if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {
                if (playButton != null)
                    playButton.setSelected(false);
                playButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isPlaying = false;
                pausedByFocusLoss = intent.getBooleanExtra("isLoseAudioFocus", false);

                if (seekBar != null && playButton != null) {
                    // Stop returns the seek bar to the start.
                    seekBar.setProgress(0);
                }
                pauseRotate();
            } else {
                // "pos" sets the seek bar, while "currentPostion" and "duration" are in ms for
                // formatTime. A pos of -1 only unselects the button; any other value marks playing
                // and starts the rotation.
                long pos = intent.getLongExtra("pos", 0);
                long currentPostion = intent.getLongExtra("currentPostion", 0);
                long duration = intent.getLongExtra("duration", 0);
                // Stored so that onStopTrackingTouch can turn a percentage into a position.
                audioDuration = duration;

                if (currentTime != null)
                    currentTime.setText(formatTime(currentPostion));
                if (totalTime != null)
                    totalTime.setText(formatTime(duration));

                if (seekBar != null && playButton != null) {
                    seekBar.setProgress((int) pos);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {
            // Clicks within 500 ms of the last accepted one are ignored.
            if (isRapidClick()) return;
            // 非播放状态才需要判断网络情况
            if (!isPlaying && !NetworkUtils.isConnected(context)) {
                ToastUtil.show(context, "网络连接异常，请检查网络设置！");
                return;
            }
            togglePlay();
        } else if (id == R.id.back) {
            closeActivity();
        } else if (id == R.id.complaint_tv) {
            if (!ObjectUtils.isNotEmpty(content)) return;
            // Despite its name, title holds the configured feedback url, which is passed as
            // "webUrl".
            String title = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
            // Titles longer than 50 characters are cut to their first 50; shorter, empty or null
            // titles pass unchanged.
            String shareTitle = ObjectUtils.isNotEmpty(content.getTitle()) && content.getTitle().length() > 50
                    ? content.getTitle().substring(0, 50) : content.getTitle();
            Bundle options = new Bundle();
            options.putString("webUrl", title);
            options.putString("feedbackTitle", shareTitle);
            options.putString("feedbackUrl", content.getUrl());
            options.putBoolean("isFeedback", true);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(options).navigation(context);
        }
    }

    /**
     * Button selection stands for the play state: a selected button leads to a request with flag
     * 2, an unselected one to flag 1. The button and isPlaying change before sendPlayCommand runs,
     * including when it returns early for the dialog or the network toast. PlaybackReceiver sets
     * them again when the service broadcasts.
     */
    private void togglePlay() {
        Logger.debug("play.isSelected()==" + playButton.isSelected());
        if (playButton.isSelected()) {
            playButton.setSelected(false);
            sendPlayCommand(2);
            isPlaying = false;
        } else {
            playButton.setSelected(true);
            sendPlayCommand(1);
            isPlaying = true;
            pausedByFocusLoss = false;
        }
    }


    /**
     * Example: clicks at 0, 300 and 600 ms. The click at 300 is rejected, because 300 - 0 < 500,
     * and lastClickTime stays 0. The click at 600 is accepted, because 600 - 0 >= 500.
     */
    public synchronized boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        long interval = currentClickTime - lastClickTime;
        if (interval < 500) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        catId = intent.getStringExtra("catID");
        conId = intent.getStringExtra("conID");
        conTitle = intent.getStringExtra("conTitle");
        isTopic = intent.getBooleanExtra("isTopic", false);
        handleIntent(intent);
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            catId = jumpModel.getFirstValue();
            if (jumpModel.getValues().length >= 2)
                conId = jumpModel.getSecondValue();
        }

        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Code 18 matches the login request made by addFavorite, so a
        // successful login goes on to add the favorite.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18: {
                    addFavorite();
                    break;
                }
                case 20: {
                    if (commentManager != null) commentManager.refresh();
                    break;
                }
                case 21: {
                    if (commentManager != null) commentManager.refresh();
                    break;
                }
                case 22: {
                    if (commentPopup != null && commentPopup.isShowing()) commentPopup.sendComment();
                    break;
                }
                default:
                    break;
            }
        }

    }

    /* 分享内容 */
    public void setDescriptionFromHtml(String content) {
        if (this.content.getDescription() != null && !this.content.getDescription().equals("")) {
            shareContent = this.content.getDescription();
            return;
        }
        String paragraph = null;
        Matcher m = paragraphPattern.matcher(content);
        while (m.find()) {
            if (m.group(1) != null && m.group(1).length() > 0) {
                paragraph = SystemUtils.decodeHtmlEntities(m.group(1));
                break;
            }
        }
        if (paragraph != null && !paragraph.equals("")) {
            shareContent = paragraph;
        }
    }


    @Override
    public void onReload() {
        loadData();
    }


    /**
     * 查看更多
     */
    class ShowMoreClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!ObjectUtils.isNotEmpty(relatedContents) || relatedAdapter == null) return;
            displayContents.clear();
            displayContents.addAll(relatedContents);
            relatedAdapter.notifyDataSetChanged();
            showMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example: five related items show the first three and the "show more" layout, and a click
     * then shows all five. Three or fewer items show them all and hide the layout. A null or empty
     * list hides the whole section. Each call builds a new adapter over the same displayContents.
     */
    public void showRelatedList() {
        if (ObjectUtils.isNotEmpty(relatedContents)) {
            displayContents.clear();
            if (relatedContents.size() > 3) {
                displayContents.addAll(relatedContents.subList(0, 3));
                showMoreLayout.setVisibility(View.VISIBLE);
            } else {
                displayContents.addAll(relatedContents);
                showMoreLayout.setVisibility(View.GONE);
            }

            relatedAdapter = new ContentListAdapter(displayContents, context);
            relatedListView.setAdapter(relatedAdapter);
            relatedListView.setOnItemClickListener(new ItemClickListener());
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 相关新闻
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // relatedListView has no headers, so the position indexes displayContents directly.
            if (position < 0 || position >= displayContents.size()) return;
            ContentStruct news = displayContents.get(position);
            if (news == null) return;
            // Opens this same route with only the new catID and conID; conTitle and isTopic are
            // not passed.
            ARouter.getInstance().build("/universal_audio/Audio")
                    .withString("catID", news.getCatid())
                    .withString("conID", news.getId())
                    .navigation(context);
        }
    }

    /*
    * 下滑时计算是否显示评论
    * */
    final void checkScrollPosition() {

        int top = headerView.getBottom() + refreshLayout.getTop();
        int bottom = bottomView.getMeasuredHeight();
        int listBottom = mainLayout.getBottom();

        int pos = scrollListView.getFirstVisiblePosition();
        int sumY = 0;
        int bottomY = 0;
        // With no children, both values stay 0.
        if (ObjectUtils.isNotEmpty(scrollListView.getChildAt(0))) {
            sumY = scrollListView.getChildAt(0).getTop();
            bottomY = scrollListView.getChildAt(0).getBottom();
        }

        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(scrollListView, scrollPosition, savedPosition, savedOffset, lastPosition, lastOffset, 0, top, bottom, listBottom, 0);

        if (ObjectUtils.isNotEmpty(result) && result.state == 1) {
            // 露出评论框
            if (result.offset > 0) {
                scrollListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCommentPopup();
                    }
                }, result.offset);
            } else {
                showCommentPopup();
            }
        }

        if (pos == 0) {
            if (bottomY > 5) {
                savedPosition = pos;
                savedOffset = sumY;
            }
        } else {
            lastPosition = pos;
            lastOffset = sumY;
        }
    }

    /**
     * One full 0 to 360 degree turn every 5000 ms at constant speed, restarting forever.
     */
    private void initRotateAnimator() {
        mRotateAnim = ObjectAnimator.ofFloat(headIcon, "rotation", new float[] {0, 360});
        mRotateAnim.setDuration(5000);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startRotate() {
        if (!ObjectUtils.isNotEmpty(mRotateAnim)) {
            initRotateAnimator();
        }
        // setCurrentPlayTime comes after start so that it moves the running animation. Example: a
        // pause at 1250 ms resumes at 90 degrees, since 1250 / 5000 × 360 = 90.
        if (!mRotateAnim.isStarted()) {
            mRotateAnim.start();
            mRotateAnim.setCurrentPlayTime(savedAnimTime);
        }
    }

    public void pauseRotate() {
        if (ObjectUtils.isNotEmpty(mRotateAnim) && mRotateAnim.isStarted()) {
            // The play time is saved before cancel, which ends the animation so that isStarted is
            // false for the next startRotate.
            savedAnimTime = mRotateAnim.getCurrentPlayTime();
            mRotateAnim.cancel();
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTime(long time) {
        // Example: 3725000 ms is 3725 s, which gives "01:02:05". 125000 ms gives "02:05", because
        // the hour field appears only when hours > 0. Leftover milliseconds are dropped.
        long remaining = time / 1000;

        long seconds = remaining%60;
        long minutes = (remaining/60)%60;
        long hours = (remaining/60)/60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }


    /**
     * Sends a request to AudioPlayService unless the network rules stop it. For a play (flag 1) on a
     * connection that is neither Wi-Fi nor Ethernet, until the user confirms in this page's
     * dialog. In that case "every_time" always shows the dialog, and "one_time" shows it until
     * NoWifiPrefs records a confirmation; both return without sending. Otherwise the data-use
     * toast shows at most once per page, and only for flag 1. With no connection, only a pause
     * (flag 2) is sent; before content has loaded, nothing is sent.
     */
    public void sendPlayCommand(int flag) {
        if (flag == 1 && NetworkUtils.isConnected(context) && !NetworkUtils.isWifi(context) && !NetworkUtils.isEthernet(context) && !trafficCheckSkipped) {
            if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
                showWifiDialog();
                return;
            } else if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode()) && !NoWifiPrefs.isNoWifiNotice()) {
                showWifiDialog();
                return;
            } else if (flag == 1 && !trafficTipShown) {
                ToastUtil.show(context.getApplicationContext(), "正在使用流量播放音频");
                trafficTipShown = true;
            }
        } else if(flag != 2 && !NetworkUtils.isConnected(context)){
            ToastUtil.show(context, "网络连接异常，请检查网络设置！");
            return;
        }
        if (!ObjectUtils.isNotEmpty(content)) return;
        Logger.debug("flag==" + flag);
        // Every request carries the item's audio url, which is the value both receivers compare
        // broadcasts against.
        Intent intent = new Intent(getApplicationContext(), AudioPlayService.class);
        intent.putExtra("url", content.getAudiourl());
        intent.putExtra("position", AudioUrlUtils.defaultId);
        intent.putExtra("flag", flag);
        intent.putExtra("isLiving", 0);
        intent.putExtra("title", content.getTitle());
        intent.putExtra("content", content.getTitle());
        if (ObjectUtils.isNotEmpty(jumpModel))
        	intent.putExtra("jump", jumpModel);
        startService(intent);
    }

    /**
     * Reuses the existing dialog: it is built only when mDialog is null and shown again only if it
     * is not already showing.
     */
    public void showWifiDialog() {
        if (this.mDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(
                    this.context);
            builder.setMessage("是否在非WIFI情况下播放音频");
            builder.setPositiveButton("继续播放", new com.jalrirex.audio.ui.act.PlayOnceDialogListener(this));
            builder.setNegativeButton("返回", this.getResources().getColorStateList(R.color.dialog_cancel_color), new com.jalrirex.audio.ui.act.ExitDialogListener2(this));
            this.mDialog = builder.create(true);
            this.mDialog.show();
        } else if (!this.mDialog.isShowing()) {
            this.mDialog.show();
        }

    }

    class PlayOnceDialogListener implements
            View.OnClickListener {

        /**
         * trafficCheckSkipped must be set before calling sendPlayCommand; otherwise the call would
         * hit the same check and reopen the dialog. The dialog is then dropped, and with the flag
         * set it is not needed again on this page.
         */
        public void onClick(View v) {
            AudioActivity.this.trafficCheckSkipped = true;
            sendPlayCommand(1);
            AudioActivity.this.mDialog.dismiss();
            AudioActivity.this.mDialog = null;
        }
    }

    /**
     * The dialog is dismissed before the page closes.
     */
    class ExitDialogListener2 implements View.OnClickListener {

        public void onClick(View v) {
            AudioActivity.this.mDialog.dismiss();
            closeActivity();
            AudioActivity.this.mDialog = null;
        }
    }

    /**
     * The type is sent as a String by concatenation. content must already be loaded.
     */
    void submitThumbsUp(int thumbs_up_type, int thumbs_type) {
        VoteApi.getInstance().submitThumbsUp(thumbsUpCallback, UserSession.getAuth(), catId, content.getId(), ScreenUtil2.getDeviceId(context), thumbs_up_type + "", thumbs_type, contentType);
    }


    //----加入收藏 begin---------
    //加入收藏回调函数
    JsonCallback<SingleResult<FavAddResult>> favAddCallback = new FavAddCallback2(this);

    /**
     * Without a login, opens the login page with request code 18. onActivityResult then calls this
     * method again on RESULT_OK, when the logged-in branch runs.
     */
    final void addFavorite() {
        if (UserSession.isLogin()) {
            showBlockingLoading("请稍候...");
            ApiRequests.getInstance().addFavorite(content.getCatid(), content.getId(), UserSession.getAuth(), cmsSource, favAddCallback);
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
        }
    }

    /**
     * 初始化评论列表
     */
    final void initCommentManager() {
        commentManager.configure(commentType, contentType, content.getCatid(), content.getId(), content.getAllow_audio_comment(), false, false, false, false, false, new AudioCommentLoadMoreListener(this));
        commentManager.setStatusListener(new AudioCommentCountListener(this));
        commentManager.setViewCallback(new AudioCommentEmptyListener(this));
        commentManager.setReplySubmitListener(new AudioCommentShareListener(this));
        commentManager.refresh();
    }


    /**
     * 收藏状态操作
     */
    final void removeFavorite() {
        showBlockingLoading("请稍候...");
        // The item's getIfinfavorite value, turned into a String, is what the cancel request
        // sends.
        ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(), "" + content.getIfinfavorite(), cmsSource, favStateCallback);
    }

    JsonCallback<SingleResult<String>> favStateCallback = new UnfavoriteCallback(this);

    @Override
    public void onRefresh() {
        bottomView.setUserImage();
    }

    @Override
    protected void onDestroy() {

        // Both receivers are released here, matching their registration in initPage.
        if (this.playbackReceiver != null) {
            unregisterReceiver(this.playbackReceiver);
        }

        unregisterStateReceiver();
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        if (ObjectUtils.isNotEmpty(likeView)) {
            likeView.cancelTimers();
        }

        // The statistics calls sit in a try block so that a failure there cannot skip
        // super.onDestroy.
        try {
            if (ObjectUtils.isNotEmpty(content)) {
                StatisticsTool.logNewsVisit(UserSession.getUserId(), content.getId(), content.getTitle(), "", "1", content.getCatid(), 0, "12");
                StatisticsTool.logPageVisit(UserSession.getUserId(), content.getId(), content.getTitle(), 0, 1, 0, "1", "12", "", content.getCatid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
