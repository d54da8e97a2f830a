/*
 * Shows one news article with its comments. onCreate calls init, which binds views in initView
 * before initData reads the launch intent and jump model, configures the WebView and calls
 * loadContent. The header holds the title, meta, WebView body, votes, likes, related items and
 * ads; it is inflated once and added above the comment list inside a pull-to-refresh frame.
 * dispatchTouchEvent turns two-finger pinches into text-size levels and feeds a gesture detector
 * whose right fling closes the page. Audio runs in AudioPlayService and reports back by broadcast,
 * while inline video, fullscreen web video and DLNA casting share the orientation listener and the
 * video layout fields.
 */
package com.jalrirex.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.popup.OneButtonPopup;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.AppRightResultStruct;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.app.common.model.SerialStruct;
import com.jalrirex.app.common.model.SystemInfoOther;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.model.VoteData;
import com.jalrirex.app.common.model.VoteResultStruct;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.ui.view.AdImage;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.TextSizeSettingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentSpannableUtil;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TextSizeUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;
import com.jalrirex.news.R;
import com.jalrirex.news.enums.WordSizeEnum;
import com.jalrirex.news.gesture.GestureFlagStore;
import com.jalrirex.news.view.VoteControls;
import com.jalrirex.news.view.dialog.ImageDialog;
import com.jalrirex.news.view.popup.WordSizePopup;
import com.jalrirex.share.callback.Resettable;
import com.jalrirex.share.sdk.ShareManager;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.jalrirex.share.popup.SetTextSizePopup;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.model.DLNABean;
import com.syvorix.model.MetaData;
import com.syvorix.model.QualityBean;
import com.syvorix.model.SeriesBean;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.view.DLNAControlMiniView;
import com.syvorix.ui.view.DLNAView;

import core.feed.ad.client.AdLoader;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 图文详情－图文
 */
