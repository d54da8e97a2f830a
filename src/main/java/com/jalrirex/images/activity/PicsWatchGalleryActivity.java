/*
 * Shows the pictures of one content item as a gallery. Category and content ids come from the
 * launching intent, or from the jump model when it carries both a switch type and a value, and are
 * used to request the content detail. When the detail arrives, showCommentAndLikeAreas fills a
 * pager with the picture URLs and shows one caption per page. Bottom-bar taps open comments, share
 * the page, add or cancel a favorite, or open a feedback page. Touch events given to onTouch
 * become a press count that is sent as a thumbs-up. Network replies reach the callback fields,
 * each built with this activity.
 */
package com.jalrirex.images.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.DelayedTaskScheduler;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.AppRightResultStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.PicStruct;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.StatusBarUtil;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.popup.OneButtonPopup;
import com.jalrirex.images.R;
import com.jalrirex.images.adapter.PhotoPagerAdapter;
import com.jalrirex.images.view.AtlasContentView;
import com.jalrirex.images.view.LazyViewPager;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 图集详情页
 */
@Route(path = "/universal_images/PicsWatchGalleryActivity")
public class PicsWatchGalleryActivity extends BaseActivity implements LoadingView.ReloadListener, View.OnTouchListener {

    View headLayout;
    View toolbarView;
    private ImageView backBtn;
    View zanLayout;
    private TextView nowCount;
    private TextView allCount;

    private View contentLayout;
    LinearLayout atlasContentLayout;
    LoadingView loadingView;

    TextView zanCount;
    TextView commentCount;
    ImageView zanImage;
    private ImageLayoutUserFans userImage;

    private LazyViewPager viewPager;
    private View rlComment;
    private View flComment;
    ImageView imgLike;
    private String catId;
    private String conId;
    private ImageView imgShare;
    View bottomBgView;
    ContentStruct content;
    /**
     * One-based page number shown in the counter: showAtlasInfo stores index + 1 here.
     */
    int currentPage = 1;
    /**
     * showCommentAndLikeAreas appends each picture URL here, and this same list is handed to the
     * pager adapter when the adapter is first built.
     */
    List<String> imageUrls = new ArrayList<>();
    private PhotoPagerAdapter imagePagerAdapter;

    Integer likeNum = 0;
    /**
     * Defaults to "images" and is replaced by the jump model's switch type. It decides cmsType and
     * is sent with the content, comment, thumbs-up and comment-count requests.
     */
    private String catType = "images";
    boolean isLiked = false;
    private String commentType = "rmt";
    /**
     * Sent with both the add-favorite and the cancel-favorite requests; initData derives it from
     * catType.
     */
    private String cmsType = "cando_cms";
    private boolean isLikeLocked = false;
    boolean isPraised = false;
    protected CommentPopup commentPopup;
    private TextView complaintTv;//投诉
    protected OneButtonPopup tipDialog;//弹窗提醒
    /**
     * Presses waiting to be sent. scheduleLike sets it to 1, and submitClicks sends it and resets
     * it to 0. When pressState equals 10 at release, onTouch marks the long press as done.
     */
    int pressCount = 0;
    int pressState = 0;
    /**
     * isPressed and isPressing are set together on the first touch down, so the minute timer is
     * started only once. isPressed is cleared on every release.
     */
    boolean isPressed = false;
    boolean isPressing = false;
    boolean isTimerStarted = false;
    /**
     * Once true, every later touch down only shows the stop notice, and every release is ignored.
     */
    boolean isLongPressDone = false;
    /**
     * Uptime of the last quick tap, meaning a release within 200 ms of its press. It is 0 when no
     * tap is pending.
     */
    private long lastTapTime = 0;
    private long lastClickTime = 0;
    private long pressDownTime = 0;
    private long pressUpTime = 0;

    /**
     * checkTakeLimit reads this; an is_take of "1" shows its message in the tip popup.
     */
    protected AppRightResultStruct rightResult;
    protected boolean isCdtv5;
    protected boolean isAward;
    protected boolean isTxtImg;
    protected boolean isFirstCheck;

    JsonCallback<SingleResult<ReviewDetails>> reviewCallback = new CommentCountCallback(this);
    BubbleView bubbleView;

