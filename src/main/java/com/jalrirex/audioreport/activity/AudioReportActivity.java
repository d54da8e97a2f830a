/*
 * Shows audio reports in a ViewPager with a tab indicator and a bottom bar for like, favorite,
 * comment and share. initData picks the category and first item from intent extras or the jump
 * model, and applyCategories creates and binds the pages. When a page reports a new item,
 * onItemChanged copies its fields through updateContent, reloads like and comment counts and asks
 * sendPlayCommand to play. Two receivers match AudioPlayService broadcasts against playingUrl and
 * push playing, paused and progress state onto the page at currentIndex. Package-visible fields
 * such as favoriteId and wifiConfirmed are shared with the listener classes of this package.
 */
package com.jalrirex.audioreport.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.audioreport.model.SpeechClassifyBean;
import com.jalrirex.audioreport.view.AudioReportBroadcastView;
import com.jalrirex.audioreport.view.AudioReportView;
import com.jalrirex.audioreport.view.BaseAudioReportView;
import com.jalrirex.news.R;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import okhttp3.Call;

@Route(path = "/universal_audio_report/AudioReport")
public class AudioReportActivity extends BaseActivity implements LoadingView.ReloadListener {

    /**
     * Package-visible so that FavAddCallback can set the like state on it directly.
     */
    DetailBottomView bottomView;
    /**
     * Module and source names passed to CommentPopup and to the comment count request.
     */
    String commentModule = "rmt";
    String commentSource = ApiEndpoints.sourceName;
    /**
     * Source name sent with both the add and the cancel favorite requests.
     */
    private String cmsSource = "cando_cms";
    /**
     * Item to show first; bindPage hands it only to the page at defaultIndex, and every other page
     * gets an empty id.
     */
    private String intentId = "";
    private String categoryId = "";
    /**
     * Index of the first category marked is_default 1; -1 only when the category list is empty.
     */
    private int defaultIndex = 0;
    /**
     * Index of the selected page; both receivers and the play controls act on
     * pageViews.get(currentIndex), so it must stay a valid index into pageViews.
     */
    int currentIndex = 0;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Kept parallel to pageViews: entry i describes page i, and bindPage and onPageSelected read
     * both lists by the same index.
     */
    List<SpeechClassifyBean> categories = new ArrayList<>();
    List<View> pageViews = new ArrayList<>();
    private RelativeLayout topLayout;
    private MagicIndicator indicator;
    private CommonNavigatorAdapter navigatorAdapter;
    JumpModel jumpModel2;
    /**
     * Defaults to "audio_broadcast" and is replaced by the jump model's switch type; it is sent
     * with the comment count and thumbs-up requests.
     */
    private String switchType = "audio_broadcast";
    /**
     * Category and item ids of the current item, set by updateContent; onResume refreshes the
     * counts only when both are non-empty.
     */
    String contentCatId = "";
    String itemId = "";
    String allowAudioComment = "";
    private String allowVideoComment = "";
    String itemTitle = "";
    /**
     * Raw URL of the current item: mp3_url for "position" and "category", audiourl for "audio",
     * android_url for a live item.
     */
    private String audioUrl = "";
    private LoadingView loadingView;
    ViewPager viewPager;
    /**
     * Type of the selected category; it picks the URL field, the fetch call in sendPlayCommand and
     * the isLiving extra for the service.
     */
    String currentType = "";
    private BaseBean currentBean;
    // 分享的内容
    String shareUrl = "";
    String shareTitle = "";
    String shareDescription = "";
    String shareThumb = "";
    String thumb = "";
    /**
     * Greater than zero means the current item is in favorites and collect() cancels it; 0 means
     * collect() adds it.
     */
    long favoriteId = 0;
    private AudioStateReceiver stateReceiver;
    private PlaybackReceiver playbackReceiver;
    //网络提示框
    private NoTitleDialog wifiDialog;
    boolean pendingSwitch = false;
    /**
     * True between onPause and onResume; while set, broadcasts for another URL are handled as a
     * stop and the end of playback does not advance to the next item.
     */
    private boolean inBackground = false;

