/*
 * Shows one tipster report and the comments under it. initData takes the report id from the launch
 * intent, or from the jump model when that carries a switch type and value, and asks BreakingApi
 * for the detail. bindDetail then fills a header view with a file pager and its indicator dots,
 * text rows, an event-process view, a support view and a WebView holding the official reply. The
 * header sits above a comment list run by CommentListManager, which is set up and refreshed only
 * when the bound detail allows comments. onCreate fixes the call order, and listeners and
 * callbacks are built with this activity so they can reach its package-private and static members.
 * Image URLs found in the reply HTML are kept so a tap inside the page can open the gallery, and
 * page video can be shown full screen over the window's decor view.
 */
package com.jalrirex.tipster.act.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.AutoRotateListener;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import app.breaking.api.BreakingApi;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * Registers the screen with ARouter under this path, so it is opened by route string rather than
 * by class.
 */
@Route(path = "/universal_shot/JnTipsterDetailActivity")
public class JnTipsterDetailActivity extends BaseActivity implements LoadingView.ReloadListener {

    /**
     * Non-static inner class, so showImage can read the outer activity's imageUrls and context;
     * setupWebView exposes an instance to page scripts under the name JSInterface.
     */
    public class WebJsBridge {

        /**
         * Held only so closeApp can finish it.
         */
        private Activity activity;

        public WebJsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * The annotation is what lets page JavaScript call this method through the bridge object.
         */
        @JavascriptInterface
        public void closeApp() {
            activity.finish();
        }

        /**
         * Opens the gallery for a tapped image in the reply page, and ignores the tap when a video
         * path comes along with it.
         */
        @JavascriptInterface
        public void showImage(String imagePath, String videoPath) {
            // A video path that is present and is not the literal text "undefined" means the tap
            // was on a video, so no gallery opens; "undefined" is treated the same as no video.
            if (ObjectUtils.isNotEmpty(videoPath) && !"undefined".equals(videoPath)) {
                return;
            }

            // Shows a "this page has no images" toast when either the tapped path or the list
            // taken from the reply HTML is empty.
            if (!ObjectUtils.isNotEmpty(imagePath) || !ObjectUtils.isNotEmpty(imageUrls)) {
                ToastUtil.show(context, "该页面没有图片");
                return;
            }

            // Both sides are trimmed before comparing, so " a.jpg" matches "a.jpg"; the first
            // match wins if the same URL occurs twice, and index stays -1 when nothing matches.
            int index = -1;
            for (int i = 0; i < imageUrls.size(); i++) {
                if (imagePath.trim().equals(imageUrls.get(i).trim())) {
                    index = i;
                    break;
                }
            }

            // With no match nothing opens and no toast is shown.
            if (index > -1) {
                Bundle bundle = new Bundle();
                // The whole list goes to the gallery together with the start position, so tapping
                // the third of five images gives index 2; the cast holds because extractImageUrls
                // builds an ArrayList.
                bundle.putSerializable("imageUrls", (Serializable) imageUrls);
                bundle.putInt("index", index);
                ARouter.getInstance().build("/universal_images/PicsWatchGalleryDowloadActivity").with(bundle).navigation();
            }
        }
    }

    /**
     * -1 for both sides is MATCH_PARENT; this one shared params object is used for both the
     * full-screen container and the video view placed in it.
     */
    protected static final FrameLayout.LayoutParams fullLayoutParams = new FrameLayout.LayoutParams(-1, -1);

    private RelativeLayout mainLayout;
    LoadingView loadingView;

    private ImageView backBtn;
    private RelativeLayout commentLayout;
    private ImageLayoutUserFans userImage;
    private FrameLayout commentContainer;
    TextView commentCount;
    private ImageView likeImg;
    private ImageView shareImg;
    PtrClassicFrameLayout refreshLayout;
    ScrollListView listView;
    LinearLayout commentTitleLayout;
    TextView commentTypeTitle;