    JsonCallback<SingleResult<ThumbsUp>> praiseCallback = new LikeCountCallback(this);
    View.OnClickListener shareClickListener = new BottomBarClickListener(this);

    BottomImagePopup sharePopup;
    /**
     * Raised by one for each like that scheduleLike starts, and overwritten by setLikeCount.
     */
    int likeCount;
    JsonCallback<SingleResult<ThumbsUpData>> thumbsUpCallback = new LikeStateCallback(this);
    JsonCallback<SingleResult<String>> favoriteCallback = new CancelFavoriteCallback(this);
    private WeakHandler2 saveHandler = new SaveImageHandler(this, this);

    JsonCallback<SingleResult<FavAddResult>> favAddCallback = new AddFavoriteCallback(this);
    JsonCallback<SingleResult<ContentStruct>> contentCallback = new ContentLoadCallback(this);

    DelayedTaskScheduler clickScheduler;
    private TimerTask likeTask;
    private String defaultShareContent;
    private String shareText = "";
    String pressedImageUrl = "";
    String qrText = "";
    /**
     * Set when a press arrives while the content is already praised and not locked. After that,
     * every touch down and release is ignored.
     */
    private boolean isLikeBlocked = false;

    Handler mHandler = new MainMessageHandler(this);

    boolean isLikeDone = false;

    /**
     * Runs for 60000 ms with 100 ms ticks. onTouch starts it on the first press only, guarded by
     * isTimerStarted.
     */
    CountDownTimer minuteTimer = new ResetCountDownTimer(this, 60000, 100);

    /**
     * One-second window after a quick tap. It is started on the release of that tap and cancelled
     * when the next press comes within 1000 ms.
     */
    private CountDownTimer doubleTapTimer = new PlayCountDownTimer(this, 1000, 100);

    /**
     * 恢复popup状态
     */
    final void updateSharePopupState() {
        // Nothing to update before the share popup exists. The QR code shows only when qrText is
        // non-empty.
        if (!ObjectUtils.isNotEmpty(sharePopup)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(qrText)) {
            sharePopup.setQrCodeVisible(true);
        } else {
            sharePopup.setQrCodeVisible(false);
        }
    }