    /**
     * Thumbs-up status of the current item; only a response with code 0 and non-empty data updates
     * favoriteId, the like icon and the praise count, anything else is dropped without a message.
     */
    JsonCallback<SingleResult<ThumbsUpData>> detailCallback = new JsonCallback<SingleResult<ThumbsUpData>>() {
        @Override
        public void onError(Call call, Exception e) {
            ToastUtil.show(context, getString(R.string.common_http_error));
        }

        @Override
        public void onResponse(SingleResult<ThumbsUpData> response) {
            if (!ObjectUtils.isNotEmpty(response) || 0 != response.getCode())
                return;
            ThumbsUpData thumbsUpData = response.getData();
            if (!ObjectUtils.isNotEmpty(thumbsUpData))
                return;
            favoriteId = thumbsUpData.getFavoriteid();
            bottomView.setLike(thumbsUpData.isIffavorite());
            bottomView.setPraiseCount(thumbsUpData.getLike_count());
        }
    };

    /**
     * 评论统计回调
     */
    JsonCallback<CommentCountBean> commentCountCallback = new JsonCallback<CommentCountBean>() {
        // A failure only toasts; the count keeps the 0 set by updateContent.
        @Override
        public void onError(Call call, Exception e) {
            ToastUtil.show(context, getString(R.string.common_http_error));
        }
        @Override
        public void onResponse(CommentCountBean response) {
            if (!ObjectUtils.isNotEmpty(response))
                return;
            bottomView.setCommentCount(response.getData());
        }
    };