    private ViewGroup headerView;
    private RelativeLayout imageVpLayout;
    private ViewPager imageViewPager;
    private LinearLayout indicatorLayout;
    private TextView titleText;
    private LinearLayout copyFromLayout;
    private TextView copyFromText;
    private LinearLayout timeLayout;
    private TextView timeText;
    private LinearLayout addressLayout;
    private TextView addressText;
    private LinearLayout processLayout; //大事记
    private TextView descText;
    private TextView noticeText;
    private LinearLayout supportLayout;
    LinearLayout replyLayout;
    private LinearLayout officialReplyLayout;
    private TextView officialReplyTitle;
    WebView webView;
    LinearLayout reportLayout;
    private NoScrollListView reportListView;

    /**
     * Comment type, channel, switch type and target id are passed together to CommentPopup and to
     * commentHelper.configure.
     */
    private String commentType = "report";
    private String moduleType = ApiEndpoints.candoName;
    private String channelId = "9999";
    /**
     * switchType starts as "report_detail" and is replaced in initData by the jump model's switch
     * type when there is one; targetId is set from tipsterId there.
     */
    private String switchType = "report_detail", targetId;
    String tipsterId; //提卖详情id

    CommentListManager commentHelper; //评论助手
    /**
     * showCommentPopup, the share click and loadComments each do nothing while this is empty.
     */
    TipsterDetail tipsterDetail;
    ContentListAdapter reportAdapter;
    /**
     * Enabled while a page video is full screen, disabled on exit from full screen and in
     * onDestroy.
     */
    private AutoRotateListener fullScreenHelper;
    /**
     * A non-null customView marks full screen as active; enterFullScreen and exitFullScreen use it
     * as their guard.
     */
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private CommentPopup commentPopup;

    /**
     * Built in setupImagePager over imageViews; bindImages adds pages to that same list and then
     * calls notifyDataSetChanged.
     */
    private ViewPagerAdapter imagePagerAdapter = null;
    private List<View> imageViews = new ArrayList<>();
    TipsterSupportView supportView;
    List<ContentStruct> reportList = new ArrayList<>();
    /**
     * Its measured height is given to ListScrollHelper as the height of the comment area.
     */
    private View notTopicView = null;

    /**
     * Offset handed to ListScrollHelper.scrollToTarget when jumping to the comments.
     */
    private long commentOffset = 0; //定位位置
    /**
     * Remembered list positions: head* is the spot while the header is still visible, tail* is the
     * spot once scrolled into the list; scrollToComment records them and passes both to the scroll
     * helper.
     */
    private int headFirstPos = 0, headFirstTop = 0, tailFirstPos = 0, tailFirstTop = 0;

    /**
     * One dot per pager page, in page order, so a page index is also an index here.
     */
    private List<View> indicatorViews = new ArrayList<>();
    /**
     * URLs of the reply HTML's plain images; loadContent replaces the list and
     * WebJsBridge.showImage searches it.
     */
    private List<String> imageUrls = new ArrayList<>();