@Route(path = "/universal_news/TxtImgRefreshCopyActivity")
public class TxtImgRefreshCopyActivity extends BaseActivity implements View.OnTouchListener,
        GestureDetector.OnGestureListener, VoteControls.SubmitListener, LoadingView.ReloadListener {
    /**
     * One MATCH_PARENT params object is reused twice in showCustomView: once to put the web custom
     * view into its fullscreen holder, and once to put the holder into the window decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private String pageUrl;
    private RelativeLayout mainLayout;
    /**
     * Animation of the bottom audio bar. The click handlers and the audio receiver stop it
     * together with headerAudioAnimation, so the two indicators stay in step.
     */
    AnimationDrawable audioAnimation;
    private SetTextSizePopup shareDialog;
    private Button signUpButton;
    CommentListManager commentListManager;
    LinearLayout commentTitleLayout;
    private View contentLayout;
    WordSizePopup wordSizePopup;
    TextView commentTypeTitleText;
    LoadingView loadingView;
    RelativeLayout audioLayoutInHeader;
    ImageView likeImage1;
    private ContentStruct scannedContent;
    private RelativeLayout audioPlayLayoutInHeader;
    private ImageView shareImage1;
    protected String commentSystemType;
    private ImageView audioPlayBtnInHeader;
    ImageView usAdView;
    protected CommentPopup commentPopup;
    LinearLayout bottomLayout;
    ProgressBar audioLoadingBarInHeader;
    BottomImagePopup bottomMenu;
    private TextView audioCurrentTimeHeader;
    private ImageView backButton;
    /**
     * Holds the last controlAudio flag, but only from calls made with remember set to true. Pause
     * clicks pass false, so they leave the earlier start or close flag in place.
     */
    int lastAudioFlag;
    private TextView audioDurationHeader;
    private View commentEntryView;
    ImageView followImage;
    private SeekBar audioSeekBarHeader;
    private View commentFrame;
    private TextView hasAbilityText;
    private ImageView audioCloseBtnHeader;
    TextView commentCountText;
    private TextView awardText;
    private LinearLayout audioIndexLayoutHeader;
    ImageView likeImage;
    private TextView descriptionText;
    private ImageView audioAnimationHeader;
    private ImageView shareImage;
    private TextView titleText;
    ImageDialog gestureGuideDialog;
    private AnimationDrawable headerAudioAnimation;
    private ImageLayoutUserFans userImage;
    private TextView timeText;
    View audioLoadingLayout;
    private TextView accountText;
    TextView catNameText;
    private View customView;
    VoteData voteData;
    private FrameLayout fullscreenContainer;
    private TextView disclaimerText;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private TextView complaintText;
    private ContentListAdapter relationAdapter;
    AppRightResultStruct appRightResult;
    ImageView audioPlayBtnImg;
    PtrClassicFrameLayout ptrFrame;
    CustomVideoView videoView;
    ScrollListView listView;
    private OneButtonPopup warmTipDialog;
    private ViewGroup headerView;
    AutoRotateListener orientationListener;
    List<Integer> selectedOptionIds;
    int contentWidth;
    /**
     * Finger distance in pixels that the current pinch is measured from. It is set when the second
     * pointer lands, moved after each applied level change, and reset to 0 on up or cancel; 0
     * blocks any resizing.
     */
    private float pinchStartDistance;
    /**
     * Pixels of finger travel per text-size level, set in initData to a tenth of the screen width.
     */
    private float pinchStep;
    /**
     * Set when a move has just changed the level, so the same move event re-bases
     * pinchStartDistance to the current distance.
     */
    private boolean pinchTriggered;
    ImageView pictureImage;
    private LinearLayout b1Layout;
    int titleTextSize;
    RelativeLayout pictureLayout;
    private LinearLayout innerLayout;
    int subTextSize;
    RelativeLayout adLayout;
    private LinearLayout contentLinearLayout;
    int accountTextSize;
    private int measuredViewWidth;
    private LinearLayout shareLayout;
    private LinearLayout mediaLayout;
    int titleTextSizeDp;
    private int measuredViewHeight;
    private TextView shareWechatText;
    int contentTextSize;
    private TextView shareMomentsText;
    int descTextSize;
    DLNAView dlnaView;
    private TextView shareWeiboText;
    DLNAControlMiniView dlnaMiniView;
    private TextView moreShareText;
    DLNABean dlnaBean;
    /**
     * Layout params of the floating video container in portrait. setupVideoView replaces them, and
     * onPortrait puts them back after landscape has stretched the container to full screen.
     */
    RelativeLayout.LayoutParams videoLayoutParamsHolder;
    protected boolean isFollowed;
    LinearLayout videoLayoutInHeader;
    private ImageView videoThumbImg;
    String catId;
    private AudioReceiver audioReceiver;
    private ImageView playVideoBtn;
    private SeekBar audioSeekBar;
    ContentStruct content;
    private View playVideoBgView;
    View mainAudioLayout;
    WebView webView;
    private AdImage adImage;
    private LinearLayout videoLayoutInMain;
    private ImageView audioCloseBtnImg;
    private String defaultShareText;
    LinearLayout accountLayout;
    private TextView audioCurrentTimeText;
    private LinearLayout listenAudioLayout;
    RelativeLayout videoLayout;
    private TextView audioDurationText;
    LikeView likeView;
    ImageView closeVideoBtn;
    private AudioManager audioManager;
    VoteControls voteControls;
    private ImageView audioAnimationImg;
    String contentId = null;
    /**
     * Defaults to 480 until initWebWidth replaces it with the screen width in dp minus 20.
     */
    private int webWidth = 480;
    private String title = null;
    View topicView = null;
    TextView notSupportText = null;
    TextView supportText = null;
    View notTopicView = null;
    /**
     * Stays true until controlAudio first runs. onDestroy abandons audio focus only while it is
     * still true, so once the audio service has been driven, focus is left alone.
     */
    private boolean releaseAudioFocus = true;
    private NoScrollListView relationListView = null;
    boolean flingDisabled = false;
    Integer counter = 0;
    boolean isFavorite = false;
    private LinearLayout relationLayout = null;
    private boolean leftPage = false;
    private RelativeLayout rootLayout = null;
    private GestureDetector gestureDetector = new GestureDetector(this);
    private List<String> imageUrls = new ArrayList<>();
    /**
     * onPageFinished sets this flag; until then onLoadResource neither logs nor calls through to
     * the superclass.
     */
    private boolean pageLoaded = false;
    private String audioName = "";
    private String audioPath = "";
    private String playedTime = "0s";
    private String totalTime = "0s";
    private long lastClickTime = 0L;
    boolean audioShown = false;
    private String commentSource = "rmt";
    private boolean audioServiceStarted = false;
    boolean isFirstCheck = true;
    boolean voteSubmitted = false;
    /**
     * savedRecord is read from ChannelRecordManager in initData for this category and content
     * pair. finish writes readRecord back under the same key, and scrollToComments passes
     * readRecord to ListScrollHelper.
     */
    long savedRecord = 0L;
    long readRecord = 0L;
    /**
     * scrollToComments keeps two saved list positions: where the header was last seen and where
     * the comment area was last seen. Each tap jumps toward the other spot.
     */
    private int headerPosition = 0;
    private int headerTop = 0;
    private int commentPosition = 0;
    private int commentTop = 0;
    private LinearLayout.LayoutParams mediaLayoutParams = null;
    private LinearLayout.LayoutParams videoHeaderParams = null;
    private RelativeLayout.LayoutParams fullscreenParams = null;
    private RelativeLayout.LayoutParams landscapeParams = null;
    private boolean headerAdded = false;
    private long videoPosition = 0L;
    boolean loadingComments = false;
    boolean loadingMore = false;
    /**
     * Set once a pinch changes the level. Because renderContent reloads the WebView,
     * onPageFinished checks this flag so the browse notice is not shown again after a pinch.
     */
    private boolean textSizeChanged = false;
    boolean voteLoaded = false;
    boolean likeLoaded = false;
    /**
     * Falls back to "new" when neither the intent nor the jump model gives a switch type. It is
     * also sent with the content, thumbs-up and comment requests.
     */
    private String switchType = "new";
    /**
     * Chosen in initData from switchType and sent with the favorite and related-content requests.
     */
    private String cmsSource = "cando_cms";
    boolean playFromWeb = false;
    /**
     * One-second countdown that showWordSize restarts every time the size popup appears, and
     * cancels before showing the popup again.
     */
    private CountDownTimer wordSizeTimer = new DialogCountdownTimer(this, 1000L, 1000L);
    int statusBarHeight = 0;
    String downloadImageUrl = "";
    String qrCodeResult = "";
    View.OnClickListener bottomMenuClickListener = new QrDialogClickListener(this);
    JsonCallback<SingleResult<ContentListResult>> relationCallback = new ContentListCallback(this);
    JsonCallback<SingleResult<VoteData>> voteDataCallback = new VoteCallback(this);
    JsonCallback<SingleResult<VoteResultStruct>> voteResultCallback = new VoteResultCallback(this);
    String voteId = "";
    JsonCallback<SingleResult<VoteData>> voteInfoCallback = new VoteCallback2(this);
    JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback = new ThumbsUpCallback2(this);
    String likeType = "";
    boolean likeLoading = false;
    private boolean firstResume = true;
    /**
     * Starts at 20. loadTextSizes sets 25, 30 or 35 for levels 2, 3 and 4, while levels 0 and 1
     * leave the current value as it is.
     */
    int lineSpacing = 20;
    /**
     * CSS declarations for a centred play overlay. A width of 20% with padding-top 20% and height
     * 0 makes a square box, because padding percentages are taken from the containing block's
     * width. translate(-50%,-50%) then moves the box's centre onto the 50%/50% anchor point.
     */
    private final String placeholderStyle;
    boolean webReady;
    /**
     * JsBridge.playVideo sends message 100 through this handler. JavaScript interface calls arrive
     * on a WebView background thread, so the handler is how that work gets back to the main
     * thread.
     */
    Handler mHandler;
    JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback;
    JsonCallback<SingleResult<ContentStruct>> contentCallback;
    JsonCallback<SingleResult<ReviewDetails>> reviewCallback;
    JsonCallback<SingleResult<FavAddResult>> favoriteCallback;
    /**
     * videoType and definitionType are both fixed at 1 and copied into every VideoInforBean that
     * playVideo builds.
     */
    private int videoType;
    private int definitionType;
    boolean audioFocusGranted;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private boolean audioPausedByFocus;
    private Resettable shareCallback;
    JsonCallback<SingleResult<FollowEntity>> programFollowStateCallback;
    JsonCallback<SingleResult<FollowEntity>> programFollowCallback;
    private boolean audioHiddenForLandscape;
    JsonCallback<SingleResult<String>> favoriteRemoveCallback;
    private boolean wasPlaying;
    private boolean isPaused;
    /**
     * -1 means no saved state. onPause stores 2 when the video was paused, and onResume then
     * resumes without setting auto-play, so a paused video does not start by itself.
     */
    private int playState;
    private long videoDuration;
    boolean durationReported;
    boolean videoPaused;
    /**
     * Number of fingers down as counted by dispatchTouchEvent. A pinch is only handled while it is
     * exactly 2.
     */
    private int pointerCount;
    private String currentPlayUrl;
    boolean followAfterLogin;
    boolean dlnaConnected;
    boolean dlnaStarted;
    boolean isDlnaPlaying;
    String shareUrl;
    boolean pendingRefresh;
    boolean pendingClick;
    String pendingUrl;
    boolean finishing;
    boolean imageLoadFlag;
    boolean commentLoadedFlag;
    boolean shareLoadedFlag;
    long selectedIndex;

    /**
     * Only assigns fields. Views and the intent are not available yet, so every callback built
     * here receives the activity but must not touch the layout until it is actually invoked.
     */
    public TxtImgRefreshCopyActivity() {
        placeholderStyle = "display:block;\n\t\tposition:absolute;\n\t\ttop:50%;\n\t\tleft:50%;\n\t\twidth:20%;\n\t\tpadding-top: 20%;\n\t\theight:0;\n\t\tbackground:url(http://upload.example/cms//2020/07/03/play_button.jpg_1000x0.jpg) no-repeat center;\n\t\tbackground-size:100% 100%;\n\t\t-webkit-transform:translate(-50%,-50%);\n\t\ttransform:translate(-50%,-50%);";
        webReady = false;
        mHandler = new RefreshHandler(this);
        thumbsUpCallback = new ThumbsUpCallback(this);
        contentCallback = new ContentCallback(this);
        reviewCallback = new ReviewDetailsCallback(this);
        favoriteCallback = new FavAddCallback(this);
        videoType = 1;
        definitionType = 1;
        audioFocusGranted = false;
        audioFocusListener = new AudioFocusListener(this);
        audioPausedByFocus = false;
        shareCallback = new ShareDismissCallback(this);
        programFollowStateCallback = new FollowCallback(this);
        programFollowCallback = new FollowResultCallback(this);
        audioHiddenForLandscape = false;
        favoriteRemoveCallback = new FavoriteCallback(this);
        wasPlaying = false;
        isPaused = false;
        playState = -1;
        videoDuration = 0L;
        durationReported = false;
        videoPaused = false;
        pointerCount = 0;
        currentPlayUrl = "";
        followAfterLogin = false;
        dlnaConnected = false;
        dlnaStarted = false;
    }

    /**
     * Callers check that content is non-null first. The event tag and pageName go with the shared
     * link so the share is attributed to this page.
     */
    private void shareToPlatform(String platformName) {
        ShareManager.shareWebPageToPlatform(context, platformName, content.getUrl(), content.getThumb(), content.getThumb_share(),
                content.getTitle(), defaultShareText, pageName, "content_view_share");
    }

    /**
     * Static bridge so helper classes that only hold the activity can reach the private
     * sendThumbsUp. The other static call* methods below serve the same purpose for their targets.
     */
    static void callThumbsUp(TxtImgRefreshCopyActivity activity, int type, int count) {
        activity.sendThumbsUp(type, count);
    }

    /**
     * In landscape the pinch logic is skipped and every event goes straight to the detector and
     * the views. In portrait, DOWN sets the pointer count to 1, POINTER_DOWN adds one, POINTER_UP
     * subtracts one, and UP or CANCEL clear it. While two fingers are down, MOVE events are used
     * up here and never passed on, so the list does not scroll during a pinch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int action = event.getAction() & event.getActionMasked();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // 双指缩放调整正文字号
                        if (pointerCount == 2) {
                            float distance = getPointerDistance(event);
                            int level = TextSizeUtils.getTextSizeIndex();
                            float startDistance = this.pinchStartDistance;
                            // A shrinking distance lowers the level and a growing one raises it;
                            // levels are clamped to 0..4. For example, with a 108 px step, fingers
                            // that started 500 px apart and moved to 280 px give (500 - 280) / 108
                            // = 2 steps, so level 3 drops to 1.
                            if (startDistance > distance) {
                                if (startDistance > 0.0F && distance > 0.0F) {
                                    int steps = (int) ((startDistance - distance) / pinchStep);
                                    Logger.debug("\u7f29\u5c0f: " + steps);
                                    if (steps > 0) {
                                        if (level > 0) {
                                            pinchTriggered = true;
                                            int newLevel = level - steps;
                                            if (newLevel < 0) {
                                                newLevel = 0;
                                            }
                                            TextSizeUtils.setTextSizeIndex(newLevel);
                                            renderContent();
                                            textSizeChanged = true;
                                            // The popup shows levels 0..4 as 1..5. When a pinch
                                            // tries to go past the smallest level, 0 is passed;
                                            // past the largest level, 6 is passed.
                                            showWordSize(newLevel + 1);
                                        } else {
                                            showWordSize(0);
                                        }
                                    }
                                }
                                // The baseline moves only after a level has changed. Slow pinches
                                // therefore add up across move events until a full step has been
                                // covered.
                                if (pinchTriggered) {
                                    this.pinchStartDistance = distance;
                                    pinchTriggered = false;
                                }
                            } else {
                                if (startDistance > 0.0F && distance > 0.0F) {
                                    int steps = (int) ((distance - startDistance) / pinchStep);
                                    Logger.debug("\u653e\u5927: " + steps);
                                    if (steps > 0) {
                                        if (level < 4) {
                                            pinchTriggered = true;
                                            int newLevel = level + steps;
                                            if (newLevel > 4) {
                                                newLevel = 4;
                                            }
                                            TextSizeUtils.setTextSizeIndex(newLevel);
                                            renderContent();
                                            textSizeChanged = true;
                                            showWordSize(newLevel + 1);
                                        } else {
                                            showWordSize(6);
                                        }
                                    }
                                }
                                if (pinchTriggered) {
                                    this.pinchStartDistance = distance;
                                    pinchTriggered = false;
                                }
                            }
                            // Pinch moves are used up here so the list and WebView never see them.
                            return true;
                        }
                    } else {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            if (action != MotionEvent.ACTION_POINTER_DOWN) {
                                if (action != MotionEvent.ACTION_POINTER_UP) {
                                    // Any action not handled above resets the pinch flag and is
                                    // handed to the detector and the views.
                                    pinchTriggered = false;
                                    gestureDetector.onTouchEvent(event);
                                    super.dispatchTouchEvent(event);
                                    return true;
                                }
                                // Lifting one finger of a pinch is swallowed, so the views never
                                // receive the secondary pointer change.
                                pointerCount--;
                                return true;
                            }
                            pointerCount++;
                            if (pointerCount == 2) {
                                // The pinch baseline is taken at the moment the second finger
                                // lands.
                                this.pinchStartDistance = getPointerDistance(event);
                                Logger.debug("lenghtOld: " + this.pinchStartDistance);
                            }
                            return true;
                        }
                        // CANCEL clears all pinch state, then falls through to normal dispatch at
                        // the end of the method.
                        pointerCount = 0;
                        this.pinchStartDistance = 0.0F;
                        pinchTriggered = false;
                    }
                } else {
                    pointerCount = 0;
                    this.pinchStartDistance = 0.0F;
                    pinchTriggered = false;
                }
            } else {
                // A new gesture starts the count at one finger and is dispatched normally below.
                pointerCount = 1;
            }
        }
        // Returns true for every event, whatever the views returned, so the activity always claims
        // the gesture.
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Saves how far the reader got before closing. If a row for this catID and conID already
     * exists it is updated, otherwise a new row is inserted. This runs on every finish, including
     * the back button, a right fling and the page's closeApp call.
     */
    @Override
    public void finish() {
        Logger.debug("record: " + readRecord);
        if (ChannelRecordManager.getInstance(context).hasChannel("catID=? and conID=?", new String[]{catId, contentId})) {
            ContentValues values = new ContentValues();
            values.put("record", Long.valueOf(readRecord));
            ChannelRecordManager.getInstance(context).updateRecord(values, "catID=? and conID=?", new String[]{catId, contentId});
        } else {
            ChannelRecordManager.getInstance(context).insertRecord(catId, contentId, readRecord);
        }
        super.finish();
    }

    @SuppressLint("JavascriptInterface")
    public void initData() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        defaultShareText = getResources().getString(R.string.default_share_content);
        catId = getIntent().getStringExtra("catID");
        contentId = getIntent().getStringExtra("conID");
        title = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        String typeExtra = getIntent().getStringExtra("switchType");
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            catId = jumpModel.getFirstValue();
            if (jumpModel.getValues().length >= 2) {
                contentId = jumpModel.getSecondValue();
            }
            typeExtra = jumpModel.getSwitch_type();
        }
        if (ObjectUtils.isNotEmpty(typeExtra)) {
            switchType = typeExtra;
        }
        if (ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_")) {
            cmsSource = "official_account_cms";
        } else {
            cmsSource = "cando_cms";
        }
        initWebWidth();
        backButton.setOnClickListener(this);
        commentEntryView.setOnClickListener(this);
        commentFrame.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        usAdView.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
                && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())) {
            complaintText.setVisibility(View.VISIBLE);
            complaintText.setOnClickListener(this);
        } else {
            complaintText.setVisibility(View.GONE);
        }
        supportText.setOnClickListener(this);
        notSupportText.setOnClickListener(this);
        // The content request is sent here, before the WebView settings below are applied.
        loadContent();
        likeImage1.setOnClickListener(this);
        shareImage1.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setDatabaseEnabled(true);
        // WebView database and app cache share the app-private "database" directory. The app cache
        // is capped at 20971520 bytes, which is 20 MiB.
        String path = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(path);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(path);
        webView.getSettings().setAppCacheMaxSize(20971520L);
        // Page scripts reach JsBridge as JSInterface to call closeApp, playVideo and showImage.
        webView.addJavascriptInterface(new JsBridge(this), "JSInterface");
        webView.setWebViewClient(new ContentWebViewClient());
        webView.setWebChromeClient(new CustomViewChromeClient(this));
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        rootLayout = (RelativeLayout) findViewById(R.id.main);
        rootLayout.setOnTouchListener(this);
        shareMomentsText.setOnClickListener(this);
        shareWeiboText.setOnClickListener(this);
        shareWechatText.setOnClickListener(this);
        moreShareText.setOnClickListener(this);
        // For example, a 1080 px wide screen gives a pinch step of 108 px.
        pinchStep = ScreenUtil2.getScreenWidth(context) / 10;
        savedRecord = ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{catId, contentId});
        Logger.debug("mRecord: " + savedRecord);
    }

    /**
     * Views inside the inflated header are looked up on headerView, all others on the activity.
     * The header is inflated without a parent and only becomes visible once addHeaderView attaches
     * it to the comment list. contentWidth is computed first so that later video sizing can use
     * it.
     */
    public void initView() {
        initContentWidth();
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        findViewById(R.id.main_audio_layout).setVisibility(View.GONE);
        topicView = findViewById(R.id.topic);
        supportText = (TextView) findViewById(R.id.support_tv);
        notSupportText = (TextView) findViewById(R.id.not_support_tv);
        notTopicView = findViewById(R.id.not_topic);
        backButton = (ImageView) findViewById(R.id.back_btn);
        commentEntryView = findViewById(R.id.rl_comment);
        commentFrame = findViewById(R.id.fl_comment);
        commentCountText = (TextView) findViewById(R.id.comment_count);
        likeImage = (ImageView) findViewById(R.id.img_like);
        shareImage = (ImageView) findViewById(R.id.img_share);
        shareImage.setVisibility(View.VISIBLE);
        userImage = (ImageLayoutUserFans) findViewById(R.id.user_image);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        b1Layout = (LinearLayout) findViewById(R.id.b1);
        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitleText = (TextView) findViewById(R.id.comment_type_title_txt);
        videoLayoutInMain = (LinearLayout) findViewById(R.id.video_layout_in_main);
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.act_txt_img_refresh_header_copy, null);
        videoLayoutInHeader = (LinearLayout) headerView.findViewById(R.id.video_layout_in_header);
        videoThumbImg = (ImageView) headerView.findViewById(R.id.video_thumb_img);
        playVideoBtn = (ImageView) headerView.findViewById(R.id.play_video_btn_img);
        playVideoBgView = headerView.findViewById(R.id.play_video_bg_view);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        closeVideoBtn = (ImageView) findViewById(R.id.close_video_btn);
        closeVideoBtn.setOnClickListener(this);
        webView = (WebView) headerView.findViewById(R.id.wv);
        relationListView = (NoScrollListView) headerView.findViewById(R.id.relation_list);
        relationLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout_relation);
        pictureImage = (ImageView) headerView.findViewById(R.id.prictures);
        pictureLayout = (RelativeLayout) headerView.findViewById(R.id.pricturesLayout);
        shareLayout = (LinearLayout) headerView.findViewById(R.id.fenxiang);
        shareMomentsText = (TextView) headerView.findViewById(R.id.share_wechat_moments);
        shareWeiboText = (TextView) headerView.findViewById(R.id.share_sina_weibo);
        shareWechatText = (TextView) headerView.findViewById(R.id.share_wechat);
        moreShareText = (TextView) headerView.findViewById(R.id.more_share);
        hasAbilityText = (TextView) headerView.findViewById(R.id.hasAbility);
        awardText = (TextView) headerView.findViewById(R.id.isAward);
        followImage = (ImageView) headerView.findViewById(R.id.img_follow);
        accountLayout = (LinearLayout) headerView.findViewById(R.id.kandu_account_layout);
        likeView = (LikeView) headerView.findViewById(R.id.like_view);
        likeView.setOnLikeListener(new LikeViewListener(this));
        voteControls = (VoteControls) headerView.findViewById(R.id.vote_controls);
        voteControls.setOnSubmitClickListener(this);
        likeImage1 = (ImageView) findViewById(R.id.img_like1);
        shareImage1 = (ImageView) findViewById(R.id.img_share1);
        shareImage1.setVisibility(View.VISIBLE);
        signUpButton = (Button) headerView.findViewById(R.id.sign_up);
        contentLayout = findViewById(R.id.content_layout);
        descriptionText = (TextView) headerView.findViewById(R.id.description);
        titleText = (TextView) headerView.findViewById(R.id.title);
        catNameText = (TextView) headerView.findViewById(R.id.catname);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        accountText = (TextView) headerView.findViewById(R.id.kandu_account);
        disclaimerText = (TextView) headerView.findViewById(R.id.disclaimer_tv);
        complaintText = (TextView) headerView.findViewById(R.id.complaint_tv);
        listenAudioLayout = (LinearLayout) headerView.findViewById(R.id.news_listen_audio_layout);
        listenAudioLayout.setOnClickListener(this);
        adLayout = (RelativeLayout) headerView.findViewById(R.id.relativeLayout_ad);
        usAdView = (ImageView) headerView.findViewById(R.id.us_adview);
        adImage = (AdImage) headerView.findViewById(R.id.adView);
        innerLayout = (LinearLayout) headerView.findViewById(R.id._layout);
        contentLinearLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout);
        mediaLayout = (LinearLayout) headerView.findViewById(R.id.media_layout);
        mediaLayoutParams = (LinearLayout.LayoutParams) mediaLayout.getLayoutParams();
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Keeps the bottom bar drawn above the list and video layers that share the root layout.
        bottomLayout.bringToFront();
        listView = (ScrollListView) findViewById(R.id.list_view);
        commentListManager = new CommentListManager(context, listView);
        // Saves the video container's initial params so onPortrait can restore them even before
        // setupVideoView has replaced them.
        videoLayoutParamsHolder = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        listView.setOnScrollChangeListener(new ListScrollListener(this));
        commentListManager.setItemCallback(new CommentCallback(this));
        commentListManager.setViewCallback(new EmptyCommentListener(this));
        commentListManager.addHeaderView(headerView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        ptrFrame.setLoadMoreEnable(true);
        ptrFrame.setPtrHandler(new RefreshHandler2(this));
        ptrFrame.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        isPaused = false;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                    if (UserSession.isLogin() && ObjectUtils.isNotEmpty(content.getOfficialAccount())) {
                        loadFollowState();
                    }
                    break;
                case 18:
                    addFavorite();
                    break;
                case 20:
                    {
                        CommentListManager manager = commentListManager;
                        if (manager != null) {
                            manager.relikeSelected();
                        }
                        break;
                    }
                case 21:
                    {
                        CommentListManager manager = commentListManager;
                        if (manager != null) {
                            manager.dismissReplyPopup();
                        }
                        break;
                    }
                case 22:
                    {
                        PopupWindow window = commentPopup;
                        if (window != null && window.isShowing()) {
                            commentPopup.sendComment();
                        }
                        break;
                    }
                case 23:
                    showDataLoading();
                    submitVote(voteId, selectedOptionIds);
                    break;
                case 24:
                    submitVote(voteId, selectedOptionIds);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 25 && intent != null) {
            isFirstCheck = intent.getBooleanExtra("isFirstCheck", true);
            if (!isFirstCheck) {
                hasAbilityText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            closeActivity();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sign_up) {
            // The auth and ua values are added with '&', so a stored sign-up URL is expected to
            // already contain a query string. Guests get the bare URL.
            if (ObjectUtils.isNotEmpty(content.getSingup_url())) {
                Bundle bundle = new Bundle();
                if (UserSession.isLogin()) {
                    bundle.putString("webUrl",
                            content.getSingup_url() + "&auth=" + UserSession.getAuth() + "&ua="
                            + AppConstants.USER_AGENT);
                } else {
                    bundle.putString("webUrl", content.getSingup_url());
                }
                bundle.putString("title", "");
                ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle).navigation();
            } else {
                ToastUtil.show(context, "\u5730\u5740\u4e3a\u7a7a");
            }
        } else if (viewId == R.id.fl_comment) {
            scrollToComments();
        } else if (viewId == R.id.audio_index_layout_in_header) {
            audioPlayLayoutInHeader.setVisibility(View.VISIBLE);
            audioIndexLayoutHeader.setVisibility(View.GONE);
            audioLoadingBarInHeader.setVisibility(View.VISIBLE);
            audioPlayBtnInHeader.setImageLevel(1);
            controlAudio(1, true);
            if (ObjectUtils.isNotEmpty(videoView) && videoView.isPlaying()) {
                videoView.pausePlayback();
            }
            audioPlayBtnImg.setImageLevel(1);
        } else if (viewId == R.id.audio_play_btn_img_in_header) {
            // Image level 0 on the play button means stopped; level 1 means playing. The audio
            // receiver also sets these levels when the service reports start, pause or stop.
            if (audioPlayBtnInHeader.getDrawable().getLevel() == 0) {
                audioLoadingBarInHeader.setVisibility(View.VISIBLE);
                controlAudio(1, true);
                audioPlayBtnInHeader.setImageLevel(1);
                headerAudioAnimation.start();
                if (ObjectUtils.isNotEmpty(videoView) && videoView.isPlaying()) {
                    videoView.pausePlayback();
                }
            } else {
                audioPlayBtnInHeader.setImageLevel(0);
                headerAudioAnimation.stop();
                audioAnimation.stop();
                controlAudio(2, false);
            }
        } else if (viewId == R.id.audio_close_btn_img_in_header) {
            // Flag 4 is the same close flag that onDestroy sends when it stops the service.
            controlAudio(4, true);
            audioIndexLayoutHeader.setVisibility(View.VISIBLE);
            audioPlayLayoutInHeader.setVisibility(View.GONE);
            headerAudioAnimation.stop();
            audioAnimation.stop();
        } else if (viewId == R.id.audio_play_btn_img) {
            if (audioPlayBtnImg.getDrawable().getLevel() == 0) {
                audioLoadingLayout.setVisibility(View.VISIBLE);
                controlAudio(1, true);
                audioPlayBtnImg.setImageLevel(1);
                if (ObjectUtils.isNotEmpty(videoView) && videoView.isPlaying()) {
                    videoView.pausePlayback();
                }
            } else {
                audioPlayBtnImg.setImageLevel(0);
                controlAudio(2, false);
            }
        } else if (viewId == R.id.audio_close_btn_img) {
            controlAudio(4, true);
            mainAudioLayout.setVisibility(View.GONE);
            audioIndexLayoutHeader.setVisibility(View.VISIBLE);
            audioPlayLayoutInHeader.setVisibility(View.GONE);
            headerAudioAnimation.stop();
            audioAnimation.stop();
        } else if (viewId == R.id.rl_comment) {
            showCommentPopup();
        } else if (viewId != R.id.img_like && viewId != R.id.img_like1) {
            if (viewId != R.id.img_share && viewId != R.id.img_share1) {
                if (viewId == R.id.share_wechat) {
                    if (ObjectUtils.isNotEmpty(content)) {
                        ShareManager.setCollectListener(new ShareStatsCallbackOne(this));
                        shareUrl = content.getUrl();
                        shareToPlatform(Wechat.NAME);
                    }
                } else if (viewId == R.id.share_wechat_moments) {
                    if (ObjectUtils.isNotEmpty(content)) {
                        ShareManager.setCollectListener(new ShareStatsCallbackTwo(this));
                        shareUrl = content.getUrl();
                        shareToPlatform(WechatMoments.NAME);
                    }
                } else if (viewId == R.id.share_sina_weibo) {
                    if (ObjectUtils.isNotEmpty(content)) {
                        ShareManager.setCollectListener(new ShareStatsCallbackThree(this));
                        shareUrl = content.getUrl();
                        shareToPlatform(SinaWeibo.NAME);
                    }
                } else if (viewId == R.id.more_share) {
                    if (ObjectUtils.isNotEmpty(content)) {
                        ShareManager.setCollectListener(new ShareStatsCallbackFour(this));
                        ShareManager.shareWebPageWithCallback(context, content.getUrl(), content.getThumb(), content.getThumb_share(),
                                content.getTitle(), defaultShareText, pageName, "content_view_share", null,
                                "\u957f\u6309\u4e8c\u7ef4\u7801\n\u9605\u8bfb\u5168\u6587", shareCallback);
                        shareUrl = content.getUrl();
                    }
                } else if (viewId == R.id.us_adview) {
                    JumpUtils.openContent(context, content.get_Ad_(), "\u5e7f\u544a", "");
                } else if (viewId == R.id.back_btn) {
                    setResult(RESULT_OK);
                    finish();
                } else if (viewId == R.id.img_follow) {
                    if (UserSession.isLogin()) {
                        showDataLoading();
                        if (isFollowed) {
                            toggleFollow(false);
                        } else {
                            toggleFollow(true);
                        }
                    } else {
                        // Remembered so the login result for code 17 can be matched to a follow
                        // attempt.
                        followAfterLogin = true;
                        ARouter.getInstance().build("/universal_user/Login").navigation(this, 17);
                    }
                } else if (viewId == R.id.close_video_btn) {
                    // The close button only acts on video started from the page script. It stops
                    // the player, hides the container, returns to portrait if needed and stops
                    // auto-rotation.
                    if (playFromWeb) {
                        videoView.stopPlayer();
                        videoLayout.setVisibility(View.GONE);
                        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        orientationListener.disable();
                    }
                } else if (viewId == R.id.news_listen_audio_layout) {
                    JumpModel model = new JumpModel();
                    model.setSwitch_type("audio_broadcast");
                    model.setSwitch_value(catId + ";;" + contentId);
                    JumpUtils.openJump(context, model, true, "", "", null);
                } else if (viewId == R.id.complaint_tv) {
                    // Titles longer than 50 characters are cut to their first 50. For example, an
                    // 80-character title is sent as characters 0 to 49.
                    if (!ObjectUtils.isNotEmpty(content)) {
                        return;
                    }
                    String feedbackUrl = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
                    String feedbackTitle = ObjectUtils.isNotEmpty(content.getTitle()) && content.getTitle().length() > 50
                            ? content.getTitle().substring(0, 50)
                            : content.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", feedbackUrl);
                    bundle.putString("feedbackTitle", feedbackTitle);
                    bundle.putString("feedbackUrl", content.getUrl());
                    bundle.putBoolean("isFeedback", true);
                    ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle).navigation(context);
                }
            } else if (ObjectUtils.isNotEmpty(content)) {
                ShareManager.setCollectListener(new ShareStatsCallbackFive(this));
                ShareManager.shareWebPageWithCallback(context, content.getUrl(), content.getThumb(), content.getThumb_share(),
                        content.getTitle(), defaultShareText, pageName, "content_view_share", null,
                        "\u957f\u6309\u4e8c\u7ef4\u7801\n\u9605\u8bfb\u5168\u6587", shareCallback);
                shareUrl = content.getUrl();
            }
        } else if (ObjectUtils.isNotEmpty(content)) {
            if (isFavorite) {
                removeFavorite();
            } else {
                addFavorite();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        ShareManager.dismissDialog();
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        } else {
            onPortrait();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_txt_img_refresh);
        applyStatusBarColor(getResources().getColor(R.color.white));
        init();
        audioReceiver = new AudioReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_PLAY_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        registerReceiver(audioReceiver, filter, null, null);
        initAd();
        pageName = "\u56fe\u6587";
        initDlnaView();
        initDlnaMiniView();
        dlnaView.onCreateView();
    }

    @Override
    protected void onDestroy() {
        orientationListener.disable();
        if (releaseAudioFocus) {
            abandonAudioFocus();
        }
        if (audioServiceStarted) {
            Intent intent = new Intent(context, AudioPlayService.class);
            intent.putExtra("url", "url");
            intent.putExtra("position", "");
            intent.putExtra("flag", 4);
            intent.putExtra("isLiving", 1);
            intent.putExtra("title", "");
            intent.putExtra("content", "");
            stopService(intent);
        }
        AudioUrlUtils.defaultId = -1L;
        try {
            audioFocusGranted = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(audioReceiver);
        if (ObjectUtils.isNotEmpty(webView)) {
            relationLayout.removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (ObjectUtils.isNotEmpty(likeView)) {
            likeView.cancelTimers();
        }
        dlnaView.onDestroyView();
        try {
            if (ObjectUtils.isNotEmpty(content)) {
                // A video play event is logged here only when none was reported earlier, using the
                // duration captured in onPause.
                if (content.hasVideoUrl() && ObjectUtils.isNotEmpty(videoView) && !durationReported) {
                    StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), content.getId(), content.getTitle(),
                            videoDuration, 0);
                }
                StatisticsTool.logNewsVisit(UserSession.getUserId(), content.getId(), content.getTitle(), "", "1",
                        content.getCatid(), 0, "4");
                StatisticsTool.logPageVisit(UserSession.getUserId(), content.getId(), content.getTitle(), 0, 1, 0,
                        "1", "4", "", content.getCatid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (ObjectUtils.isNotEmpty(e1) && ObjectUtils.isNotEmpty(e2)) {
            if (flingDisabled) {
                return true;
            }
            // 向右滑动返回，滑动发生在播放中的视频区域内时不处理
            if (ScreenUtil2.px2dip(context, e1.getX() - e2.getX()) <= 150
                    && ScreenUtil2.px2dip(context, e2.getX() - e1.getX()) > 150) {
                if (ObjectUtils.isNotEmpty(videoView)) {
                    int startX = (int) e1.getRawX();
                    int startY = (int) e1.getRawY();
                    int endX = (int) e2.getRawX();
                    int endY = (int) e2.getRawY();
                    int[] topLeft = new int[2];
                    videoView.getLocationOnScreen(topLeft);
                    measureView(videoView);
                    int[] bottomRight = new int[2];
                    if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                        return true;
                    }
                    // The video's on-screen rectangle runs from its top-left corner by the width
                    // and height of the header video params, which are 4:3 of the content width.
                    bottomRight[0] = topLeft[0] + videoHeaderParams.width;
                    bottomRight[1] = topLeft[1] + videoHeaderParams.height;
                    if ((videoView.isPlaying() || videoView.isPaused()) && topLeft[0] < startX && startX < bottomRight[0]
                            && topLeft[0] < endX && endX < bottomRight[0] && topLeft[1] < startY
                            && startY < bottomRight[1] && topLeft[1] < endY && endY < bottomRight[1]) {
                        return true;
                    }
                }
                closeActivity();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyUp(keyCode, event);
        }
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onNetConnected(NetworkType type) {
        super.onNetConnected(type);
        if (ObjectUtils.isNotEmpty(dlnaView)) {
            dlnaView.onNetConnected(type);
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
        dlnaView.onPauseView();
        super.onPause();
        isPaused = true;
        WebView web = webView;
        if (web != null) {
            web.onPause();
        }
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoDuration = videoView.getDuration();
            if (videoView.getDuration() != -1L) {
                videoPosition = videoView.getCurrentPosition();
                if (!videoView.isPlaying() && !videoView.isPaused()) {
                    wasPlaying = false;
                } else {
                    wasPlaying = true;
                    if (videoView.isPaused()) {
                        playState = 2;
                    }
                }
            }
            videoPaused = videoView.isPaused();
            videoView.stopPlayer();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        isPaused = false;
        webView.onResume();
        if (UserSession.isLogin()) {
            try {
                userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
                userImage.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        leftPage = false;
        if (!dlnaView.isShowing() && !ObjectUtils.isNotEmpty(dlnaMiniView.getParent()) && !firstResume
                && ObjectUtils.isNotEmpty(videoView) && ObjectUtils.isNotEmpty(content)
                && NetworkUtils.isWifi(context) && !videoView.isCompleted() && wasPlaying && !videoPaused) {
            if (playState != 2) {
                videoView.setAutoPlay(true);
            }
            playVideo(content);
        }
        firstResume = false;
        super.onResume();
        if (ObjectUtils.isNotEmpty(dlnaView)) {
            dlnaView.onResumeView();
            // On Wi-Fi, the casting view gets a connect event each time the page resumes, not only
            // when the network changes.
            if (NetworkType.NETWORK_WIFI == WifiUtils.getNetworkType(context)) {
                dlnaView.onNetConnected(NetworkType.NETWORK_WIFI);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Guests are sent to login with code 18, and onActivityResult calls this method again after a
     * successful login.
     */
    private void addFavorite() {
        if (UserSession.isLogin()) {
            showDataLoading();
            ApiRequests.getInstance().addFavorite(catId, contentId, UserSession.getAuth(), cmsSource, favoriteCallback);
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 18);
        }
    }

    /**
     * Only for logged-in users, and only when both Is_cdtv5 and Is_award are "1". For example,
     * catId 12 and contentId 345 give the key "content_12-345".
     */
    final void loadAppRight() {
        if (UserSession.isLogin() && ObjectUtils.isNotEmpty(content) && "1".equals(content.getIs_cdtv5())
                && "1".equals(content.getIs_award())) {
            AwardApi.getInstance().loadAppRight("content_" + catId + "-" + contentId, new RightsCallback(this));
        }
    }

    /**
     * With both storage permissions the image at downloadImageUrl is saved right away; otherwise
     * permission is requested through a callback that holds the same permission list.
     */
    final void downloadImage() {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            new ImageDownloader(context).saveImage(downloadImageUrl);
        } else {
            PermissionUtil2.requestPermissions(new SaveImagePermissionCallback(this, permissions), this, permissions);
        }
    }

    /**
     * Returns true when the award right has already been taken, and shows the ability label. The
     * warm tip pops up only on the first check after this page submitted a vote; isFirstCheck is
     * then cleared so it does not show again.
     */
    final boolean checkAwardTaken() {
        if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(appRightResult)
                && "1".equals(content.getIs_cdtv5()) && "1".equals(content.getIs_award())
                && "1".equals(appRightResult.getIs_take())) {
            hasAbilityText.setVisibility(View.VISIBLE);
            if (isFirstCheck && voteSubmitted) {
                showWarmTip(appRightResult.getMessage());
            }
            isFirstCheck = false;
            return true;
        }
        return false;
    }

    /**
     * Does nothing until content is loaded. The comment manager is configured with the award and
     * topic flags, then refreshed, and the count listener is attached after the refresh starts.
     */
    private void initComments() {
        if (ObjectUtils.isNotEmpty(content)) {
            commentListManager.configure(commentSource, switchType, content.getCatid(), content.getId(),
                    content.getAllow_audio_comment(), "1".equals(content.getIsTopic()), true, isFirstCheck,
                    "1".equals(content.getIs_cdtv5()), "1".equals(content.getIs_award()),
                    new CommentLoadListener(this));
            commentListManager.setReplySubmitListener(new CommentStatisticsListener(this));
            commentListManager.setViewCallback(new EmptyCommentActionListener(this));
            commentListManager.refresh();
            commentListManager.setStatusListener(new CommentCountListener(this));
        }
    }

    /**
     * The id sent to the cancel request is the content's Ifinfavorite value turned into a string.
     */
    private void removeFavorite() {
        showDataLoading();
        ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(), "" + content.getIfinfavorite(), cmsSource,
                favoriteRemoveCallback);
    }

    /**
     * Only the government_home and program_home official types have a follow state; any other
     * type, or a missing official account, is ignored.
     */
    final void loadFollowState() {
        if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getOfficialAccount())
                && ObjectUtils.isNotEmpty(content.getOfficialAccount().getOfficial_type())) {
            if ("government_home".equals(content.getOfficialAccount().getOfficial_type())) {
                loadGovernmentFollowState(content.getOfficialAccount().getOfficial_id());
            } else if ("program_home".equals(content.getOfficialAccount().getOfficial_type())) {
                UserApi.getInstance().followCategory(catId, programFollowStateCallback);
            }
        }
    }

    /**
     * Skipped when catId is empty. For example, catId 12 and contentId 345 give the key
     * "content_12-345-1", sent with the arguments 1 and 5.
     */
    final void loadReviews() {
        if (ObjectUtils.isNotEmpty(catId)) {
            StringBuffer buffer = new StringBuffer("content_").append(catId).append("-").append(contentId).append("-1");
            VoteApi.getInstance()
                    .fetchReviews(reviewCallback, buffer.toString(), 1, 5, UserSession.getAuth(),
                            ScreenUtil2.getDeviceId(context));
        }
    }

    /**
     * Needs content to be loaded, because the vote id comes from it.
     */
    final void loadVoteData() {
        VoteApi.getInstance()
                .fetchVoteData(voteDataCallback, content.getVoteid(), ScreenUtil2.getDeviceId(context),
                        UserSession.getAuth());
    }

    /**
     * Reads the header, topic and root positions and lets ListScrollHelper choose the scroll.
     * State 1 with a positive offset runs ReloadRunnable after that many milliseconds; state 1
     * with no offset opens the comment popup at once. Afterwards it saves where the list was: the
     * header spot if the first row is the header and shows more than 5 px, otherwise the comment
     * spot.
     */
    private void scrollToComments() {
        int headerBottom = headerView.getBottom();
        int notTopicHeight = notTopicView.getMeasuredHeight();
        int rootBottom = rootLayout.getBottom();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        View childAt = listView.getChildAt(0);
        int childBottom;
        int top;
        if (ObjectUtils.isNotEmpty(childAt)) {
            top = childAt.getTop();
            childBottom = childAt.getBottom();
        } else {
            top = 0;
            childBottom = 0;
        }
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, readRecord, headerPosition,
                headerTop, commentPosition, commentTop, 0, headerBottom, notTopicHeight, rootBottom, 0);
        if (ObjectUtils.isNotEmpty(result) && result.state == 1) {
            if (result.offset > 0) {
                listView.postDelayed(new ReloadRunnable(this), result.offset);
            } else {
                showCommentPopup();
            }
        }
        // 记住离开时的位置，以便再次点击时跳回
        if (firstVisiblePosition == 0) {
            if (childBottom > 5) {
                headerPosition = firstVisiblePosition;
                headerTop = top;
            }
        } else {
            commentPosition = firstVisiblePosition;
            commentTop = top;
        }
    }

    /**
     * Undoes showCustomView in reverse order. The fields are cleared before the web callback runs,
     * so a callback that triggers another show is not refused.
     */
    final void hideCustomView() {
        if (customView == null) {
            return;
        }
        showSystemUi();
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        if (ObjectUtils.isNotEmpty(orientationListener)) {
            orientationListener.disable();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * API levels 12 to 18 and 19 and later get different decor flags; older levels are left
     * unchanged.
     */
    private void hideSystemUi() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 11 && sdkInt < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Binds the header audio player and shows its entry row. Taps on the entry, play and close
     * views all go through onClick.
     */
    final void initHeaderAudio() {
        audioLayoutInHeader = (RelativeLayout) headerView.findViewById(R.id.audio_layout_in_header);
        audioPlayLayoutInHeader = (RelativeLayout) headerView.findViewById(R.id.audio_play_layout_in_header);
        audioPlayBtnInHeader = (ImageView) headerView.findViewById(R.id.audio_play_btn_img_in_header);
        audioLoadingBarInHeader = (ProgressBar) headerView.findViewById(R.id.audio_loading_bar_in_header);
        audioCurrentTimeHeader = (TextView) headerView.findViewById(R.id.audio_current_time_txt_in_header);
        audioDurationHeader = (TextView) headerView.findViewById(R.id.audio_duration_time_txt_in_header);
        audioSeekBarHeader = (SeekBar) headerView.findViewById(R.id.audio_controller_seek_bar_in_header);
        audioCloseBtnHeader = (ImageView) headerView.findViewById(R.id.audio_close_btn_img_in_header);
        audioIndexLayoutHeader = (LinearLayout) headerView.findViewById(R.id.audio_index_layout_in_header);
        audioAnimationHeader = (ImageView) findViewById(R.id.audio_animation_img_in_header);
        headerAudioAnimation = (AnimationDrawable) audioAnimationHeader.getDrawable();
        audioLayoutInHeader.setVisibility(View.VISIBLE);
        audioIndexLayoutHeader.setVisibility(View.VISIBLE);
        audioIndexLayoutHeader.setOnClickListener(this);
        audioCloseBtnHeader.setOnClickListener(this);
        audioPlayBtnInHeader.setOnClickListener(this);
        audioSeekBarHeader.setOnSeekBarChangeListener(new SecondarySeekBarListener(this));
    }

    /**
     * The ad is the screen width minus 20 dp wide, at a 1:3.65 ratio. For example, 1080 px minus
     * 60 px gives 1020 px wide and 279 px tall. An Infogetor value of 1 loads a feed ad; otherwise
     * the in-house image is shown only if loaded content carries an ad. Content has usually not
     * arrived yet at this point, so in that case the layout is left as it is.
     */
    private void initAd() {
        SystemInfoOther other = SystemInfoHelper.getOtherModInfo();
        int adWidth = SystemUtils.getScreenWidth(context)
                - getResources().getDimensionPixelOffset(R.dimen.dp20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, (int) (adWidth / 3.65));
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
        params.addRule(RelativeLayout.BELOW, R.id.adsplit);
        usAdView.setLayoutParams(params);
        if (other != null && 1 == other.getInfogetor().intValue()) {
            adLayout.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
            usAdView.setVisibility(View.GONE);
            try {
                AdLoader.load(this, adImage.getImageView(), adImage.getImageClose());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ContentStruct current = content;
            if (current != null && current.get_Ad_() != null) {
                adLayout.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                usAdView.setVisibility(View.VISIBLE);
            }
            Logger.debug("adview====user us");
        }
    }

    /**
     * The mini control is created only once; its quit, expand and play handlers are attached again
     * on every call.
     */
    private void initDlnaMiniView() {
        if (!ObjectUtils.isNotEmpty(dlnaMiniView)) {
            dlnaMiniView = new DLNAControlMiniView(context);
        }
        dlnaMiniView.setOnQuitBtnClickListener(new DlnaQuitClickListener(this));
        dlnaMiniView.setOnExpandBtnClickListener(new DlnaExpandClickListener(this));
        dlnaMiniView.setOnPlayBtnClickListener(new DlnaPlayClickListener(this));
    }

    /**
     * Order matters: the cast bean is built from content first, because showDlnaControl hands it
     * to the casting view. Rotation and auto-play are turned off so the local player stays still
     * while casting.
     */
    final void startDlnaPlay() {
        buildDlnaBean(content);
        if (ObjectUtils.isNotEmpty(orientationListener)) {
            orientationListener.disable();
        }
        videoView.setAutoPlay(false);
        showDlnaMiniView();
        syncSelectedDevice();
        showDlnaControl();
        ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
    }

    private void initDlnaView() {
        if (!ObjectUtils.isNotEmpty(dlnaView)) {
            dlnaView = new DLNAView(context);
        }
        dlnaView.setOnQuitBtnClickListener(new QuitBtnListener(this));
        dlnaView.setOnUpBtnClickListener(new UpBtnListener(this));
        dlnaView.setOnBackBtnClickListener(new BackBtnListener(this));
        dlnaView.setOnPlayStatusChangeListener(new PlayStatusListener(this));
        dlnaView.setOnHelpBtnClickListener(new DlnaHelpClickListener(this));
    }

    private void initContentWidth() {
        contentWidth = SystemUtils.getScreenWidth(context) - getResources().getDimensionPixelOffset(R.dimen.dp20);
    }

    /**
     * The level from TextSizeUtils, 0 to 4 as clamped by the pinch code, picks dimension
     * resources. Title, info and description sizes stay in pixels. accountTextSize,
     * titleTextSizeDp and contentTextSize are converted to dp, and accountTextSize is reduced by 2
     * dp.
     */
    private void loadTextSizes() {
        int level = TextSizeUtils.getTextSizeIndex();
        int titleRes = TextSizeSettingView.textSizesLarge[level];
        int infoRes = TextSizeSettingView.textSizesXSmall[level];
        int titleDpRes = TextSizeSettingView.textSizesLarge[level];
        int contentRes = TextSizeSettingView.textSizesMedium[level];
        int descRes = TextSizeSettingView.textSizesSmall[level];
        titleTextSize = getResources().getDimensionPixelOffset(titleRes);
        subTextSize = getResources().getDimensionPixelOffset(infoRes);
        accountTextSize = ScreenUtil2.px2dip(context, getResources().getDimension(infoRes)) - 2;
        descTextSize = getResources().getDimensionPixelOffset(descRes);
        titleTextSizeDp = ScreenUtil2.px2dip(context, getResources().getDimension(titleDpRes));
        contentTextSize = ScreenUtil2.px2dip(context, getResources().getDimension(contentRes));
        if (level == 2) {
            lineSpacing = 25;
        }
        if (level == 3) {
            lineSpacing = 30;
        }
        if (level == 4) {
            lineSpacing = 35;
        }
    }

    /**
     * If casting was already running, clicking the play overlay again restores the cast state
     * after the player is rebuilt.
     */
    final void initVideo() {
        initVideoHeader();
        setupVideoView(playFromWeb);
        if (isDlnaPlaying) {
            playVideoBgView.performClick();
        }
    }

    /**
     * The header video slot is 4:3, for example 1020 px wide and 765 px tall. fullscreenParams
     * swaps the screen height and width to size a landscape frame.
     */
    private void initVideoHeader() {
        int width;
        videoHeaderParams = new LinearLayout.LayoutParams(width = contentWidth, width * 3 / 4);
        videoHeaderParams.topMargin = (int) getResources().getDimension(R.dimen.dp10);
        fullscreenParams = new RelativeLayout.LayoutParams(ScreenUtil2.getScreenHeight(context),
                ScreenUtil2.getScreenWidth(context));
        videoLayoutInHeader.setVisibility(View.VISIBLE);
        videoLayoutInHeader.setLayoutParams(videoHeaderParams);
        ImageLoader2.getInstance().displayImageCached(context, videoThumbImg, content.getThumb(),
                R.drawable.app_config_placeholder_img_960x720);
        playVideoBgView.setOnClickListener(new ToggleLayoutClickListener(this));
    }

    /**
     * Asks for the listed fields of items related to this content; the results go to
     * relationCallback.
     */
    final void loadRelations() {
        ApiRequests.getInstance()
                .getContentById(cmsSource, catId, contentId,
                "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
                relationCallback);
    }

    /**
     * The check runs 300 ms later on the player's own message queue, after pending layout work has
     * finished.
     */
    final void postVideoCheck() {
        if (!ObjectUtils.isNotEmpty(videoView)) {
            return;
        }
        videoView.postDelayed(new ResetPlayRunnable(this), 300L);
    }

    final void abandonAudioFocus() {
        AudioManager manager = this.audioManager;
        if (manager != null) {
            AudioManager.OnAudioFocusChangeListener listener = audioFocusListener;
            if (listener != null) {
                manager.abandonAudioFocus(listener);
            }
        }
    }

    private void syncSelectedDevice() {
        if (ObjectUtils.isNotEmpty(SelectedDeviceManager.getInstance().getSelectedDevice())) {
            ClingManager.getInstance().setSelectedDevice(SelectedDeviceManager.getInstance().getSelectedDevice());
        }
    }

    static void callToggleFollow(TxtImgRefreshCopyActivity activity, boolean follow) {
        activity.toggleFollow(follow);
    }

    /**
     * The popup is created once. On later calls the window is dimmed again, the popup is reset to
     * the current text size, and then it is shown at the bottom of the window.
     */
    final void showTextSizePopup() {
        SetTextSizePopup popup = shareDialog;
        if (popup == null) {
            shareDialog = new SetTextSizePopup((Activity) context, new TextSizeChangeListener(this));
        } else {
            popup.dimWindow();
        }
        shareDialog.resetTextSize();
        shareDialog.showAtLocation(((Activity) context).getWindow().getDecorView(), 81, 0, 0);
    }

    static void callShowFollowState(TxtImgRefreshCopyActivity activity, boolean followed) {
        activity.showFollowState(followed);
    }

    /**
     * Shows the guide only once ever: the stored flag is set as soon as the dialog is shown, so
     * later page loads return early.
     */
    private void showGestureGuide() {
        if (GestureFlagStore.isGestureEnabled()) {
            return;
        }
        gestureGuideDialog = new ImageDialog.Builder(context).createDialog(true);
        gestureGuideDialog.show();
        GestureFlagStore.setGestureEnabled(true);
        gestureGuideDialog.setOnDismissListener(new CreditDialogDismissListener(this));
    }

    final void showBottomMenu() {
        if (bottomMenu == null) {
            bottomMenu = new BottomImagePopup(context, bottomMenuClickListener);
        }
        bottomMenu.showAtLocation(((Activity) context).getWindow().getDecorView(), 81, 0, 0);
    }

    /**
     * The mini control is attached to the player only when it has no parent, so calling this twice
     * does not add it twice.
     */
    final void showDlnaMiniView() {
        if (dlnaMiniView.getParent() == null) {
            videoView.addView(dlnaMiniView);
        }
        dlnaMiniView.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped while content is missing or the page is paused. Auto-rotation is turned off while
     * the popup is open. The popup is created once per page, but its reply and dismiss listeners
     * are attached again on every show.
     */
    final void showCommentPopup() {
        if (!ObjectUtils.isNotEmpty(content)) {
            return;
        }
        if (isPaused) {
            return;
        }
        orientationListener.disable();
        if (commentPopup == null) {
            if (ObjectUtils.isNotEmpty(content)) {
                content.getAllow_audio_comment();
                content.getAllow_video_comment();
            }
            commentPopup = new CommentPopup(this, content.getCatid(), content.getId(), commentSource, switchType, "");
        }
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new ShareResultListener(this));
        commentPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    private void showSystemUi() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 11 && sdkInt < 19) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(8208);
        }
    }

    static void callSetupVideoView(TxtImgRefreshCopyActivity activity, boolean fromWeb) {
        activity.setupVideoView(fromWeb);
    }

    /**
     * Removes the mini control, resets the casting view, turns auto-rotation back on and clears
     * the shared cast data.
     */
    final void quitDlna() {
        isDlnaPlaying = false;
        if (ObjectUtils.isNotEmpty(videoView) && ObjectUtils.isNotEmpty(dlnaMiniView)) {
            videoView.removeView(dlnaMiniView);
        }
        dlnaView.resetView();
        orientationListener.enable();
        MetaData.getInstance().clearDlnaBean();
    }

    void showDlnaControl() {
        if (ObjectUtils.isNotEmpty(dlnaView)) {
            dlnaView.setData(dlnaBean);
            dlnaView.setStatus(2);
            dlnaView.showControl(true);
            dlnaView.searchAnim(false);
            dlnaView.setPlayBtnStatus(true);
            dlnaView.setControlViewData();
        }
    }

    /**
     * The QR code entry in the long-press menu is visible only while qrCodeResult holds a decoded
     * value.
     */
    final void updateBottomMenu() {
        if (!ObjectUtils.isNotEmpty(bottomMenu)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(qrCodeResult)) {
            bottomMenu.setQrCodeVisible(true);
        } else {
            bottomMenu.setQrCodeVisible(false);
        }
    }

    /**
     * Runs when content arrives and again on every pinch level change. It rereads the text sizes,
     * restyles the header text and reloads the whole body into the WebView, which makes
     * onPageFinished fire again. The disclaimer's literal backslash-n pairs become real line
     * breaks. imageUrls is rebuilt from the styled HTML, so image indexes follow the order of the
     * document.
     */
    final void renderContent() {
        if (!ObjectUtils.isNotEmpty(content)) {
            return;
        }
        loadTextSizes();
        String html = content.getContent();
        titleText.setText(Html.fromHtml(content.getTitle()));
        SpannableStringBuilder builder = ContentSpannableUtil.buildSpannable(context, content, subTextSize, "  ");
        if (builder.length() > 0) {
            timeText.setText(builder);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        catNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, accountTextSize);
        disclaimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize + 2);
        if (ObjectUtils.isNotEmpty(content.getDescription())) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(Html.fromHtml(content.getDescription()));
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(content.getDisclaimer())) {
            disclaimerText.setVisibility(View.VISIBLE);
            disclaimerText.setText(content.getDisclaimer().replace("\\n", "\n"));
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
        // For example, a contentTextSize of 17 adds the rule ".article-content {font-size:
        // 17px;}".
        String styledHtml = HtmlStyler.applyStyle(html, ".article-content {font-size: " + contentTextSize + "px;}");
        if (ObjectUtils.isNotEmpty(webView)) {
            webView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);
        }
        imageUrls = parseImageUrls(styledHtml);
    }

    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public void loadThumbsUp() {
        VoteApi.getInstance().getThumbsUpStatus(thumbsUpDataCallback, catId, contentId, UserSession.getAuth(),
                ScreenUtil2.getDeviceId(context), switchType);
    }

    /**
     * context must be set before initView, because inflation and view sizing read it. The
     * orientation listener exists before any video or popup code can enable or disable it.
     */
    void init() {
        orientationListener = new AutoRotateListener(this);
        context = this;
        statusBarHeight = getStatusBarHeight(context);
        initView();
        initData();
    }

    /**
     * Binds the bottom audio bar, kept hidden until playback shows it. Its play and close buttons
     * go through onClick.
     */
    protected void initAudioViews() {
        mainAudioLayout = findViewById(R.id.main_audio_layout);
        mainAudioLayout.bringToFront();
        mainAudioLayout.setVisibility(View.GONE);
        audioLoadingLayout = findViewById(R.id.audio_loading_layout);
        audioCloseBtnImg = (ImageView) findViewById(R.id.audio_close_btn_img);
        audioCloseBtnImg.setOnClickListener(this);
        audioSeekBar = (SeekBar) findViewById(R.id.audio_controller_seek_bar);
        audioPlayBtnImg = (ImageView) findViewById(R.id.audio_play_btn_img);
        audioPlayBtnImg.setOnClickListener(this);
        audioCurrentTimeText = (TextView) findViewById(R.id.audio_current_time_txt);
        audioDurationText = (TextView) findViewById(R.id.audio_duration_time_txt);
        audioAnimationImg = (ImageView) findViewById(R.id.audio_animation_img);
        audioAnimation = (AnimationDrawable) audioAnimationImg.getDrawable();
        audioSeekBar.setOnSeekBarChangeListener(new PrimarySeekBarListener(this));
    }

    /**
     * Shows the loading view again for each request. A retry from that view calls this method
     * again through onReload, and onPageFinished hides the view.
     */
    void loadContent() {
        loadingView.showLoading();
        ApiRequests.getInstance().getContentDetail(switchType, pageUrl, catId, contentId, contentCallback);
    }

    void setFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void clearFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Stretches the video container over the whole window and hides everything else. A visible
     * audio bar is noted so onPortrait can show it again.
     */
    void onLandscape() {
        setFullscreen();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLayout.setLayoutParams(params);
        mainLayout.setVisibility(View.GONE);
        if (ObjectUtils.isNotEmpty(mainAudioLayout) && mainAudioLayout.getVisibility() == View.VISIBLE) {
            audioHiddenForLandscape = true;
            mainAudioLayout.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(bottomLayout)) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the saved portrait params. The audio bar reappears only if onLandscape was the one
     * that hid it.
     */
    void onPortrait() {
        clearFullscreen();
        videoLayout.setLayoutParams(videoLayoutParamsHolder);
        mainLayout.setVisibility(View.VISIBLE);
        if (ObjectUtils.isNotEmpty(mainAudioLayout) && audioHiddenForLandscape) {
            mainAudioLayout.setVisibility(View.VISIBLE);
            audioHiddenForLandscape = false;
        }
        if (ObjectUtils.isNotEmpty(bottomLayout)) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A pull-to-refresh here only resets the user image; nothing is reloaded.
     */
    @Override
    public void onRefresh() {
        userImage.reset();
    }

    /**
     * For example, 1080 px at density 3 is 360 dp, so webWidth becomes 340.
     */
    void initWebWidth() {
        Context context = this.context;
        webWidth = ScreenUtil2.px2dip(context, SystemUtils.getScreenWidth(context)) - 20;
    }

    /**
     * Applies the loaded content to the header and then renders the body last. Vote status is
     * fetched only for a non-zero vote id. For normal or ticket specs, the sign-up button is
     * active for status 0 or 1, shown but disabled for status 2, and hidden otherwise. Comments,
     * pull-to-load-more and the comment bar are enabled only when Allow_comment is "1".
     */
    void showContent() {
        if (ObjectUtils.isNotEmpty(content)) {
            if (content.getVoteid() != 0) {
                VoteApi.getInstance()
                        .fetchVoteStatus(voteInfoCallback, content.getVoteid(), ScreenUtil2.getDeviceId(context),
                                UserSession.getAuth());
            } else {
                voteControls.setVisibility(View.GONE);
            }
            if (content.getIslike() == 1) {
                likeView.setVisibility(View.VISIBLE);
                likeView.setData(false, "0");
            } else {
                likeView.setVisibility(View.GONE);
            }
            if ("1".equals(content.getIs_award())) {
                awardText.setVisibility(View.VISIBLE);
            } else {
                awardText.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(content.getFormguideid())) {
                if (ObjectUtils.isNotEmpty(content.getSpec())
                        && (content.getSpec().equals("normal") || content.getSpec().equals("ticket"))) {
                    int signUpStatus = content.getSingup_status();
                    if (signUpStatus != 0 && signUpStatus != 1) {
                        if (signUpStatus != 2) {
                            signUpButton.setVisibility(View.GONE);
                        } else {
                            signUpButton.setVisibility(View.VISIBLE);
                            signUpButton.setText("\u5df2\u7ed3\u675f");
                            signUpButton.setEnabled(false);
                        }
                    } else {
                        signUpButton.setVisibility(View.VISIBLE);
                        signUpButton.setText(content.getSpec().equals("ticket") ? "\u62a2\u7968" : "\u62a5\u540d\u53c2\u52a0");
                        signUpButton.setEnabled(true);
                    }
                } else {
                    signUpButton.setVisibility(View.GONE);
                }
            } else {
                signUpButton.setVisibility(View.GONE);
            }
            if (content.getAllow_comment().equals("1")) {
                commentEntryView.setVisibility(View.VISIBLE);
                commentFrame.setVisibility(View.VISIBLE);
                ptrFrame.setLoadMoreEnable(true);
                commentSystemType = content.getUse_comment_system();
                initComments();
            } else {
                commentEntryView.setVisibility(View.GONE);
                commentFrame.setVisibility(View.GONE);
                ptrFrame.setLoadMoreEnable(false);
            }
            setShareText(content.getContent());
            renderContent();
        }
    }

    static void callBuildDlnaBean(TxtImgRefreshCopyActivity activity, ContentStruct struct) {
        activity.buildDlnaBean(struct);
    }

    /**
     * Makes the follow icon visible the first time a state is known, then swaps between the
     * followed and follow images.
     */
    private void showFollowState(boolean followed) {
        int resId = followed ? R.drawable.common_channel_followed : R.drawable.common_channel_follow;
        followImage.setVisibility(View.VISIBLE);
        followImage.setImageResource(resId);
    }

    /**
     * Government accounts use OfficialApi. Each callback gets the official id so it can update the
     * icon for that account.
     */
    private void followGovernment(String officialId) {
        showDataLoading();
        OfficialApi.getInstance().followOfficial(officialId, new OfficialFollowCallback(this, officialId));
    }

    private void loadGovernmentFollowState(String officialId) {
        OfficialApi.getInstance().getOfficialStatus(officialId, new OfficialStatusCallback(this, officialId));
    }

    /**
     * Collects the src of each img tag in document order and skips tags that carry a video-url
     * cover. For example, photo, video cover, photo gives two entries. A parse failure returns
     * whatever was collected before it.
     */
    private List<String> parseImageUrls(String html) {
        List<String> list = new ArrayList<>();
        try {
            ArrayList<Element> elements = Jsoup.parse(html).select("img");
            if (elements.size() > 0) {
                Iterator<Element> iterator = elements.iterator();
                while (iterator.hasNext()) {
                    Element element = iterator.next();
                    String src = element.attr("src");
                    String videoUrl = element.attr("video-url");
                    // 视频封面图不进入图集
                    if (ObjectUtils.isNotEmpty(src) && !ObjectUtils.isNotEmpty(videoUrl)) {
                        list.add(src);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The popup is created once; later calls only replace its texts before it is shown again.
     */
    private void showWarmTip(String message) {
        if (!ObjectUtils.isNotEmpty(warmTipDialog)) {
            warmTipDialog = new OneButtonPopup(this, "\u6e29\u99a8\u63d0\u793a", message, "\u786e\u8ba4",
                    new GestureListener(this));
        } else {
            warmTipDialog.updateTexts("\u6e29\u99a8\u63d0\u793a", message, "\u786e\u8ba4");
        }
        warmTipDialog.showAtLocation((View) findViewById(R.id.main), 81, 0, 0);
    }

    private void unfollowGovernment(String officialId) {
        showDataLoading();
        OfficialApi.getInstance().unfollowOfficial(officialId, new OfficialUnfollowCallback(this, officialId));
    }

    /**
     * The description becomes the share text when it is non-empty; otherwise the text loaded from
     * resources in initData stays in use.
     */
    public void setShareText(String html) {
        if (content.getDescription() != null && !content.getDescription().equals("")) {
            defaultShareText = content.getDescription();
        }
    }

    static void callShowListenEntry(TxtImgRefreshCopyActivity activity, ContentStruct struct) {
        activity.showListenEntry(struct);
    }

    /**
     * A popup that is already showing is dismissed and its timer cancelled, so the new level text
     * gets a full second on screen.
     */
    private void showWordSize(int size) {
        String name = WordSizeEnum.getName(size);
        if (!ObjectUtils.isNotEmpty(wordSizePopup)) {
            wordSizePopup = new WordSizePopup(context, name);
        } else {
            wordSizeTimer.cancel();
            wordSizePopup.dismiss();
            wordSizePopup.setText(name);
        }
        wordSizePopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        wordSizeTimer.start();
    }

    /**
     * Always hidden for rmt_ switch types and when the struct is missing. It is shown only when an
     * mp3 URL exists; otherwise its current visibility is left as it is.
     */
    private void showListenEntry(ContentStruct struct) {
        if (ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_")) {
            listenAudioLayout.setVisibility(View.GONE);
            return;
        }
        if (!ObjectUtils.isNotEmpty(struct)) {
            listenAudioLayout.setVisibility(View.GONE);
            return;
        }
        if (ObjectUtils.isNotEmpty(struct.getMp3_url())) {
            listenAudioLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request code goes to the login button's listener so the login result can resend the
     * vote; onVoteSubmit passes 24.
     */
    public void showVoteLoginDialog(String message, int requestCode) {
        NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("\u767b\u5f55", new LoginRequiredDialogListener(this, requestCode));
        builder.setNegativeButton("\u53d6\u6d88", new DismissDialogClickListener(this));
        Dialog dialog = builder.create(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
    }

    static void callShowCustomView(TxtImgRefreshCopyActivity activity, View view, WebChromeClient.CustomViewCallback callback) {
        activity.showCustomView(view, callback);
    }

    static void callShowRelations(TxtImgRefreshCopyActivity activity, List list) {
        activity.showRelations(list);
    }

    /**
     * Casting is enabled only when content has a jump, a catid and an id. Video started from the
     * page gets the full screen width and no top margin. Otherwise the container sits over the
     * header slot: the slot's screen y minus the status bar, for example 600 - 72 = 528. Both
     * cases use a 4:3 height.
     */
    private void setupVideoView(boolean fromWeb) {
        videoView = (CustomVideoView) findViewById(R.id.m_video_view);
        if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getJump())
                && ObjectUtils.isNotEmpty(content.getCatid()) && ObjectUtils.isNotEmpty(content.getId())) {
            videoView.setDlnaEnable(true);
        }
        videoView.setOnDlnaBtnClickListener(new VideoPlayCallback(this));
        videoView.setVisibility(View.VISIBLE);
        int width = contentWidth;
        int height = width * 3 / 4;
        int topMargin;
        if (fromWeb) {
            width = ScreenUtil2.getScreenWidth(context);
            height = width * 3 / 4;
            topMargin = 0;
        } else {
            topMargin = getViewTop(videoLayoutInHeader) - statusBarHeight;
        }
        this.videoLayoutParamsHolder = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams params = this.videoLayoutParamsHolder;
        params.topMargin = topMargin;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoLayout.setLayoutParams(this.videoLayoutParamsHolder);
        videoView.setAutoPlay(false);
        videoView.setScrollView(listView);
        videoView.setListMode(true);
    }

    static void callSubmitVote(TxtImgRefreshCopyActivity activity, String voteId, List list) {
        activity.submitVote(voteId, list);
    }

    /**
     * voteSubmitted tells checkAwardTaken that a vote came from this page. voteId has to be a
     * decimal integer string.
     */
    private void submitVote(String voteId, List<Integer> optionIds) {
        voteSubmitted = true;
        VoteApi.getInstance()
                .submitVote(voteResultCallback, Integer.parseInt(voteId), UserSession.getAuth(),
                        ScreenUtil2.getDeviceId(context), optionIds);
    }

    /**
     * true follows and false unfollows. Government accounts call OfficialApi with their official
     * id, program accounts call UserApi with catId, and any other type is ignored.
     */
    private void toggleFollow(boolean follow) {
        if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getOfficialAccount())
                && ObjectUtils.isNotEmpty(content.getOfficialAccount().getOfficial_type())) {
            if ("government_home".equals(content.getOfficialAccount().getOfficial_type())) {
                if (follow) {
                    followGovernment(content.getOfficialAccount().getOfficial_id());
                } else {
                    unfollowGovernment(content.getOfficialAccount().getOfficial_id());
                }
            } else if ("program_home".equals(content.getOfficialAccount().getOfficial_type())) {
                if (follow) {
                    UserApi.getInstance().followCategoryAct(catId, "follow", programFollowCallback);
                } else {
                    UserApi.getInstance().followCategoryAct(catId, "unfollow", programFollowCallback);
                }
            }
        }
    }

    /**
     * An empty or missing list hides the whole related section. Otherwise a new adapter is built,
     * and item clicks resolve against the same list.
     */
    private void showRelations(List<ContentStruct> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            relationLayout.setVisibility(View.VISIBLE);
            relationAdapter = new ContentListAdapter(list, context);
            relationListView.setAdapter(relationAdapter);
            relationListView.setOnItemClickListener(new RelatedItemClickListener(this, list));
        } else {
            relationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension; if the identifier is not found it returns
     * 0.
     */
    private int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    /**
     * If a fullscreen view is already showing, the new one is released at once through its
     * callback. Otherwise the view goes into a black holder over the decor view, and auto-rotation
     * is enabled so turning the device can switch to landscape.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        hideSystemUi();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
        if (ObjectUtils.isNotEmpty(orientationListener)) {
            orientationListener.enable();
        }
    }

    private boolean isContentHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && content != null && content.getUrl() != null
                && host.equalsIgnoreCase(Uri.parse(content.getUrl()).getHost());
    }

    /**
     * Returns the screen y of the view's top edge, or 0 for a null view.
     */
    private int getViewTop(View view) {
        int[] location = new int[2];
        if (ObjectUtils.isNotEmpty(view)) {
            view.getLocationOnScreen(location);
        }
        return location[1];
    }

    /**
     * Series entries without a URL are dropped, and the first remaining one is selected. Quality
     * entries are added from highest to lowest, so the best available one is selected. For
     * example, with only the HD and low URLs present, HD is selected. A null struct leaves
     * dlnaBean unchanged.
     */
    private void buildDlnaBean(ContentStruct struct) {
        if (ObjectUtils.isNotEmpty(struct)) {
            DLNABean bean = new DLNABean();
            bean.setCatid(struct.getCatid());
            bean.setContentid(struct.getId());
            bean.setCatname(struct.getCatname());
            bean.setTitle(struct.getTitle());
            if (ObjectUtils.isNotEmpty(struct.getSeries_list()) && struct.getSeries_list().size() > 0) {
                List<SerialStruct> seriesList = struct.getSeries_list();
                List<SeriesBean> list = new ArrayList<>();
                for (SerialStruct serial : seriesList) {
                    if (ObjectUtils.isNotEmpty(serial) && ObjectUtils.isNotEmpty(serial.getUrl())) {
                        SeriesBean seriesBean = new SeriesBean();
                        seriesBean.setUrl(serial.getUrl());
                        seriesBean.setNum(serial.getTitle());
                        list.add(seriesBean);
                    }
                }
                if (list.size() > 0) {
                    bean.setSeries(true);
                    list.get(0).setSelected(true);
                    bean.setSeries(list);
                }
            }
            List<QualityBean> list = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(struct.getVideourl_fhd())) {
                QualityBean quality = new QualityBean();
                quality.setName("\u8d85\u6e05");
                quality.setUrl(struct.getVideourl_fhd());
                list.add(quality);
            }
            if (ObjectUtils.isNotEmpty(struct.getVideourl_hd())) {
                QualityBean quality = new QualityBean();
                quality.setName("\u9ad8\u6e05");
                quality.setUrl(struct.getVideourl_hd());
                list.add(quality);
            }
            if (ObjectUtils.isNotEmpty(struct.getVideourl())) {
                QualityBean quality = new QualityBean();
                quality.setName("\u6807\u6e05");
                quality.setUrl(struct.getVideourl());
                list.add(quality);
            }
            if (ObjectUtils.isNotEmpty(struct.getVideourl_low())) {
                QualityBean quality = new QualityBean();
                quality.setName("\u6d41\u7545");
                quality.setUrl(struct.getVideourl_low());
                list.add(quality);
            }
            if (list.size() > 0) {
                list.get(0).setSelected(true);
                bean.setQualitys(list);
            }
            bean.setJumpModel(struct.getJump());
            dlnaBean = bean;
        }
    }

    @Override
    public void onVoteSubmit(String voteId, List<Integer> optionIds) {
        this.voteId = voteId;
        this.selectedOptionIds = optionIds;
        if (optionIds != null && optionIds.size() > 0) {
            if (ObjectUtils.isNotEmpty(voteData)) {
                if ("1".equals(voteData.getAllowguest()) && "1".equals(content.getIs_award())) {
                    if (!"1".equals(content.getIs_cdtv5())) {
                        showDataLoading();
                        submitVote(voteId, optionIds);
                        return;
                    }
                    if (UserSession.isLogin()) {
                        showDataLoading();
                        submitVote(voteId, optionIds);
                    } else {
                        showAwardLoginDialog("\u767b\u5f55\u540e\u624d\u80fd\u83b7\u53d6\u5230\u6447\u5956\u8d44\u683c\u54e6\uff01", 23);
                    }
                } else if ("1".equals(voteData.getAllowguest()) && !"1".equals(content.getIs_award())) {
                    showDataLoading();
                    submitVote(voteId, optionIds);
                } else if ("0".equals(voteData.getAllowguest())) {
                    if (UserSession.isLogin()) {
                        showDataLoading();
                        submitVote(voteId, optionIds);
                    } else {
                        showVoteLoginDialog("\u53c2\u4e0e\u6295\u7968,\u8bf7\u5148\u767b\u5f55\uff01", 24);
                    }
                }
            }
        } else {
            Toast.makeText(context, "\u4eb2\uff0c\u4f60\u8fd8\u6ca1\u9009\u54e6", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses size 0, mode 0 specs, so the view reports its natural size.
     */
    private void measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        measuredViewWidth = view.getMeasuredWidth();
        measuredViewHeight = view.getMeasuredHeight();
    }

    /**
     * Same layout as the vote login dialog, but the second button has its own listener in place of
     * a plain dismiss.
     */
    public void showAwardLoginDialog(String message, int requestCode) {
        NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("\u767b\u5f55", new LoginDialogClickListener(this, requestCode));
        builder.setNegativeButton("\u6295\u7968", new ConfirmDialogClickListener(this));
        Dialog dialog = builder.create(false);
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        dialog.show();
    }

    /**
     * type is sent as a string together with the count, device id and switchType for this content.
     */
    private void sendThumbsUp(int type, int count) {
        VoteApi.getInstance()
                .submitThumbsUp(thumbsUpCallback, UserSession.getAuth(), catId, contentId, ScreenUtil2.getDeviceId(context),
                        "" + type, count, switchType);
    }

    /**
     * Refuses content without any video URL. Otherwise it hands the player all four quality URLs
     * and the position saved by onPause, so resumed playback continues from there.
     */
    public void playVideo(ContentStruct struct) {
        if (!struct.hasVideoUrl()) {
            ToastUtil.showCenter(context, "\u89c6\u9891\u5730\u5740\u4e3a\u7a7a");
            return;
        }
        VideoInforBean bean = new VideoInforBean();
        bean.setTitle("");
        bean.setThumbUrl(struct.getThumb());
        bean.setDefinitionType(definitionType);
        bean.setVideoType(videoType);
        bean.setStartTime(0L);
        bean.setEndTime(0L);
        bean.setCurrentPostion(videoPosition);
        bean.setUdUrl(struct.getVideourl_fhd());
        bean.setHdUrl(struct.getVideourl_hd());
        bean.setSdUrl(struct.getVideourl());
        bean.setLdUrl(struct.getVideourl_low());
        videoView.setOrientationListener(orientationListener);
        videoView.setVideoInfo(bean);
        videoView.setStatusListener(new VideoPlayerListener(this));
        videoView.setOnFullBtnClickListener(new VideoControlClickListener(this));
    }

    /**
     * Every call sends the audio URL, title and body to AudioPlayService with the given flag;
     * onClick uses 1 to start, 2 to pause and 4 to close. releaseAudioFocus is cleared on the
     * first call, so onDestroy leaves focus handling to the service.
     */
    public void controlAudio(int flag, boolean remember) {
        if (remember) {
            lastAudioFlag = flag;
        }
        releaseAudioFocus = false;
        Logger.debug("flag==" + flag);
        Intent intent = new Intent(getApplicationContext(), AudioPlayService.class);
        intent.putExtra("url", content.getAudiourl());
        intent.putExtra("position", AudioUrlUtils.defaultId);
        intent.putExtra("flag", flag);
        intent.putExtra("title", content.getTitle());
        intent.putExtra("content", content.getContent());
        startService(intent);
        audioServiceStarted = true;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTime(long millis) {
        long totalSeconds = millis / 1000L;
        long totalMinutes = totalSeconds / 60L;
        long hours = totalMinutes / 60L;
        long seconds = totalSeconds % 60L;
        long minutes = totalMinutes % 60L;
        if (hours <= 0L) {
            return String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
        }
        return String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Straight-line distance between pointers 0 and 1; for example, points 300 px and 400 px apart
     * on the two axes give 500.
     */
    private float getPointerDistance(MotionEvent event) {
        float x1 = event.getX();
        float x2 = event.getX(1);
        float y1 = event.getY();
        float y2 = event.getY(1);
        return (float) Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
    }

    @Override
    public void onReload() {
        loadContent();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Reacts only to broadcasts whose URL matches this article's audio. Start, pause and stop just
     * set the buttons and animations, then return. Progress, times and loading indicators are
     * therefore updated only for AUDIO_PLAY_ACTION, the fourth registered action.
     */
    private class AudioReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String url = intent.getStringExtra("url");
            long pos = intent.getLongExtra("pos", 0L);
            long currentPosition = intent.getLongExtra("currentPostion", 0L);
            long duration = intent.getLongExtra("duration", 0L);
            if (url != null && TxtImgRefreshCopyActivity.this.content != null
                    && AudioUrlUtils.isSameUrl(url, TxtImgRefreshCopyActivity.this.content.getAudiourl())) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {
                    if (TxtImgRefreshCopyActivity.this.audioPlayBtnImg != null) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnImg.setImageLevel(1);
                    }
                    if (ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader)) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader.setImageLevel(1);
                        TxtImgRefreshCopyActivity.this.headerAudioAnimation.start();
                    }
                    return;
                }
                if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {
                    if (TxtImgRefreshCopyActivity.this.audioPlayBtnImg != null) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnImg.setImageLevel(0);
                    }
                    if (ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader)) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader.setImageLevel(0);
                        TxtImgRefreshCopyActivity.this.headerAudioAnimation.stop();
                        TxtImgRefreshCopyActivity.this.audioAnimation.stop();
                    }
                    return;
                }
                if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {
                    if (TxtImgRefreshCopyActivity.this.audioPlayBtnImg != null) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnImg.setImageLevel(0);
                    }
                    if (TxtImgRefreshCopyActivity.this.audioSeekBar != null) {
                        TxtImgRefreshCopyActivity.this.audioSeekBar.setProgress(0);
                    }
                    TxtImgRefreshCopyActivity.this.mainAudioLayout.setVisibility(View.GONE);
                    if (ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader)) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader.setImageLevel(0);
                    }
                    if (ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioSeekBarHeader)) {
                        TxtImgRefreshCopyActivity.this.audioSeekBarHeader.setProgress(0);
                    }
                    TxtImgRefreshCopyActivity.this.audioPlayLayoutInHeader.setVisibility(View.GONE);
                    TxtImgRefreshCopyActivity.this.audioIndexLayoutHeader.setVisibility(View.VISIBLE);
                    TxtImgRefreshCopyActivity.this.headerAudioAnimation.stop();
                    TxtImgRefreshCopyActivity.this.audioAnimation.stop();
                    return;
                }
                if (AudioPlayService.AUDIO_PLAY_ACTION.equals(action)) {
                    // The loading indicators stay visible until the service reports a position
                    // above zero.
                    if (currentPosition > 0L && TxtImgRefreshCopyActivity.this.audioLoadingLayout.getVisibility() == View.VISIBLE) {
                        TxtImgRefreshCopyActivity.this.audioLoadingLayout.setVisibility(View.GONE);
                    }
                    if (currentPosition > 0L
                            && ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioLoadingBarInHeader)) {
                        TxtImgRefreshCopyActivity.this.audioLoadingBarInHeader.setVisibility(View.GONE);
                    }
                }
                Logger.debug(currentPosition + "--" + duration);
                if (TxtImgRefreshCopyActivity.this.audioCurrentTimeText != null) {
                    TxtImgRefreshCopyActivity.this.audioCurrentTimeText
                            .setText(TxtImgRefreshCopyActivity.this.formatTime(currentPosition));
                }
                if (TxtImgRefreshCopyActivity.this.audioDurationText != null) {
                    TxtImgRefreshCopyActivity.this.audioDurationText
                            .setText(TxtImgRefreshCopyActivity.this.formatTime(duration));
                }
                if (TxtImgRefreshCopyActivity.this.audioSeekBar != null
                        && TxtImgRefreshCopyActivity.this.audioPlayBtnImg != null) {
                    TxtImgRefreshCopyActivity.this.audioSeekBar.setProgress((int) pos);
                    // A position of -1 puts both play buttons back to their stopped image and
                    // stops the animations; any other value shows them as playing.
                    if (pos == -1L) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnImg.setImageLevel(0);
                    } else {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnImg.setImageLevel(1);
                    }
                }
                if (TxtImgRefreshCopyActivity.this.audioCurrentTimeHeader != null) {
                    TxtImgRefreshCopyActivity.this.audioCurrentTimeHeader
                            .setText(TxtImgRefreshCopyActivity.this.formatTime(currentPosition));
                }
                if (TxtImgRefreshCopyActivity.this.audioDurationHeader != null) {
                    TxtImgRefreshCopyActivity.this.audioDurationHeader
                            .setText(TxtImgRefreshCopyActivity.this.formatTime(duration));
                }
                if (TxtImgRefreshCopyActivity.this.audioSeekBarHeader != null
                        && ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader)) {
                    TxtImgRefreshCopyActivity.this.audioSeekBarHeader.setProgress((int) pos);
                    if (pos == -1L) {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader.setImageLevel(0);
                        TxtImgRefreshCopyActivity.this.headerAudioAnimation.stop();
                        TxtImgRefreshCopyActivity.this.audioAnimation.stop();
                    } else {
                        TxtImgRefreshCopyActivity.this.audioPlayBtnInHeader.setImageLevel(1);
                        TxtImgRefreshCopyActivity.this.headerAudioAnimation.start();
                    }
                }
            }
        }
    }

    /**
     * Keeps every link inside the app: it always returns true, so the WebView itself never
     * navigates away from the rendered article.
     */
    class ContentWebViewClient extends WebViewClient {
        final TxtImgRefreshCopyActivity activity = TxtImgRefreshCopyActivity.this;

        private ContentWebViewClient() {}

        @Override
        public void onLoadResource(WebView view, String url) {
            if (TxtImgRefreshCopyActivity.this.pageLoaded) {
                Logger.debug("\u52a0\u8f7d\u56fe\u7247" + url);
                super.onLoadResource(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            TxtImgRefreshCopyActivity.this.pageLoaded = true;
            TxtImgRefreshCopyActivity.this.loadingView.hide();
            if (!TxtImgRefreshCopyActivity.this.isFinishing() && GestureFlagStore.isGestureEnabled()
                    && !TxtImgRefreshCopyActivity.this.textSizeChanged) {
                NoticeToast.showNotice(TxtImgRefreshCopyActivity.this.context, "float_type_browse");
            }
            TxtImgRefreshCopyActivity.this.showGestureGuide();
            super.onPageFinished(view, url);
            new Handler().postDelayed(new ScrollToOffsetRunnable(this), 100L);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("override url: " + url);
            TxtImgRefreshCopyActivity.this.scannedContent = null;
            if (!url.startsWith("mailto:") && !url.startsWith("tel:")) {
                if (ObjectUtils.isNotEmpty(url) && url.contains("/candoLogin")) {
                    TxtImgRefreshCopyActivity.this.finish();
                    ARouter.getInstance().build("/universal_user/Login").navigation();
                    return true;
                }
                if (ObjectUtils.isNotEmpty(url) && url.contains("_Norridex_CanDo_Url_Parse.php?__=")) {
                    ContentStruct parsed = ContentUrlParser.parseContentStruct(url);
                    if (ObjectUtils.isNotEmpty(parsed)) {
                        Logger.debug("jiexi erweima: " + parsed);
                        TxtImgRefreshCopyActivity.this.scannedContent = parsed;
                        JumpUtils.openContent(TxtImgRefreshCopyActivity.this.context,
                                TxtImgRefreshCopyActivity.this.scannedContent, "\u4e8c\u7ef4\u7801\u626b\u63cf", "");
                        return true;
                    }
                }
                if (SystemUtils.isOfficeDocument(url)) {
                    JumpUtils.openBrowser(TxtImgRefreshCopyActivity.this.context, url);
                } else if (!TxtImgRefreshCopyActivity.this.isContentHost(url)) {
                    JumpUtils.openWebPage(TxtImgRefreshCopyActivity.this.context, url, "");
                } else {
                    String fullUrl = (url.contains("?") ? url + "&" : url + "?") + "auth=" + UserSession.getAuth()
                            + "&system=0&userid=" + UserSession.getUserId() + "&time="
                            + ServerTimePrefs.getServerTimeMillis() + "&k=" + JumpUtils.buildSignedQuery() + "&ua="
                            + URLEncoder.encode(AppConstants.USER_AGENT);
                    JumpUtils.openWebPage(TxtImgRefreshCopyActivity.this.context, fullUrl, "");
                }
                return true;
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            TxtImgRefreshCopyActivity.this.startActivity(intent);
            return true;
        }
    }

    /**
     * These methods run on a WebView thread, not the main thread, so playVideo posts to mHandler
     * instead of touching views itself.
     */
    public class JsBridge {
        private Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void closeApp() {
            activity.finish();
        }

        @JavascriptInterface
        public void playVideo(String videoUrl, String thumb) {
            ContentStruct struct = new ContentStruct();
            struct.setVideourl(videoUrl);
            struct.setThumb(thumb);
            Message message = TxtImgRefreshCopyActivity.this.mHandler.obtainMessage();
            message.what = 100;
            message.obj = struct;
            TxtImgRefreshCopyActivity.this.playFromWeb = true;
            TxtImgRefreshCopyActivity.this.mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showImage(String imageUrl, String videoUrl) {
            if (ObjectUtils.isNotEmpty(videoUrl) && !"undefined".equals(videoUrl)) {
                return;
            }
            if (ObjectUtils.isNotEmpty(imageUrl) && ObjectUtils.isNotEmpty(TxtImgRefreshCopyActivity.this.imageUrls)) {
                int index = 0;
                while (true) {
                    if (index >= TxtImgRefreshCopyActivity.this.imageUrls.size()) {
                        index = -1;
                        break;
                    }
                    if (imageUrl.trim().equals(TxtImgRefreshCopyActivity.this.imageUrls.get(index).trim())) {
                        break;
                    }
                    index++;
                }
                if (index > -1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageUrls", (Serializable) TxtImgRefreshCopyActivity.this.imageUrls);
                    bundle.putInt("index", index);
                    ARouter.getInstance().build("/universal_images/PicsWatchGalleryDowloadActivity").with(bundle)
                            .navigation();
                }
                return;
            }
            ToastUtil.show(TxtImgRefreshCopyActivity.this.context, "\u8be5\u9875\u9762\u6ca1\u6709\u56fe\u7247");
        }
    }

    /**
     * Black backdrop for fullscreen web video. It takes every touch so nothing reaches the article
     * underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