    /**
     * Saves only when both storage permissions are already granted. Otherwise it requests them and
     * passes the URL and permission list to StoragePermissionCallback.
     */
    final void saveImage(String url) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            ImageDownloader downloader = new ImageDownloader(context);
            downloader.saveImage(url);
        } else {
            PermissionUtil2.requestPermissions(new StoragePermissionCallback(this, url, permissions), this, permissions);
        }
    }

    /**
     * 显示提示弹窗
     */
    private void showTipDialog(String message) {
        // The tip popup is created on the first call and reused afterwards, with only its texts
        // replaced. It is anchored at the bottom centre of the headVpRl view.
        if (!ObjectUtils.isNotEmpty(tipDialog)) {
            tipDialog = new OneButtonPopup(this, "温馨提示", message, "确认", new GalleryTouchListener(this));
        } else {
            tipDialog.updateTexts("温馨提示", message, "确认");
        }
        tipDialog.showAtLocation((View) findViewById(R.id.headVpRl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initData() {
        defaultShareContent = getResources().getString(R.string.default_share_content);
        // catId is read from the "catID" extra and conId from "conID". When the jump model carries
        // both a switch type and a value, it overrides them. The second id is taken only if at
        // least two values exist.
        catId = getIntent().getStringExtra("catID");
        conId = getIntent().getStringExtra("conID");
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            catId = jumpModel.getFirstValue();
            if (jumpModel.getValues().length >= 2) {
                conId = jumpModel.getSecondValue();
            }
            catType = jumpModel.getSwitch_type();
        }
        //收藏接口判断如果栏目是公众号的话，开放cms_type的value参数为official_account_cms
        if (ObjectUtils.isNotEmpty(catType) && catType.contains("rmt_")) {//栏目为公众号
            // Example: a catType of "rmt_news" gives official_account_cms, while the default
            // "images" gives cando_cms.
            cmsType = "official_account_cms";
        } else {
            cmsType = "cando_cms";
        }

        //设置点赞、分享的点击事件
        this.imgLike.setOnClickListener(this);
        this.rlComment.setOnClickListener(this);
        this.imgShare.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
        this.flComment.setOnClickListener(this);

        //加载图集内容信息（网络访问）
        loadContent();
        Bundle bundle = getIntent().getExtras();
        // Each flag stays false when there are no extras or a key is absent. isFirstCheck is later
        // cleared by checkTakeLimit and returned by finish.
        if (ObjectUtils.isNotEmpty(bundle)) {
            isCdtv5 = bundle.getBoolean("isCdtv5", false);
            isAward = bundle.getBoolean("isAward", false);
            isTxtImg = bundle.getBoolean("isTxtImg", false);
            isFirstCheck = bundle.getBoolean("isFirstCheck", false);
        }
    }


    @Override
    public void initView() {

        // initPage runs this before initData, so these views exist before initData attaches click
        // listeners to them.
        viewPager = (LazyViewPager) this.findViewById(R.id.viewPager);
        imgLike = (ImageView) this.findViewById(R.id.img_like);
        imgShare = (ImageView) this.findViewById(R.id.img_share);
        contentLayout = findViewById(R.id.content_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        atlasContentLayout = (LinearLayout) this.findViewById(R.id.atlas_content_layout);
        bottomBgView = findViewById(R.id.bottom_bg_view);

        headLayout = findViewById(R.id.head_layout);
        toolbarView = findViewById(R.id.b1);
        backBtn = findViewById(R.id.back_btn);
        nowCount = (TextView) this.findViewById(R.id.now_count);
        allCount = (TextView) this.findViewById(R.id.all_count);
        zanLayout = findViewById(R.id.zan_layout);
        zanCount = (TextView) this.findViewById(R.id.zan_count);
        zanImage = (ImageView) this.findViewById(R.id.zan_image_view);
        userImage = findViewById(R.id.user_image);

        backBtn = findViewById(R.id.back_btn);
        rlComment = findViewById(R.id.rl_comment);
        flComment = findViewById(R.id.fl_comment);
        commentCount = (TextView) this.findViewById(R.id.comment_count);
        imgLike = (ImageView) this.findViewById(R.id.img_like);
        imgShare = (ImageView) this.findViewById(R.id.img_share);
        userImage = (ImageLayoutUserFans) findViewById(R.id.user_image);
        imgShare.setVisibility(View.VISIBLE);
        bubbleView = findViewById(R.id.bubble_view);
        bubbleView.setDirection(2);
        complaintTv = findViewById(R.id.complaint_tv);
        //投诉按钮根据配置的反馈地址动态显示
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())) {
            complaintTv.setVisibility(View.VISIBLE);
            complaintTv.setOnClickListener(this);
        } else {
            complaintTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 18 is the login started by likeContent, so
        // the favorite is retried after logging in. Request 22 sends the pending comment if the
        // comment popup is still showing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    likeContent();
                    break;
                case 22:
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.sendComment();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_comment) {
            // When offline, a dialog offers a jump to settings or a cancel. When online, the
            // comment page needs loaded content and is opened with request code 11.
            if (!ScreenUtil2.isNetworkConnected(context)) {
                CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
                builder.setTitle(getResources().getString(R.string.common_notice_title));
                builder.setMessage(getResources().getString(R.string.common_http_error_setting));
                //设置跳转按钮
                builder.setPositiveButton(getResources().getString(R.string.common_yes), new PermissionSettingsListener(this));
                //设置取消按钮
                builder.setNegativeButton(getResources().getString(R.string.common_no), new DialogDismissListener(this));
                builder.create(false).show();

            } else {
                if (!ObjectUtils.isNotEmpty(content)) {
                    ToastUtil.show(context, "数据为空");
                    return;
                }
                JumpUtils.openComment(context, content.getCatid(),
                        content.getId(),
                        catType,
                        commentType,
                        content.getAllow_audio_comment(),
                        content.getTitle(),
                        "1".equals(content.getIsTopic()),
                        isTxtImg, isFirstCheck, isCdtv5, isAward, 11);
            }
        } else if (id == R.id.back_btn) {
            closeActivity();
        } else if (id == R.id.rl_comment) {
            showCommentPopup();
        } else if (id == R.id.img_share) {
            if (!ObjectUtils.isNotEmpty(content)) {
                return;
            }
            //默认用的缩略图，缩略图为空时用第一张图
            String shareImg = content.getThumb();
            // Example: if the thumb is empty and the pictures are [a, b], the share image is a's
            // URL.
            if (!ObjectUtils.isNotEmpty(shareImg) && ObjectUtils.isNotEmpty(content.getPictureurls())) {
                shareImg = content.getPictureurls().get(0).url;
            }
            ShareManager.setCollectListener(new ShareResultListener(this));
            ShareManager.shareWebPage(context,
                    content.getUrl(),
                    shareImg,
                    content.getThumb_share(),
                    content.getTitle(),
                    defaultShareContent,
                    pageName,
                    "content_view_share",
                    "长按二维码\n阅读全文",
                    null);
            sessionKey = content.getUrl();

        } else if (id == R.id.img_like) {

            // This button toggles the favorite: when isLiked is true the favorite is cancelled,
            // otherwise it is added.
            if (ObjectUtils.isNotEmpty(content)) {
                if (isLiked) {
                    favoriteContent();
                } else {
                    likeContent();
                }
            }
        } else if (id == R.id.complaint_tv) {
            if (!ObjectUtils.isNotEmpty(content)) {
                return;
            }
            String user_feedback_url = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
            //标题限制50个字
            String title = ObjectUtils.isNotEmpty(content.getTitle()) && content.getTitle().length() > 50 ? content.getTitle().substring(0, 50) : content.getTitle();
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", user_feedback_url);
            bundle.putString("feedbackTitle", title);
            bundle.putString("feedbackUrl", content.getUrl());
            bundle.putBoolean("isFeedback", true);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle).navigation(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pics_watch_gallery);
        StatusBarUtil.setStatusBarColor(this, R.color.base_color_000000);
        initPage();
    }

    @Override
    protected void onDestroy() {
        // Both visit logs sit inside the try, so an exception from the statistics calls cannot
        // skip super.onDestroy.
        try {
            if (ObjectUtils.isNotEmpty(content)) {
                StatisticsTool.logNewsVisit(UserSession.getUserId(), content.getId(), content.getTitle(), "", "1", content.getCatid(), 0, "12");
                StatisticsTool.logPageVisit(UserSession.getUserId(), content.getId(), content.getTitle(),
                        0, 1, 0, "1", "12", "", content.getCatid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // isFirstCheck is put into the result with code 25, before super.finish delivers it.
        Intent intent = new Intent();
        intent.putExtra("isFirstCheck", isFirstCheck);
        setResult(25, intent);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar and the comment count are refreshed on every resume, so returning from the
        // comment page shows the current count.
        if (UserSession.isLogin()) {
            userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
            userImage.disableClick();
        }
        //加载评论信息
        loadComments();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Returning true consumes the press, so once a long press is done nothing else
                // reacts to the touch.
                if (isLongPressDone) {
                    showStopLikeNotice();
                    return true;
                }
                if (isLikeBlocked) return true;
                if (!isPressed && !isPressing) {
                    isPressed = true;
                    isPressing = true;
                    if (ObjectUtils.isNotEmpty(minuteTimer) && !isTimerStarted) {
                        minuteTimer.start();
                        isTimerStarted = true;
                    }
                }
                pressDownTime = SystemClock.uptimeMillis();
                //判断是否在双击中
                if (pressDownTime - lastTapTime >= 1000) {
                    pressCount = 0;
                    lastTapTime = 0;
                } else {
                    doubleTapTimer.cancel();
                }
                scheduleLike();


                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPressDone) return false;
                if (isLikeBlocked) return false;
                isPressed = false;
                pressUpTime = SystemClock.uptimeMillis();
                //判断是否快速点击，是的话开始记录
                if (pressUpTime - pressDownTime <= 200) {
                    lastTapTime = pressUpTime;
                    pressDownTime = 0;
                    pressUpTime = 0;
                    doubleTapTimer.start();
                } else {
                    if (isPressing) {
                        isPressing = false;
                    }
                    submitClicks();
                }
                // Any repeating task that scheduleLike started stops on release.
                if (ObjectUtils.isNotEmpty(clickScheduler)) {
                    clickScheduler.cancel();
                }
                if (10 == pressState) isLongPressDone = true;


                break;
            default:
                break;
        }
        return false;

    }


    final void submitClicks() {
        // Sends op 1 with the current count, then resets the count so the next submission starts
        // from zero.
        submitPraise(1, pressCount);
        pressCount = 0;
    }

    /**
     * 收藏
     */
    private void likeContent() {
        if (UserSession.isLogin()) {
            showDataLoading();
            ApiRequests.getInstance().addFavorite(content.getCatid(),
                    content.getId(),
                    UserSession.getUserId(),
                    cmsType, favAddCallback);
        } else {
            // Request code 18 makes onActivityResult call likeContent again after a successful
            // login.
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 18);
        }
    }

    final void loadCachedContent() {
        if (UserSession.isLogin()) {
            // Example: catId "12" and conId "34" give "content_12-34". Nothing is requested when
            // logged out.
            String domainId = "content_" + catId + "-" + conId;
            AwardApi.getInstance().loadAppRight(domainId, new AppRightCallback(this));
        }
    }

    /**
     * Returns true and shows the server message when is_take is "1", and also clears isFirstCheck.
     * Otherwise it returns false and changes nothing.
     */
    final boolean checkTakeLimit() {
        if (ObjectUtils.isNotEmpty(rightResult) && "1".equals(rightResult.getIs_take())) {
            showTipDialog(rightResult.getMessage());
            isFirstCheck = false;
            return true;
        }
        return false;

    }

    /**
     * 取消收藏
     */
    private void favoriteContent() {
        showDataLoading();
        // The content's ifinfavorite value is sent as a string, and the reply goes to
        // favoriteCallback.
        ApiRequests.getInstance().cancelFavorite(UserSession.getUserId(),
                content.getIfinfavorite() + "",
                cmsType,
                favoriteCallback);

    }

    /**
     * 加载评论信息
     */
    final void loadComments() {
        // Until the content has loaded, the ids from the intent are used; after that, the
        // content's own ids are used. An empty category id gives a toast and no request.
        String loadCatId = this.catId;
        String loadConId = this.conId;
        if (ObjectUtils.isNotEmpty(content)) {
            loadCatId = content.getCatid();
            loadConId = content.getId();
        }
        if (ObjectUtils.isNotEmpty(loadCatId)) {
            CommentRequest.getInstance().loadCommentCount(catType, commentType, loadCatId, loadConId, new CommentCountCallback2(this));
        } else {
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
        }


    }


    /**
     * Any earlier scheduler is cancelled and replaced, and a fresh likeTask is built on each call.
     * If the content is not locked and not praised, a count of 1 starts and the bubble is shown.
     * If it is not locked but already praised, further touches are blocked and a toast appears. If
     * it is locked, likeTask runs at once and then every 300 ms.
     */
    private void scheduleLike() {
        if (clickScheduler != null) {
            clickScheduler.cancel();
            clickScheduler = null;
        }
        clickScheduler = new DelayedTaskScheduler();
        likeTask = new AutoPlayTimerTask(this);
        if (!isLikeLocked && !isPraised) {
            pressCount = 1;
            pressState = 1;
            likeCount++;
            showBubbleDelayed();
        } else if (!isLikeLocked && isPraised) {
            isLikeBlocked = true;
            ToastUtil.show(context, context.getResources().getString(R.string.have_praise));
        } else {
            clickScheduler.schedule(likeTask, 0, 300);
        }
    }

    private void showCommentPopup() {
        // The popup is built once from the content's ids, so content must be loaded first. The
        // reply listener is set again on every show.
        if (commentPopup == null) {
            commentPopup = new CommentPopup(PicsWatchGalleryActivity.this,
                    content.getCatid(), content.getId(), commentType, catType, "");
        }
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation((View) findViewById(R.id.headVpRl), Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new CommentSubmitListener(this));

    }


    final void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new BottomImagePopup(this, shareClickListener);
        }
        sharePopup.showAtLocation((View) findViewById(R.id.headVpRl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void showStopLikeNotice() {
        ToastUtil.show(context.getApplicationContext(), getResources().getString(R.string.stop_like_notice));
    }

    final void showBubbleDelayed() {
        if (ObjectUtils.isNotEmpty(bubbleView))
            bubbleView.postDelayed(new InitGalleryRunnable(this), 0);
    }


    /**
     * context and pageName are set first because initView and initData use context, and initView
     * must run before initData.
     */
    public void initPage() {
        context = this;
        pageName = "图集";
        initView();
        initData();
    }

    void loadContent() {
        showLoading();
        ApiRequests.getInstance().getContentDetail(catType, "", catId, conId, contentCallback);
    }

    /**
     * The description is preferred. Otherwise the first picture's alt text is used. If both are
     * empty, the string resource loaded in initData stays. Example: an empty description and a
     * first alt of "Sunset" give "Sunset".
     */
    public void updateShareText() {
        if (content.getDescription() != null && !content.getDescription().equals("")) {
            defaultShareContent = content.getDescription();
        } else {
            if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getPictureurls()) && content.getPictureurls().size() > 0) {
                String tempShareText = content.getPictureurls().get(0).getAlt();
                if (tempShareText != null && !tempShareText.equals("")) {
                    defaultShareContent = tempShareText;
                }
            }
        }
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        loadingView.showLoading();
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * An allow_comment of "1" shows both comment views, and an islike of 1 shows the like area.
     * Content with pictures fills the pager, which keeps 3 pages on each side, and shows the first
     * caption. The loading view is hidden in every case.
     */
    void showCommentAndLikeAreas() {
        if (ObjectUtils.isNotEmpty(content) && content.getAllow_comment().equals("1")) {
            rlComment.setVisibility(View.VISIBLE);
            flComment.setVisibility(View.VISIBLE);
        } else {
            rlComment.setVisibility(View.GONE);
            flComment.setVisibility(View.GONE);
        }
        if (content.getIslike() == 1) {
            zanLayout.setVisibility(View.VISIBLE);
        } else {
            zanLayout.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getPictureurls())) {
            updateShareText();
            for (PicStruct item : content.getPictureurls()) {
                imageUrls.add(item.url);
            }
            if (imagePagerAdapter == null) {
                imagePagerAdapter = new PhotoPagerAdapter(context, imageUrls);
            }
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            imagePagerAdapter.setItemListener(new ImageAdapterListener(this));
            showAtlasInfo(0);
        }
        hideLoading();

    }


    /**
     * Requests the thumbs-up status for this content and device; the reply goes to
     * thumbsUpCallback.
     */
    public void loadThumbsUp() {
        VoteApi.getInstance().getThumbsUpStatus(thumbsUpCallback, catId, content.getId(), UserSession.getUserId(),
                ScreenUtil2.getDeviceId(context), catType);
    }

    public void setLikeCount(int count) {
        likeCount = count;
        zanCount.setText(String.valueOf(count));
    }

    /**
     * 影集信息
     *
     * @param index 当前图片位置
     */

    void showAtlasInfo(int index) {
        // Example: index 2 of 5 pictures shows "3" and "5". The old caption view is removed first,
        // so only one is shown at a time, and the title appears only on the first page.
        this.currentPage = index + 1;
        nowCount.setText(currentPage + "");
        allCount.setText(content.getPictureurls().size() + "");
        if (atlasContentLayout.getChildCount() > 0) {
            atlasContentLayout.removeAllViews();
        }
        String title = "";
        if (index == 0) {
            title = content.getTitle();
        }
        AtlasContentView atlasContentView = new AtlasContentView(context, title, content.getPictureurls().get(index).alt, content.getCertificate_url());
        atlasContentLayout.addView(atlasContentView);

    }

    /**
     * 设置已点赞状态及点赞图标
     *
     * @param flag 为true时图标显示第二级
     */

    public void setPraised(boolean flag) {
        // The flag chooses image level 1 or 0 for the like icon. isPraised is set either way, and
        // scheduleLike then blocks further likes.
        isPraised = true;
        if (flag) {
            zanImage.setImageLevel(1);
        } else {
            zanImage.setImageLevel(0);
        }
    }


    private void submitPraise(final int op, final int count) {
        // clickType keeps the op of the latest request. op and count are sent with catId, the
        // content id, user id and device id.
        clickType = op;
        VoteApi.getInstance().submitThumbsUp(praiseCallback, UserSession.getUserId(), catId, content.getId(),
                ScreenUtil2.getDeviceId(context), op + "", count, catType);
    }

    /**
     * Holds the op of the latest thumbs-up submission.
     */
    private int clickType;

    @Override
    public void onReload() {
        // Reloading repeats the same content request, which shows the loading view again.
        loadContent();
    }
}