    /**
     * 收藏删除回调
     */
    JsonCallback<SingleResult<String>> collectCallback = new JsonCallback<SingleResult<String>>() {
        // Result of cancelFavorite; the loading indicator shown by collect() is hidden on every
        // outcome.
        @Override
        public void onError(Call call, Exception e) {
            dismissLoading();
            ToastUtil.show(context, getString(R.string.common_http_error));
        }

        @Override
        public void onResponse(SingleResult<String> response) {
            dismissLoading();
            if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
                // Resetting to 0 makes the next collect() add the favorite again.
                favoriteId = 0;
                bottomView.setLike(false);
            }
            // The server message is shown for success and failure alike.
            ToastUtil.show(context, response.getMessage());
        }
    };

    /**
     * 收藏添加回调
     */
    JsonCallback<SingleResult<FavAddResult>> favAddCallback = new FavAddCallback(this);
    /**
     * Copy of audioUrl taken when play is requested; broadcasts whose url does not match it
     * through AudioUrlUtils.isSameUrl are treated as other audio.
     */
    String playingUrl = "";

    /**
     * Intent extras give the defaults; a jump model with both switch type and switch value
     * overrides them, taking the category from its first value and the item id from its second
     * when there are at least two. Example: values "12" and "345" give categoryId "12" and
     * intentId "345".
     */
    public void initData() {
        categoryId = getIntent().getStringExtra("cat_id");
        intentId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        if (ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_value())) {
            categoryId = this.jumpModel.getFirstValue();
            if (this.jumpModel.getValues().length >= 2) {
                intentId = this.jumpModel.getSecondValue();
            }
            switchType = this.jumpModel.getSwitch_type();
        }
        // The loading view is shown first; loadCategories hides it again at once since the
        // categories are built locally.
        loadingView.showLoading();
        loadCategories();
    }

    public void initView() {
        bottomView = findViewById(R.id.main_bottom_view);
        topLayout = findViewById(R.id.main_top_layout);
        indicator = findViewById(R.id.main_menu_tabs_indicator);
        viewPager = findViewById(R.id.main_vp);
        loadingView = findViewById(R.id.main_loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are looked up before listeners, pager and indicator use them, and
        // initData runs last because it fills the adapters created by initPager and initIndicator.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_report_activity);
        ActivityUtil.setTranslucentStatusBar((Activity) context, null);
        ActivityUtil.enableStatusBarTint((Activity) context);
        registerPlaybackReceiver();
        //注册播放状态广播
        registerStateReceiver();
        initView();
        initListeners();
        initPager();
        initIndicator();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both receivers registered in onCreate.
        unregisterPlaybackReceiver();
        unregisterStateReceiver();
    }

    @Override
    protected void onPause() {
        inBackground = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        bottomView.setUserImage();
        // Refreshes like and comment counts on return, for example after login or commenting, but
        // only once an item has been loaded.
        if (ObjectUtils.isNotEmpty(contentCatId) && ObjectUtils.isNotEmpty(itemId)) {
            loadThumbsUpData();
            loadComments();
        }
    }

    /**
     * Three paths: a positive favoriteId cancels the favorite, a logged-in user without one adds
     * it, and a guest is routed to the login screen with request code 18.
     */
    final void collect() {
        if (0 < favoriteId) {
            showDataLoading();
            ApiRequests.getInstance().cancelFavorite(UserSession.getUserId(), "" + favoriteId, cmsSource, collectCallback);
        } else {
            if (UserSession.isLogin()) {
                showDataLoading();
                ApiRequests.getInstance().addFavorite(contentCatId, itemId, UserSession.getUserId(), cmsSource, favAddCallback);
            } else {
                ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
            }
        }
    }

    /**
     * The popup is dimmed, anchored at the bottom of the window, and gets a new reply listener on
     * each show.
     */
    final void showCommentDialog() {
        initCommentDialog();
        commentDialog.dimBackground(true);
        commentDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        commentDialog.setReplyListener(new CommentPostListener(this));
    }

    private void unregisterStateReceiver() {
        // Skips unregistering when the receiver was never created.
        if (ObjectUtils.isNotEmpty(stateReceiver)) {
            unregisterReceiver(stateReceiver);
        }
    }

    private void unregisterPlaybackReceiver() {
        if (ObjectUtils.isNotEmpty(playbackReceiver)) {
            unregisterReceiver(playbackReceiver);
        }
    }

    protected CommentPopup commentDialog;

    private void initCommentDialog() {
        // Created only on the first call, with the contentCatId and itemId current at that moment;
        // later calls reuse it.
        if (null == commentDialog) {
            commentDialog = new CommentPopup(this, contentCatId, itemId, commentModule, commentSource, "");
        }
    }

    final void loadComments() {
        // Without a category id no request is made and a toast is shown instead; the result
        // arrives in commentCountCallback.
        if (ObjectUtils.isNotEmpty(contentCatId)) {
            CommentRequest.getInstance().loadCommentCount(switchType, commentModule, contentCatId, itemId, commentCountCallback);
        } else {
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
        }
    }


    private void initListeners() {
        // Comment, favorite and share stay disabled until updateContent has an item to act on.
        disableBottomActions();
        bottomView.setClickListener(new DetailBottomListener(this));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The tab adapter is given this activity; setCategories calls notifyDataSetChanged on it
        // whenever the categories are replaced.
        navigatorAdapter = new TabTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager); // 绑定两者
    }

    private void initPager() {
        // The adapter is built over this list; createPageViews adds to the same list and then
        // notifies the adapter, so pageViews must not be reassigned after this.
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void loadCategories() {
        // No request is made: one "category" entry with is_default 1 and the intent's category id
        // is built, so exactly one page exists and it is the default.
        loadingView.hide();
        List<SpeechClassifyBean> classifyBeans = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        SpeechClassifyBean bean = new SpeechClassifyBean();
        bean.setTitle("");
        bean.setIs_default(1);
        bean.setType("category");
        bean.setValue(categoryId);
        classifyBeans.add(bean);
        applyCategories(classifyBeans);
    }

    private void registerStateReceiver() {
        // Receives AUDIO_STATE_ACTION only; play, pause, stop and progress broadcasts go to
        // PlaybackReceiver.
        stateReceiver = new AudioStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_STATE_ACTION);
        registerReceiver(stateReceiver, filter);
    }

    /**
     * 播放进度与播放控制广播接收
     */
    private class PlaybackReceiver extends BroadcastReceiver {

        /**
         * Nothing happens unless both the broadcast url and playingUrl are set. A different url is
         * ignored in the foreground and handled as a stop in the background, so the page shows
         * paused.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ObjectUtils.isNotEmpty(intent)) {
                return;
            }
            String url = intent.getStringExtra("url");
            String action = intent.getAction();
            if (ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(playingUrl)) {
                //url比较，不相同停止
                if (ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(playingUrl) && !AudioUrlUtils.isSameUrl(url, playingUrl)) {
                    if (inBackground) {
                        action = AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION;
                    } else {
                        return;
                    }
                }
                if (!ObjectUtils.isNotEmpty(action)) {
                    return;
                }
                // The flags set below are the same ones resumePlayback and pausePlayback change.
                View view = pageViews.get(currentIndex);
                // A start only flips the flags and switches the page to its playing state.
                if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {
                    //播放
                    pendingSwitch = false;
                    isPaused = false;
                    isPlaying = true;
                    Logger.debug("audio play start");
                    if (view instanceof BaseAudioReportView) {
                        ((BaseAudioReportView) view).onPlaying();
                    }
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {
                    isPlaying = false;
                    isPaused = true;
                    pendingSwitch = false;
                    Logger.debug("audio play pause");
                    if (view instanceof BaseAudioReportView && !pendingSwitch) {
                        ((BaseAudioReportView) view).onPaused();
                    }
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {
                    isPlaying = false;
                    isPaused = true;
                    pendingSwitch = false;
                    Logger.debug("audio play stop");
                    if (view instanceof BaseAudioReportView && !pendingSwitch) {
                        ((BaseAudioReportView) view).onPaused();
                    }
                    // Extra keys as the service sends them: "pos" goes to the progress bar,
                    // "currentPostion" is the elapsed time and "duration" the total, all
                    // defaulting to 0.
                    long pos = intent.getLongExtra("pos", 0);
                    long currentDuration = intent.getLongExtra("currentPostion", 0);
                    long totalDuration = intent.getLongExtra("duration", 0);
                    if (view instanceof AudioReportView) {
                        AudioReportView reportView = (AudioReportView) view;
                        reportView.setTotalTime(totalDuration);
                        reportView.setCurrentTime(currentDuration);
                        reportView.setProgress(pos);
                    }
                } else if (AudioPlayService.AUDIO_PLAY_ACTION.equals(action)) {
                    // Progress update; it also marks playing, so a page that missed the start
                    // broadcast still shows the playing state.
                    isPlaying = true;
                    isPaused = false;
                    pendingSwitch = false;
                    if (view instanceof BaseAudioReportView) {
                        ((BaseAudioReportView) view).onPlaying();
                    }
                    long pos = intent.getLongExtra("pos", 0);
                    long currentDuration = intent.getLongExtra("currentPostion", 0);
                    long totalDuration = intent.getLongExtra("duration", 0);
                    Logger.debug("progress : " + pos);
                    if (view instanceof AudioReportView) {
                        AudioReportView reportView = (AudioReportView) view;
                        reportView.setTotalTime(totalDuration);
                        reportView.setCurrentTime(currentDuration);
                        reportView.setProgress(pos);
                    }
                    // A pos of 100 or -1 ends the item; in the foreground the report list scrolls
                    // from its current position to the next, e.g. from 3 to 4.
                    if ((pos == 100 || pos == -1) && !inBackground) {
                        //播放结束，切换到下一条
                        if (view instanceof AudioReportView) {
                            AudioReportView reportView = (AudioReportView) view;
                            int index = reportView.getCurrentPosition();
                            int nextPos = index + 1;
                            reportView.scrollToItem(nextPos);
                        }
                        isPaused = true;
                    }
                }
            }
        }
    }

    private void registerPlaybackReceiver() {
        // Listens for four actions: progress, start, stop and pause.
        playbackReceiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_PLAY_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        registerReceiver(playbackReceiver, filter);
    }

    /**
     * 状态广播接收
     */
    public class AudioStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent)
                return;
            String url = intent.getStringExtra("url");
            // Only a broadcast for playingUrl whose int extra "data" equals 1000 switches the page
            // to playing; the default of 1001 keeps a broadcast without that extra from matching.
            if (ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(playingUrl) && AudioUrlUtils.isSameUrl(url, playingUrl)
                    && intent.getIntExtra("data", 1001) == 1000) {
                isPlaying = true;
                View view = pageViews.get(currentIndex);
                if (view instanceof BaseAudioReportView) {
                    ((BaseAudioReportView) view).onPlaying();
                }
            }
        }
    }

    private void createPageViews(List<SpeechClassifyBean> categories) {
        // Does nothing for an empty list; otherwise appends one page per category, in order.
        if (!ObjectUtils.isNotEmpty(categories))
            return;

        for (SpeechClassifyBean categoryBean : categories) {
            BaseAudioReportView pageView;
            String type = categoryBean.getType();
            int typId = -1;
            // Maps the type to an id; any other type leaves -1 and falls to the default branch.
            switch (type) {
                case "category":
                    typId = 0;
                    break;
                case "position":
                    typId = 1;
                    break;
                case "audio":
                    typId = 2;
                    break;
                case "fmlive":
                    typId = 3;
                    break;
            }
            // Only "fmlive" gets the broadcast view; "category", "position", "audio" and unknown
            // types all use AudioReportView.
            switch (typId) {
                case 0:
                case 1:
                case 2:
                    pageView = new AudioReportView(context);
                    break;
                case 3:
                    pageView = new AudioReportBroadcastView(context);
                    break;
                default:
                    pageView = new AudioReportView(context);
                    break;
            }
            // Each page reports item changes, play button taps and, for AudioReportView, progress
            // changes back to this activity.
            pageView.setOnItemChangeListener(new ReportDataListener(this));
            pageView.setOnPlayBtnClickListener(new PlayButtonListener(this));
            if (pageView instanceof AudioReportView) {
                ((AudioReportView) pageView).setOnProgressChangedListener(new AudioItemClickListener(this));
            }
            pageViews.add(pageView);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public void resumePlayback() {
        // On-demand audio restarts the service with playingUrl at once. A live broadcast first
        // resolves its URL again through sendPlayCommand, which also applies the mobile network
        // check.
        isPlaying = true;
        View view = pageViews.get(currentIndex);
        if (view instanceof BaseAudioReportView) {
            ((BaseAudioReportView) view).onLoading();
        }
        if (this.currentType.equals("fmlive")) {
            sendPlayCommand(1);
        } else {
            startAudioService(playingUrl, 1);
        }
    }

    /**
     * Marks stopped and updates the page at once, then sends flag 2, which skips the network check
     * and goes straight to the service with audioUrl.
     */
    public void pausePlayback() {
        isPlaying = false;
        Logger.debug("audio play stopPlayBroadcast");
        View view = pageViews.get(currentIndex);
        if (view instanceof BaseAudioReportView) {
            ((BaseAudioReportView) view).onPaused();
        }
        sendPlayCommand(2);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Clears the avatar in the bottom bar; onResume sets it again.
        this.bottomView.clearUserImage();
    }

    public void loadThumbsUpData() {
        // The result is handled by detailCallback; the device id is sent along with the user id.
        VoteApi.getInstance().getThumbsUpStatus(detailCallback, contentCatId, itemId, UserSession.getUserId(), ScreenUtil2.getDeviceId(context), switchType);
    }

    public void showWifiDialog() {
        // Built once and reused; a later call shows it again only when it is not already on
        // screen, so repeated play requests never stack dialogs.
        if (wifiDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage("是否在非WIFI情况下收听广播");
            // Continue sets wifiConfirmed and retries playback; the back button finishes the
            // activity.
            builder.setPositiveButton("继续收听", new ContinuePlayClickListener(this));
            builder.setNegativeButton("返回", getResources().getColorStateList(com.jalrirex.audio.R.color.dialog_cancel_color),
                    new ExitClickListener(this));
            wifiDialog = builder.create(true);
            wifiDialog.show();
        } else if (!wifiDialog.isShowing()) {
            wifiDialog.show();
        }
    }

    private void disableBottomActions() {
        // Called at start and on every page change; updateContent turns the actions back on.
        bottomView.setCommentEnable(false);
        bottomView.setCollectEnable(false);
        bottomView.setShareEnable(false);
    }

    private void updateContent(BaseBean bean) {
        if (!ObjectUtils.isNotEmpty(bean))
            return;
        // Favorite is enabled for any non-null bean, even one that is neither of the two types
        // below.
        bottomView.setCollectEnable(true);
        // Requests tagged with the previous item's ids are cancelled, so this must run before
        // contentCatId and itemId are overwritten below.
        OkHttpUtils.getInstance().cancelTag(contentCatId + "_" + itemId + "_getCommentList");
        OkHttpUtils.getInstance().cancelTag(contentCatId + "_" + itemId + "_getZanCangData");
        if (bean instanceof ContentStruct) {
            ContentStruct contentStruct = (ContentStruct) bean;
            contentCatId = contentStruct.getCatid();
            itemId = contentStruct.getId();
            allowAudioComment = contentStruct.getAllow_audio_comment();
            allowVideoComment = contentStruct.getAllow_video_comment();
            itemTitle = contentStruct.getTitle();
            // For any other type audioUrl keeps its previous value.
            if (currentType.equals("position") || currentType.equals("category")) {
                audioUrl = contentStruct.getMp3_url();
            } else if (currentType.equals("audio")) {
                audioUrl = contentStruct.getAudiourl();
            }
            shareUrl = contentStruct.getUrl();
            shareTitle = contentStruct.getTitle();
            // share_description is preferred, then description; when both are empty the previous
            // item's text remains.
            if (ObjectUtils.isNotEmpty(contentStruct.getShare_description())) {
                shareDescription = contentStruct.getShare_description();
            } else if (ObjectUtils.isNotEmpty(contentStruct.getDescription())) {
                shareDescription = contentStruct.getDescription();
            }
            shareThumb = contentStruct.getThumb_share();
            thumb = contentStruct.getThumb();
            jumpModel2 = contentStruct.getJump();
            // Comments are enabled only when allow_comment is exactly "1".
            if (ObjectUtils.isNotEmpty(contentStruct.getAllow_comment()) && "1".equals(contentStruct.getAllow_comment())) {
                bottomView.setCommentEnable(true);
            } else {
                bottomView.setCommentEnable(false);
            }
            if (ObjectUtils.isNotEmpty(shareUrl)) {
                bottomView.setShareEnable(true);
            } else {
                bottomView.setShareEnable(false);
            }
            // Shows 0 until loadComments returns the real count.
            bottomView.setCommentCount(0);
        }
        // A live item always takes android_url as audioUrl and its plain description, whatever
        // currentType is.
        if (bean instanceof LiveItemStruct) {
            LiveItemStruct broadcast = (LiveItemStruct) bean;
            contentCatId = broadcast.getCatid();
            itemId = broadcast.getId();
            allowAudioComment = broadcast.getAllow_audio_comment();
            allowVideoComment = broadcast.getAllow_video_comment();
            itemTitle = broadcast.getTitle();
            audioUrl = broadcast.getAndroid_url();
            shareUrl = broadcast.getUrl();
            shareTitle = broadcast.getTitle();
            shareDescription = broadcast.getDescription();
            shareThumb = broadcast.getThumb_share();
            thumb = broadcast.getThumb();

            jumpModel2 = broadcast.getJump();
            if (ObjectUtils.isNotEmpty(broadcast.getAllow_comment()) && "1".equals(broadcast.getAllow_comment())) {
                bottomView.setCommentEnable(true);
            } else {
                bottomView.setCommentEnable(false);
            }
            if (ObjectUtils.isNotEmpty(shareUrl)) {
                bottomView.setShareEnable(true);
            } else {
                bottomView.setShareEnable(false);
            }
            bottomView.setCommentCount(0);
        }
        // With the new ids in place, like status and comment count are requested for this item.
        loadThumbsUpData();
        loadComments();
    }

    /**
     * 设置分类项
     *
     * @param categories 分类项
     */
    private void setCategories(List<SpeechClassifyBean> categories) {
        // Empty input leaves the current categories and tabs unchanged; otherwise they are
        // replaced in order and the tabs redrawn.
        if (!ObjectUtils.isNotEmpty(categories))
            return;
        this.categories.clear();
        for (SpeechClassifyBean bean : categories) {
            this.categories.add(bean);
        }
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first index whose is_default is 1, 0 when none is marked, and -1 only for a null
     * or empty list. Example: is_default values 0, 1, 1 give 1.
     */
    private int findDefaultIndex(List<SpeechClassifyBean> categories) {
        if (!ObjectUtils.isNotEmpty(categories))
            return -1;
        int size = categories.size();
        int idx = 0;
        for (int i = 0; i < size; i++) {
            SpeechClassifyBean categoryBean = categories.get(i);
            if (1 == categoryBean.getIs_default()) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * 绑定数据
     */
    private void bindPage(int index) {
        // -1 comes from an empty category list.
        if (-1 == index)
            return;
        if (pageViews.get(index) instanceof AudioReportView) {
            String firstId = "";
            // Only the default page opens at the intent's item; e.g. with defaultIndex 0, page 0
            // gets intentId and page 1 gets "".
            if (index == defaultIndex) {
                firstId = intentId;
            }
            ((AudioReportView) pageViews.get(index)).setData(categories.get(index), categoryId, firstId);
        } else if (pageViews.get(index) instanceof AudioReportBroadcastView) {
            ((AudioReportBroadcastView) pageViews.get(index)).setData(categories.get(index));
        }
    }

    @Override
    public void onReload() {
        //加载
        loadingView.showLoading();
        // Retrying from the loading view rebuilds the categories the same way initData does.
        loadCategories();
    }

    private void fetchAudioUrl(final String link, int flag) {
        // Asks LiveApi for an on-demand play URL; PlayUrlRetryCallback receives the result
        // together with the flag.
        LiveApi.getInstance().getVideoPlayUrl(new PlayUrlRetryCallback(this, flag), link);
    }

    /**
     * 条目改变
     */
    void onItemChanged(BaseBean bean) {
        // isPaused is cleared and the bottom bar refilled before play is requested, so the play
        // request uses this item's URL and type.
        Logger.debug("on item change");
        isPaused = false;
        currentBean = bean;
        updateContent(currentBean);
        sendPlayCommand(1);
        NoticeToast.clearNotice(context, "float_type_browse");
    }

    private void fetchBroadcastUrl(final String link, int flag) {
        // Live URL request; PlayUrlCallback receives the result together with the flag.
        LiveApi.getInstance().getLivePlayUrl(new PlayUrlCallback(this, flag), link);
    }

    /**
     * 开始(1)或停止播放，移动网络下先提示
     */
    public void sendPlayCommand(int flag) {
        // The check applies only to play (flag 1) on a connected network that is neither Wi-Fi nor
        // Ethernet, and only before the user has chosen to continue in this activity.
        if (1 == flag && NetworkUtils.isConnected(context)
                && !NetworkUtils.isWifi(context)
                && !NetworkUtils.isEthernet(context) && !wifiConfirmed) {
            // "every_time" shows the dialog on each play request, "one_time" only until
            // NoWifiPrefs records the notice; any other mode plays with a mobile-data toast shown
            // once per activity.
            if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
                showWifiDialog();
                return;
            } else if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode()) && !NoWifiPrefs.isNoWifiNotice()) {
                showWifiDialog();
                return;
            }
            if (1 == flag && !flowTipShown) {
                ToastUtil.show(context.getApplicationContext(), "正在使用流量播放音频");
                flowTipShown = true;
            }
        }
        if (1 == flag) {
            // playingUrl is taken from audioUrl before the URL is resolved, so the receivers
            // compare broadcasts against this item's link.
            playingUrl = audioUrl;
            // Types other than these four send no request for flag 1.
            if (currentType.equals("audio") || currentType.equals("position") || currentType.equals("category")) {
                fetchAudioUrl(audioUrl, flag);
            } else if (currentType.equals("fmlive")) {
                fetchBroadcastUrl(audioUrl, flag);
            }
        } else {
            // Any flag other than 1 skips URL resolution and passes the raw audioUrl to the
            // service.
            startAudioService(audioUrl, flag);
        }
    }

    /**
     * Set by ContinuePlayClickListener and never cleared, so once confirmed the dialog is not
     * shown again while this activity lives.
     */
    boolean wifiConfirmed = false;
    /**
     * Limits the mobile-data toast to once per activity.
     */
    private boolean flowTipShown = false;
    /**
     * Shared play state, written by the receivers, the play controls and onItemChanged.
     */
    boolean isPlaying = false;
    boolean isPaused = false;

    /**
     * 启动音频服务
     *
     * @param url  地址
     * @param flag 播放标记
     */
    final void startAudioService(String url, int flag) {
        // The jump model sent with the intent has type "audio_broadcast" and the value
        // contentCatId and itemId joined by ";;", e.g. "12;;345".
        Logger.debug("flag==" + flag);
        Intent audioServiceIntent = new Intent(getApplicationContext(), AudioPlayService.class);
        audioServiceIntent.putExtra("url", url);
        audioServiceIntent.putExtra("position", AudioUrlUtils.defaultId);
        audioServiceIntent.putExtra("flag", flag);
        JumpModel jumpModel = new JumpModel();
        jumpModel.setSwitch_type("audio_broadcast");
        jumpModel.setSwitch_value_android(contentCatId + ";;" + itemId);
        audioServiceIntent.putExtra("jump", jumpModel);
        // isLiving is 0 for "audio", 1 for "fmlive" and absent for "category" and "position".
        if (currentType.equals("audio")) {
            audioServiceIntent.putExtra("isLiving", 0);
        } else if (currentType.equals("fmlive")) {
            audioServiceIntent.putExtra("isLiving", 1);
        }
        audioServiceIntent.putExtra("title", itemTitle);
        audioServiceIntent.putExtra("content", itemTitle);
        startService(audioServiceIntent);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        /**
         * On each page change the index and type are updated, the bottom actions disabled until
         * the page reports an item, and the page bound to its category.
         */
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            currentType = categories.get(currentIndex).getType();
            disableBottomActions();
            bindPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void applyCategories(List<SpeechClassifyBean> classifyBeans) {
        // setCategories must run first because bindPage reads the field list, while
        // createPageViews uses the argument.
        setCategories(classifyBeans);
        createPageViews(classifyBeans);
        defaultIndex = findDefaultIndex(classifyBeans);
        currentIndex = defaultIndex;
        // -1 falls back to the first page.
        viewPager.setCurrentItem(defaultIndex == -1 ? 0 : defaultIndex);
        // 默认第0页时不会回调onPageSelected，需手动绑定
        if (defaultIndex == 0) {
            // loadCategories passes one default entry, so defaultIndex is 0 and this branch binds
            // the first page.
            bindPage(defaultIndex);
            currentType = categories.get(defaultIndex).getType();
        }
    }
}