    /**
     * Must run after headerView is inflated, because the WebView lives inside the header.
     */
    private void setupWebView() {
        webView = (WebView) headerView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);//开启JS
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Keeps the WebView from fetching network images for as long as this flag is set.
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The app-private "database" directory serves as both the WebView database path and its
        // app cache path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDir = dir;
        webView.getSettings().setAppCachePath(cacheDir);
        // 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MB of app cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);
        // Page scripts reach the bridge as the global JSInterface, for example
        // JSInterface.showImage(src, videoUrl).
        webView.addJavascriptInterface(new WebJsBridge(this), "JSInterface");
        webView.setWebViewClient(new DetailWebViewClient(this));
        // 全屏相关监听
        webView.setWebChromeClient(new DetailWebChromeClient(this));
    }

    /**
     * Inflated with no parent because setupCommentList adds it to the list as a header; onCreate
     * runs this before setupReportList and setupCommentList, which both use views found here.
     */
    private void initHeaderView() {
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.shot_tipster_jn_detail_header_layout, null);
        imageVpLayout = (RelativeLayout) headerView.findViewById(R.id.img_vp_layout);
        imageViewPager = (ViewPager) headerView.findViewById(R.id.img_vp);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
        titleText = (TextView) headerView.findViewById(R.id.tipster_title_tv);
        copyFromLayout = (LinearLayout) headerView.findViewById(R.id.tipster_copyfrom_layout);
        copyFromText = (TextView) headerView.findViewById(R.id.tipster_copyfrom_tv);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.tipster_address_layout);
        addressText = (TextView) headerView.findViewById(R.id.tipster_address_tv);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.tipster_time_layout);
        timeText = (TextView) headerView.findViewById(R.id.tipster_time_tv);
        processLayout = (LinearLayout) headerView.findViewById(R.id.process_layout);
        descText = (TextView) headerView.findViewById(R.id.tipster_desc_tv);
        noticeText = (TextView) headerView.findViewById(R.id.tipster_notice_tv);
        supportLayout = (LinearLayout) headerView.findViewById(R.id.support_layout);
        replyLayout = (LinearLayout) headerView.findViewById(R.id.tipster_reply_layout);
        officialReplyLayout = (LinearLayout) headerView.findViewById(R.id.tipster_official_reply_layout);
        officialReplyTitle = (TextView) headerView.findViewById(R.id.tipster_official_replay_title);
        reportLayout = (LinearLayout) headerView.findViewById(R.id.tipster_report_layout);
        reportListView = (NoScrollListView) headerView.findViewById(R.id.tipster_report_lv);
        setupWebView();
    }

    /**
     * @function 发表评论
     */
    final void showCommentPopup() {
        // Returns silently until a detail is present, so the comment bar does nothing before
        // loading ends.
        if (!ObjectUtils.isNotEmpty(tipsterDetail)) {
            return;
        }
        // The popup is created once and reused; channelId, targetId, commentType and switchType
        // are captured at that moment.
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this, channelId, targetId, commentType, switchType, "");
        }
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        // Reply and dismiss listeners are set again on every show.
        commentPopup.setReplyListener(new CommentRefreshListener(this));
        commentPopup.setOnDismissListener(new JnDetailPopupDismissListener(this));
    }

    /**
     * Puts the logged-in user's avatar in the comment bar, works out the report id and starts
     * loading the detail.
     */
    public void initData() {

        if (UserSession.isLogin()) {
            try {
                // Any exception from reading user info is printed and ignored, so the detail still
                // loads.
                userImage.setData((UserSession.getUserId()), UserSession.getUserInfo().getAvatar());
                userImage.disableClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The intent extra "id" is the default; the jump model's first value wins when it has both
        // a switch type and a switch value.
        tipsterId = getIntent().getStringExtra("id");
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            tipsterId = jumpModel.getFirstValue();
        }
        targetId = tipsterId;
        if (ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())) {
            switchType = jumpModel.getSwitch_type();
        }

        // The loading view is shown before the request, and onReload repeats the same two steps.
        loadingView.showLoading();
        loadDetail(tipsterId);
        setupImagePager();
    }

    /**
     * Finds the screen views and registers this activity as click listener for back, comment bar,
     * comment counter, like and share; the like button is hidden right away.
     */
    public void initView() {

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        userImage = (ImageLayoutUserFans) findViewById(R.id.user_image);
        commentContainer = (FrameLayout) findViewById(R.id.fl_comment);
        commentCount = (TextView) findViewById(R.id.comment_count);
        likeImg = (ImageView) findViewById(R.id.img_like);
        likeImg.setVisibility(View.GONE);
        shareImg = (ImageView) findViewById(R.id.img_share);
        backBtn.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        likeImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        listView = (ScrollListView) findViewById(R.id.list_view);
        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);

        notTopicView = findViewById(R.id.not_topic);
    }

    /**
     * Only passes the result on to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Separate if blocks, each for one view id, so a click runs at most one branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.back_btn == id) {
            closeActivity();
        }
        if (R.id.rl_comment == id) {
            //弹出评论窗口
            showCommentPopup();
        }
        if (R.id.fl_comment == id) {
            //滚动到评论位置
            scrollToComment();
        }
        if (R.id.img_like == id) {
            //喜欢
        }
        // Shares the report's web page when a detail is loaded; the QR image is the first file
        // whose type is 2, or an empty string if there is none.
        if (R.id.img_share == id) {
            //分享
            if (ObjectUtils.isNotEmpty(tipsterDetail)) {
                // Serves as both the share image and the thumbnail.
                String qr_url = "";
                if (ObjectUtils.isNotEmpty( tipsterDetail.getFileList())) {
                    for (TipsterDetail.FileItem itemele : tipsterDetail.getFileList()) {
                        if (2 == itemele.getFileType()) {
                            qr_url = itemele.getFilePath();
                            break;
                        }
                    }
                }
                String share_url = tipsterDetail.getUrl();
                String share_img_url = qr_url;
                String share_thumb_img = qr_url;
                String share_title = tipsterDetail.getTitle();
                String share_desc = tipsterDetail.getEvent_describe();
                // Caption shown with the shared picture: "Long-press the QR code / to read the
                // full text".
                String share_pic = "长按二维码\n阅读全文";
                // pageName and the event name "content_view_share" go along with the share.
                ShareManager.shareWebPage(context, share_url, share_img_url, share_thumb_img, share_title, share_desc, pageName, "content_view_share", share_pic, null);
            }
        }
    }

    /**
     * Order matters: views first, then the header and its WebView, then the report and comment
     * lists that need the header, and initData last to start the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_jn_activity_tipster_detail);
        fullScreenHelper = new AutoRotateListener(this);
        initView();
        initHeaderView();
        setupReportList();
        setupCommentList();
        initData();
    }

    /**
     * Stops auto-rotation and destroys the WebView together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fullScreenHelper.disable();
        webView.destroy();
    }

    /**
     * Pauses the WebView whenever the activity pauses; onResume below resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Jumps between the header and the comment area. The first visible row is read before
     * scrolling so its position can be saved afterwards.
     */
    private void scrollToComment() {
        int commentHeight = notTopicView.getMeasuredHeight();
        int headerViewHeight = headerView.getBottom();
        int footerViewHeight = mainLayout.getBottom();
        int footerHeight = 0;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int firstTop = 0;
        int firstBottom = 0;
        View fistView = listView.getChildAt(0);
        if (ObjectUtils.isNotEmpty(fistView)) {
            firstTop = fistView.getTop();
            firstBottom = fistView.getBottom();
        }
        // Passes both saved spots, the header bottom, the comment height and the main layout
        // bottom; the footer height is always 0 here.
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, commentOffset, headFirstPos, headFirstTop, tailFirstPos, tailFirstTop, 0, headerViewHeight, commentHeight, footerViewHeight, footerHeight);
        // State 1 with a positive offset posts JnDetailRefreshTask after offset milliseconds;
        // state 1 with offset 0 or less opens the comment popup at once.
        if (ObjectUtils.isNotEmpty(result) && 1 == result.state) {
            if (result.offset > 0) {
                listView.postDelayed(new JnDetailRefreshTask(this), result.offset);
            } else {
                //打开评论窗口
                showCommentPopup();
            }
        }
        // At row 0 with the row bottom above 5 px the header is still on screen, so its spot is
        // saved as head; any other first row is saved as tail, for example row 3 with top -40
        // gives tail (3, -40).
        if (0 == firstVisiblePosition) {
            if (firstBottom > 5) {
                headFirstPos = firstVisiblePosition;
                headFirstTop = firstTop;
            }
        } else {
            tailFirstPos = firstVisiblePosition;
            tailFirstTop = firstTop;
        }
    }

    /**
     * Takes the full-screen container off the decor view, clears the references, tells the WebView
     * its custom view is hidden, then stops auto-rotation and goes back to portrait.
     */
    final void exitFullScreen() {
        // Returns when nothing is full screen, so extra calls do nothing.
        if (customView == null) {
            return;
        }
        ((FrameLayout) getWindow().getDecorView()).removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        // Called after the fields are cleared; this is how the WebView learns it may put the video
        // back inline.
        customViewCallback.onCustomViewHidden();
        if (ObjectUtils.isNotEmpty(fullScreenHelper)) {
            fullScreenHelper.disable();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Wires the comment list: scroll changes go to CommentTabScrollListener, the header view goes
     * on top, and pull-to-refresh and load-more get their handlers.
     */
    private void setupCommentList() {
        commentHelper = new CommentListManager(context, listView);
        listView.setOnScrollChangeListener(new CommentTabScrollListener(this));
        commentHelper.setViewCallback(new CommentActionListener(this));
        commentHelper.setItemCallback(new CommentInteractionListener(this));
        commentHelper.addHeaderView(headerView);
        // Load-more starts enabled; bindDetail turns it off when comments are not allowed.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }


    /**
     * The adapter is built over the reportList field itself, so changes to that list show up once
     * the adapter is notified.
     */
    private void setupReportList() {
        reportAdapter = new ContentListAdapter(reportList, context);
        reportListView.setAdapter(reportAdapter);
        reportListView.setOnItemClickListener(new ContentItemClickListener(this));
    }

    /**
     * Must run before bindImages calls notifyDataSetChanged on imagePagerAdapter.
     */
    private void setupImagePager() {
        imagePagerAdapter = new ViewPagerAdapter(imageViews);
        imageViewPager.setAdapter(imagePagerAdapter);
        imageViewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    // 供翻页监听调用，切换指示器
    static void selectIndicator(JnTipsterDetailActivity activity, int position) {
        activity.highlightIndicator(position);
    }

    /**
     * Gives the dot at currentIndex the selected background and every other dot the normal one;
     * with five dots and index 2, dot 2 is selected and 0, 1, 3 and 4 are normal.
     */
    private void highlightIndicator(int currentIndex) {
        if (!ObjectUtils.isNotEmpty(indicatorViews)) {
            return;
        }
        if (currentIndex > indicatorViews.size() || currentIndex < 0) {
            return;
        } else {
            for (int i = 0; i < indicatorViews.size(); i++) {
                if (currentIndex == i) {
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_selected);
                } else {
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_normal);
                }
            }
        }
    }

    /**
     * Creates a support view from the like list and count and appends it to supportLayout; nothing
     * here removes a view added by an earlier call.
     */
    private void bindSupport(TipsterDetail tipsterDetail) {
        supportView = new TipsterSupportView(context);
        supportView.setData(tipsterDetail.getZan_list(), tipsterDetail.getZan_num());

        // is_zan equal to 1 shows the already-supported state; any other value shows not
        // supported.
        if (1 == tipsterDetail.getIs_zan()) {
            supportView.setSupport(true);
        } else {
            supportView.setSupport(false);
        }
        supportView.setOnSupportBtnClickListener(new SupportClickHandler(this));
        supportLayout.addView(supportView);
    }

    /**
     * Rebuilds the pager dots: old dots are cleared first, no dots are drawn for zero or one file,
     * otherwise one dot per file with the first one selected.
     */
    private void buildIndicators(TipsterDetail tipsterDetail) {
        if (!ObjectUtils.isNotEmpty(tipsterDetail) && !ObjectUtils.isNotEmpty(tipsterDetail.getFileList())) {
            return;
        }

        // Each dot is dp6 square with dp4 on both sides, so two neighbouring dots are dp8 apart.
        int itemSize = (int) context.getResources().getDimension(R.dimen.dp6);
        int itemMargin = (int) context.getResources().getDimension(R.dimen.dp4);

        indicatorViews.clear();
        indicatorLayout.removeAllViews();
        int vpSize = tipsterDetail.getFileList().size();
        if (vpSize <= 1) {
            return;
        }
        for (int i = 0; i < vpSize; i++) {
            View indicatorView = new View(context);
            if (i == 0) {
                indicatorView.setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_selected);
            } else {
                indicatorView.setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_normal);
            }
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            indicatorParams.leftMargin = itemMargin;
            indicatorParams.rightMargin = itemMargin;
            indicatorLayout.addView(indicatorView, indicatorParams);
            indicatorViews.add(indicatorView);
        }
    }

    /**
     * @function 点赞
     */
    final void requestSupport(String url_id) {
        if (!ObjectUtils.isNotEmpty(url_id)) {
            return;
        }
        showLoading("帮顶中...");
        BreakingApi.getInstance().like(url_id, new SupportResultCallback(this));
    }

    /**
     * An empty id sends no request; the result goes to TipsterDetailCallback, which also gets the
     * id.
     */
    private void loadDetail(String id) {
        if (!ObjectUtils.isNotEmpty(id)) {
            return;
        }
        BreakingApi.getInstance().loadDetail(id, new TipsterDetailCallback(this, id));
    }

    /**
     * Requests the related-news list for the given id with page argument "1"; ContentListCallback
     * handles the reply.
     */
    final void sendFeedback(String tipsterId) {
        BreakingApi.getInstance().loadRelatedNews(tipsterId, "1", new ContentListCallback(this));
    }


    /**
     * Collects the src of every img tag that has no video-url attribute. Jsoup returns "" for a
     * missing attribute, so <img src="a.jpg"> is kept and <img src="v.jpg" video-url="v.mp4"> is
     * skipped. Any parse error is printed and the URLs found so far are returned.
     */
    private List<String> extractImageUrls(String content) {
        List<String> imageUrls = new ArrayList<>();
        try {
            // Jsoup's Elements is an ArrayList of Element, which is why the raw ArrayList
            // assignment and the cast in the loop work.
            ArrayList elements = Jsoup.parse(content).getElementsByTag("img");
            if (elements.size() > 0) {
                for (Object item : elements) {
                    Node element = (Element) item;
                    String sSrc = element.attr("src");
                    String videoUrl = element.attr("video-url");
                    if (ObjectUtils.isNotEmpty(sSrc) && !ObjectUtils.isNotEmpty(videoUrl)) {
                        imageUrls.add(sSrc);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUrls;
    }

    /**
     * Sends a view-record request for eid; an empty eid sends nothing.
     */
    final void loadPageData(String eid) {
        if (!ObjectUtils.isNotEmpty(eid)) {
            return;
        }
        BreakingApi.getInstance().recordView(eid, new EmptyObjCallback(this));
    }

    /**
     * Sets the comment list up for this report (audio comments from the detail, the five other
     * flags off), attaches the count and view listeners, then loads the first page; nothing
     * happens without a detail.
     */
    private void loadComments() {
        if (ObjectUtils.isNotEmpty(tipsterDetail)) {
            commentHelper.configure(commentType, switchType, channelId, targetId,
                    tipsterDetail.getAllow_audio_comment(), false, false, false, false, false,
                    new CommentLoadListener(this));
            commentHelper.setStatusListener(new JnCommentCountListener(this));
            commentHelper.setViewCallback(new CommentViewCallback(this));
            commentHelper.refresh();
        }
    }

    /**
     * Adds CSS that sizes h1 from dp20 and .article-content from dp18, each value run through
     * ScreenUtil2.px2dip, then shows the HTML and keeps its image URLs.
     */
    void loadContent(String bytes) {
        bytes = HtmlStyler.applyStyle(bytes, "h1{font-size:" + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp20)) + "px}  "
                + ".article-content {font-size: " + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp18)) + "px;}");
        // A null base URL means the page has no origin for resolving relative links.
        webView.loadDataWithBaseURL(null, bytes, "text/html", "utf-8", null);
        // Read from the styled HTML and replaces the earlier list, so showImage always searches
        // the most recently loaded page.
        imageUrls = extractImageUrls(bytes);
    }

    /**
     * Fills the top pager with one page per file and builds its dots, or hides the pager when
     * there are no files.
     */
    private void bindImages(TipsterDetail tipsterDetail) {
        if (ObjectUtils.isNotEmpty(tipsterDetail) && ObjectUtils.isNotEmpty(tipsterDetail.getFileList())) {
            imageVpLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams vpLayoutParams = (LinearLayout.LayoutParams) imageVpLayout.getLayoutParams();
            vpLayoutParams.width = SystemUtils.getScreenWidth(context);
            // Height keeps a 375:211 ratio to the screen width, for example 1080 px wide gives
            // 1080 * 211 / 375 = 607 px after integer division.
            vpLayoutParams.height = vpLayoutParams.width * 211 / 375;
            imageVpLayout.setLayoutParams(vpLayoutParams);
            final List<String> picUrlList = new ArrayList<>();
            final List<String> videoUrlList = new ArrayList<>();
            int vpSize = tipsterDetail.getFileList().size();
            for (int i = 0; i < vpSize; i++) {
                final TipsterDetail.FileItem fileItem = tipsterDetail.getFileList().get(i);
                View vpItemView = LayoutInflater.from(context).inflate(R.layout.shot_tipster_item_detail_vp_layout, null);
                ImageView picImg = (ImageView) vpItemView.findViewById(R.id.item_vp_pic_img);
                ImageView videoImg = (ImageView) vpItemView.findViewById(R.id.item_vp_video_img);
                // File type 1 is a video: the play icon shows and the path goes to videoUrlList;
                // any other type goes to picUrlList. Either way the path is loaded into the
                // picture view with a placeholder.
                if (1 == fileItem.getFileType()) {
                    videoImg.setVisibility(View.VISIBLE);
                    videoUrlList.add(fileItem.getFilePath());
                } else {
                    videoImg.setVisibility(View.GONE);
                    picUrlList.add(fileItem.getFilePath());
                }
                ImageLoader2.getInstance().displayAutoDetect(context, picImg, fileItem.getFilePath(), R.drawable.app_config_placeholder_img_1125x633);
                // The click listener gets the two lists still being filled and the position i
                // among all files; since the lists are shared, a later click sees every file once
                // the loop has ended.
                vpItemView.setOnClickListener(new JnFileClickListener(this, fileItem, picUrlList, i, videoUrlList));
                imageViews.add(vpItemView);
            }
            // Dots are built after the pages so both match the same file list, then the adapter is
            // told the page list has grown.
            buildIndicators(tipsterDetail);
            imagePagerAdapter.notifyDataSetChanged();
        } else {
            imageVpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the event-process view when the detail has process entries, otherwise hides the
     * section; each call adds a new view.
     */
    private void bindProcess(TipsterDetail tipsterDetail) {
        if (ObjectUtils.isNotEmpty(tipsterDetail.getEvent_process())) {
            processLayout.setVisibility(View.VISIBLE);
            JnTipsterProcessView processView = new JnTipsterProcessView(context);
            processView.setListData(tipsterDetail.getEvent_process());
            processLayout.addView(processView);
        } else {
            processLayout.setVisibility(View.GONE);
        }
    }

    // 供 WebChromeClient 调用，进入全屏
    static void showFullScreen(JnTipsterDetailActivity activity, View view, WebChromeClient.CustomViewCallback callback) {
        activity.enterFullScreen(view, callback);
    }

    /**
     * When a video is already full screen, the new view is refused by telling its callback it is
     * hidden at once. Otherwise the view goes into a black container over the whole decor view and
     * auto-rotation is enabled.
     */
    void enterFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (null != customView) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullScreenContainer = new FullScreenContainer(this);
        fullScreenContainer.addView(view, fullLayoutParams);
        decor.addView(fullScreenContainer, fullLayoutParams);
        customView = view;
        customViewCallback = callback;
        if (ObjectUtils.isNotEmpty(fullScreenHelper)) {
            fullScreenHelper.enable();
        }
    }

    /**
     * Black full-screen backing for page video; onTouchEvent returning true consumes touches that
     * reach it, so they do not fall through to the page beneath.
     */
    static class FullScreenContainer extends FrameLayout {
        public FullScreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Shows the official reply when there is reply content: the title comes from report_reply, or
     * is "Official reply" when that is empty, and the content is loaded into the WebView. Without
     * content only the official-reply block is hidden and replyLayout is left as it is.
     */
    private void bindReply(TipsterDetail tipsterDetail) {
        if (ObjectUtils.isNotEmpty(tipsterDetail.getReply_content())) {
            replyLayout.setVisibility(View.VISIBLE);
            officialReplyLayout.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(tipsterDetail.getReport_reply())) {
                officialReplyTitle.setText(tipsterDetail.getReport_reply());
            } else {
                officialReplyTitle.setText("官方回复");
            }
            loadContent(tipsterDetail.getReply_content());
        } else {
            officialReplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a loaded detail into the screen; comments are loaded only when allow_comment is
     * exactly "1", and otherwise the comment bar, counter and load-more are turned off.
     */
    public void bindDetail(final TipsterDetail tipsterDetail) {
        if (!ObjectUtils.isNotEmpty(tipsterDetail)) {
            return;
        }
        //评论
        if ("1".equals(tipsterDetail.getAllow_comment())) {
            commentLayout.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.VISIBLE);
            refreshLayout.setLoadMoreEnable(true);
            loadComments();
        } else {
            commentLayout.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
            refreshLayout.setLoadMoreEnable(false);
        }
        if (ObjectUtils.isNotEmpty(this.tipsterDetail.getUrl())) {
            shareImg.setVisibility(View.VISIBLE);
        } else {
            shareImg.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(tipsterDetail.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(tipsterDetail.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(tipsterDetail.getEvent_souce_name())) {
            copyFromLayout.setVisibility(View.VISIBLE);
            copyFromText.setText("来源：" + tipsterDetail.getEvent_souce_name());
        } else {
            copyFromLayout.setVisibility(View.GONE);
        }

        try {
            if (ObjectUtils.isNotEmpty(tipsterDetail.getReport_time())) {
                timeLayout.setVisibility(View.VISIBLE);
                // report_time holds seconds; appending "000" gives milliseconds as text, for
                // example "123" becomes 123000. A non-numeric value throws, is caught below, and
                // leaves the row, already made visible, with its old text.
                String time = DateUtils.formatMillisWithPattern(Long.parseLong(tipsterDetail.getReport_time() + "000"), "yyyy-MM-dd HH:mm");
                timeText.setText("时间：" + time);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (ObjectUtils.isNotEmpty(tipsterDetail.getAddress())) {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText("事件地点：" + tipsterDetail.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(tipsterDetail.getEvent_describe())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(tipsterDetail.getEvent_describe());
        } else {
            descText.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(tipsterDetail.getReport_notice())) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(tipsterDetail.getReport_notice());
        } else {
            noticeText.setVisibility(View.GONE);
        }

        // The sub-binders run last; bindReply loads the reply HTML into the WebView and so also
        // resets imageUrls.
        bindImages(tipsterDetail);
        bindProcess(tipsterDetail);
        bindSupport(tipsterDetail);
        bindReply(tipsterDetail);
    }

    /**
     * Retries after a failed load with the same tipsterId, showing the loading view again first.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        loadDetail(tipsterId);
    }


}
