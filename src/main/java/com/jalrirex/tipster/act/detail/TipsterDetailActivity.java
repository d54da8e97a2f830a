/*
 * Shows one tipster report's detail screen. The screen is a list whose header holds an image pager
 * with dot indicators, the title, source, time, address, description, notice, a process timeline,
 * a support view and official replies; the comment list sits below, with a bottom bar for
 * commenting and sharing. onCreate finds the views, inflates the header, sets up the report list
 * adapter and the list listeners, and then initData resolves the id and requests the detail.
 * showDetail fills the header from a loaded TipsterDetail and, when commenting is allowed, starts
 * the comment list. Listener and callback classes in this package receive this activity and use
 * its package-private fields and methods. The comment popup is created on first use and reused
 * after that.
 */
package com.jalrirex.tipster.act.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.breaking.api.BreakingApi;
import com.jalrirex.app.base.image.ImageLoader2;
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
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：统一的爆料详情页
 */

@Route(path = "/universal_shot/TipsterDetail")
public class TipsterDetailActivity extends BaseActivity implements LoadingView.ReloadListener {

    private RelativeLayout mainLayout;
    LoadingView loadingView;
    private ImageView backButton;
    private RelativeLayout commentLayout;
    private ImageLayoutUserFans userImage;
    private FrameLayout commentFrame;
    TextView commentCountTv;
    private ImageView likeImage;
    private ImageView shareImage;
    PtrClassicFrameLayout ptrFrame;
    ScrollListView listView;
    LinearLayout commentTitleLayout;
    TextView commentTypeTitle;
    private ViewGroup headerView;

    private RelativeLayout imgVpLayout;
    private ViewPager imgViewPager;
    private LinearLayout indicatorLayout;
    private TextView titleTv;
    private LinearLayout copyfromLayout;
    private TextView copyfromTv;
    private LinearLayout timeLayout;
    private TextView timeTv;
    private LinearLayout addressLayout;
    private TextView addressTv;
    private LinearLayout processLayout;
    private TextView descTv;
    private TextView noticeTv;
    private LinearLayout supportLayout;
    LinearLayout replyLayout;
    private LinearLayout officialReplyLayout;
    private TextView officialReplyTitle;
    private LinearLayout officialReplyListLayout;
    View dividerView;
    LinearLayout reportLayout;
    private NoScrollListView reportListView;
    ContentListAdapter contentListAdapter;

    //评论弹出框
    private CommentPopup commentPopup;
    /**
     * Comment category passed to both the comment popup and the comment list manager.
     */
    private String category = "report";
    private String apiCandoName = ApiEndpoints.candoName;
    String detailId;// 详情id
    /**
     * Source id passed, together with contentId, to the comment popup and the comment list
     * manager.
     */
    private String sourceId = "9999";//评论接口的Id
    private ViewPagerAdapter viewPagerAdapter = null;
    private List<View> viewList = new ArrayList<View>();//顶部图片列表
    /**
     * Backing list for contentListAdapter, which shows the report list inside the header; the
     * adapter is given this list.
     */
    List<ContentStruct> contentList = new ArrayList<ContentStruct>();

    private View notTopicView = null;

    /**
     * Default page name. initData replaces it with the jump model's switch type when one is
     * present, and it is then passed to the comment components.
     */
    private String detailPageName = "report_detail";

    /**
     * Scroll state kept between scrollToComment calls: the top-of-list position and offset, and
     * the last non-top position and offset. Each call passes these values back into
     * ListScrollHelper.
     */
    private long lastItemId = 0;
    private int topPosition = 0;
    private int topOffset = 0;
    private int lastPosition = 0;
    private int lastOffset = 0;

    /**
     * One dot view per file, in file order; updateIndicator indexes into this list.
     */
    private List<View> indicatorViews = new ArrayList<>();
    /**
     * Loaded detail, package-private and reachable from the callback classes in this package.
     * showCommentPopup, loadComments and the share click do nothing while it is empty.
     */
    TipsterDetail detail;
    TipsterSupportView supportView;
    private String contentId;
    CommentListManager commentListManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_activity_tipster_detail);
        // Order matters. initView finds the bar and list views, and inflateHeader must run before
        // initListAdapter because reportListView lives in the header. bindListeners then adds that
        // header to the list, and initData sends the request last.
        initView();
        inflateHeader();
        initListAdapter();
        bindListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void bindListeners() {
        // The manager is created on listView here; loadComments later configures it and swaps its
        // view callback.
        commentListManager = new CommentListManager(context, listView);
        listView.setOnScrollChangeListener(new CommentTypeScrollListener(this));
        commentListManager.setViewCallback(new TipsterCommentListener(this));
        commentListManager.setItemCallback(new TipsterCommentActionListener(this));
        commentListManager.addHeaderView(headerView);

        // Load more starts enabled; showDetail turns it off when comments are not allowed.
        ptrFrame.setLoadMoreEnable(true);
        ptrFrame.setPtrHandler(new TipsterRefreshHandler(this));
        ptrFrame.setOnLoadMoreListener(new TipsterLoadMoreHandler(this));
    }

    private void scrollToComment() {
        // Header bottom, notTopicView's measured height and main layout bottom are the inputs
        // ListScrollHelper uses to reach the comment area.
        int headHeight = headerView.getBottom();
        int contentHeight = notTopicView.getMeasuredHeight();
        int bottomHeight = mainLayout.getBottom();
        int position = listView.getFirstVisiblePosition();
        View firstView = listView.getChildAt(0);
        int itemTop = 0;
        int itemBottom = 0;
        if (ObjectUtils.isNotEmpty(firstView)) {
            itemTop = firstView.getTop();
            itemBottom = firstView.getBottom();
        }
        // State 1 with a positive offset posts DetailRefreshTask after that many milliseconds, and
        // state 1 with zero or less opens the comment popup at once. Any other state, or a null
        // result, does nothing here.
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, lastItemId, topPosition, topOffset,
                lastPosition, lastOffset, 0, headHeight, contentHeight, bottomHeight, 0);
        if (ObjectUtils.isNotEmpty(result)) {
            if (result.state == 1) {
                if (result.offset > 0) {
                    listView.postDelayed(new DetailRefreshTask(this), result.offset);
                } else {
                    showCommentPopup();
                }
            }
        }

        // Records the position from before this scroll. Position 0 is saved only while its first
        // row still shows more than 5 px of bottom; any other position is saved as the last
        // non-top position, so the next call receives them.
        if (position == 0) {
            if (itemBottom > 5) {
                topPosition = position;
                topOffset = itemTop;
            }
        } else {
            lastPosition = position;
            lastOffset = itemTop;
        }
    }

    /**
     * 初始化列表adapter
     */
    private void initListAdapter() {
        // The adapter is given contentList itself, and item clicks go to
        // TipsterReplyItemClickListener.
        contentListAdapter = new ContentListAdapter(contentList, context);
        reportListView.setAdapter(contentListAdapter);
        reportListView.setOnItemClickListener(new TipsterReplyItemClickListener(this));
    }

    /**
     * 初始化Viewpager
     */
    private void initViewPager() {
        // The adapter wraps viewList, which is still empty here; showImages fills it and then
        // calls notifyDataSetChanged.
        viewPagerAdapter = new ViewPagerAdapter(viewList);
        imgViewPager.setAdapter(viewPagerAdapter);
        imgViewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
    }

    private void inflateHeader() {
        // Inflated without a parent; bindListeners adds it to the list as a header.
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.shot_tipster_detail_header_layout, null);
        imgVpLayout = headerView.findViewById(R.id.img_vp_layout);
        imgViewPager = headerView.findViewById(R.id.img_vp);
        indicatorLayout = headerView.findViewById(R.id.indicator_layout);
        titleTv = headerView.findViewById(R.id.tipster_title_tv);
        copyfromLayout = headerView.findViewById(R.id.tipster_copyfrom_layout);
        copyfromTv = headerView.findViewById(R.id.tipster_copyfrom_tv);
        addressLayout = headerView.findViewById(R.id.tipster_address_layout);
        addressTv = headerView.findViewById(R.id.tipster_address_tv);
        timeLayout = headerView.findViewById(R.id.tipster_time_layout);
        timeTv = headerView.findViewById(R.id.tipster_time_tv);
        processLayout = headerView.findViewById(R.id.process_layout);
        descTv = headerView.findViewById(R.id.tipster_desc_tv);
        noticeTv = headerView.findViewById(R.id.tipster_notice_tv);
        supportLayout = headerView.findViewById(R.id.support_layout);
        replyLayout = headerView.findViewById(R.id.tipster_reply_layout);
        officialReplyLayout = headerView.findViewById(R.id.tipster_official_reply_layout);
        officialReplyTitle = headerView.findViewById(R.id.tipster_official_replay_title);
        officialReplyListLayout = headerView.findViewById(R.id.tipster_official_reply_list_layout);
        reportLayout = headerView.findViewById(R.id.tipster_report_layout);
        reportListView = headerView.findViewById(R.id.tipster_report_lv);
    }


    public void initData() {
        // Avatar setup errors are caught and printed, so a failure there does not stop the detail
        // from loading.
        if (UserSession.isLogin()) {
            try {
                userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
                userImage.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The intent's "id" extra is replaced by the jump model's first value when both its switch
        // type and its switch value are non-empty.
        detailId = getIntent().getStringExtra("id");

        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            detailId = jumpModel.getFirstValue();
        }

        // contentId carries the same id into the comment popup and the comment list.
        contentId = detailId;

        if (ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())) {
            detailPageName = jumpModel.getSwitch_type();
        }
        // The request is sent before initViewPager runs; showImages later relies on the adapter
        // created there.
        loadingView.showLoading();
        fetchDetail(detailId);
        initViewPager();
    }

    public void initView() {
        //初始化控件
        mainLayout = findViewById(R.id.main_layout);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        backButton = findViewById(R.id.back_btn);

        commentLayout = findViewById(R.id.rl_comment);
        userImage = findViewById(R.id.user_image);
        commentFrame = findViewById(R.id.fl_comment);
        commentCountTv = findViewById(R.id.comment_count);

        likeImage = findViewById(R.id.img_like);
        likeImage.setVisibility(View.GONE);
        shareImage = findViewById(R.id.img_share);

        // Back, both comment entry points, like and share all route through onClick.
        backButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentFrame.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        ptrFrame = findViewById(R.id.list_view_frame);
        listView = findViewById(R.id.list_view);
        commentTitleLayout = findViewById(R.id.comment_title_layout);
        commentTypeTitle = findViewById(R.id.comment_type_title_txt);
        notTopicView = findViewById(R.id.not_topic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, and each view id matches at most one branch.
        int id = v.getId();
        if (R.id.back_btn == id) {
            //返回
            closeActivity();
        }
        if (R.id.rl_comment == id) {
            showCommentPopup();
        }
        if (R.id.fl_comment == id) {
            scrollToComment();
        }

        if (R.id.img_like == id) {
            //点赞
        }
        if (R.id.img_share == id) {
            //分享
            if (ObjectUtils.isNotEmpty(detail)) {
                // The share image is the path of the first file whose type is 2, or an empty
                // string when no file matches; the title and description come from the detail.
                String shareImgUrl = "";
                if (ObjectUtils.isNotEmpty(detail.getFileList())) {
                    for (TipsterDetail.FileItem fileItem : detail.getFileList()) {
                        if (2 == fileItem.getFileType()) {
                            shareImgUrl = fileItem.getFilePath();
                            break;
                        }
                    }
                }
                ShareManager.shareWebPage(
                        context, detail.getUrl(), shareImgUrl, shareImgUrl, detail.getTitle(),
                        detail.getEvent_describe(), pageName, "content_view_share",
                        "长按二维码\n阅读全文", null
                );
            }
        }
    }

    final void showCommentPopup() {
        if (!ObjectUtils.isNotEmpty(detail)) {
            return;
        }
        // Created on the first call with the current ids and names, then reused. The reply and
        // dismiss listeners are set again on every show.
        if (commentPopup == null)
            commentPopup = new CommentPopup(this, sourceId, contentId, category, detailPageName, "");
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new CommentPostSuccessListener(this));
        commentPopup.setOnDismissListener(new DetailPopupDismissListener(this));
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Needs a loaded detail. configure must run before refresh so the request uses these ids
        // and flags.
        if (ObjectUtils.isNotEmpty(detail)) {
            commentListManager.configure(category, detailPageName, sourceId, contentId, detail.getAllow_audio_comment(), false,
                    false, false, false, false, new TipsterCommentLoadMoreListener(this));
            commentListManager.setStatusListener(new CommentCountListener(this));
            // Replaces the TipsterCommentListener set in bindListeners with EmptyCommentListener.
            commentListManager.setViewCallback(new EmptyCommentListener(this));
            commentListManager.refresh();
        }
    }

    void updateIndicator(int index) {
        if (!ObjectUtils.isNotEmpty(indicatorViews)) {
            return;
        }
        // Applies the selected drawable at index and the normal drawable everywhere else; for
        // example, index 1 of 3 dots gives normal, selected, normal.
        if (index <= indicatorViews.size() && index >= 0) {
            for (int i = 0; i < indicatorViews.size(); i++) {
                if (index == i) {
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_selected);
                } else {
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_normal);
                }
            }
        }
    }

    private void showReplies(TipsterDetail detail) {
        buildReplies(detail);
    }

    private void addSupportView(TipsterDetail detail) {
        // Builds a new support view on each call and appends it to supportLayout. An is_zan value
        // of 1 marks it as supported.
        supportView = new TipsterSupportView(context);
        supportView.setData(detail.getZan_list(), detail.getZan_num());
        if (1 == detail.getIs_zan()) {
            supportView.setSupport(true);
        } else {
            supportView.setSupport(false);
        }
        supportView.setOnSupportBtnClickListener(new DetailHeaderListener(this));
        supportLayout.addView(supportView);
    }

    private void buildIndicators(TipsterDetail detailBean) {
        if (!ObjectUtils.isNotEmpty(detailBean) && !ObjectUtils.isNotEmpty(detailBean.getFileList())) {
            return;
        }
        // Dots are dp6 squares with dp4 margins on each side. The first dot starts selected to
        // match the pager's first page.
        int width = (int) context.getResources().getDimension(R.dimen.dp6);
        int margin = (int) context.getResources().getDimension(R.dimen.dp4);
        indicatorViews.clear();
        int vpListSize = detailBean.getFileList().size();
        for (int i = 0; i < vpListSize; i++) {
            View view = new View(context);
            if (0 == i) {
                view.setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_selected);
            } else {
                view.setBackgroundResource(R.drawable.shot_tipster_shape_bg_indicator_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorLayout.addView(view, params);

            indicatorViews.add(view);
        }
    }

    private void fetchDetail(String detailId) {
        // An empty id sends no request.
        if (!ObjectUtils.isNotEmpty(detailId)) {
            return;
        }
        /**
         * 获取爆料详情
         */
        BreakingApi.getInstance().loadDetail(detailId, new TipsterDetailLoadCallback(this, detailId));
    }

    final void loadRelated(String reportId) {
        BreakingApi.getInstance().loadRelatedNews(reportId, "1", new TipsterReplyListCallback(this));
    }

    final void recordTipsterView(String detailId) {
        if (!ObjectUtils.isNotEmpty(detailId)) {
            return;
        }
        BreakingApi.getInstance().recordView(detailId, new TipsterDetailIgnoreCallback(this));
    }

    private void showImages(TipsterDetail detail) {
        if (ObjectUtils.isNotEmpty(detail) && ObjectUtils.isNotEmpty(detail.getFileList())) {
            imgVpLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams vpParams = (LinearLayout.LayoutParams) imgVpLayout.getLayoutParams();
            // The pager keeps a 375:211 width-to-height ratio at full screen width; a 1080 px
            // width gives 1080*211/375 = 607 after integer division.
            vpParams.width = SystemUtils.getScreenWidth(context);
            vpParams.height = (vpParams.width * 211) / 375;
            imgVpLayout.setLayoutParams(vpParams);

            List<String> imgList = new ArrayList<>();
            List<String> videoList = new ArrayList<>();
            int vpListSize = detail.getFileList().size();
            // Each file becomes one page. Type 1 shows the play overlay and adds its path to
            // videoList, while every other type adds its path to imgList.
            for (int i = 0; i < vpListSize; i++) {
                TipsterDetail.FileItem fileItem = detail.getFileList().get(i);

                View headerView = LayoutInflater.from(context).inflate(R.layout.shot_tipster_item_detail_vp_layout, null);
                ImageView img = headerView.findViewById(R.id.item_vp_pic_img);
                ImageView videoImg = headerView.findViewById(R.id.item_vp_video_img);
                if (1 == fileItem.getFileType()) {
                    videoImg.setVisibility(View.VISIBLE);
                    videoList.add(fileItem.getFilePath());
                } else {
                    videoImg.setVisibility(View.GONE);
                    imgList.add(fileItem.getFilePath());
                }
                ImageLoader2.getInstance().displayAutoDetect(
                        context, img, fileItem.getFilePath(), R.drawable.app_config_placeholder_img_1125x633
                );

                // The listener receives both lists and i, where i is the position among all files,
                // not within either list.
                headerView.setOnClickListener(new DetailFileClickListener(this, fileItem, imgList, i, videoList));
                viewList.add(headerView);
            }
            // Indicators are built after all pages are added, then the pager adapter is notified.
            buildIndicators(detail);
            viewPagerAdapter.notifyDataSetChanged();
        } else {
            imgVpLayout.setVisibility(View.GONE);
        }
    }

    private void buildReplies(TipsterDetail detail) {
        if (ObjectUtils.isNotEmpty(detail.getReplyList())) {
            replyLayout.setVisibility(View.VISIBLE);
            officialReplyLayout.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(detail.getReport_reply())) {
                officialReplyTitle.setText(detail.getReport_reply());
            } else {
                officialReplyTitle.setText("官方回复");
            }
            // Clears earlier rows before rebuilding.
            officialReplyListLayout.removeAllViews();
            int listSize = detail.getReplyList().size();
            // Adds replies in reverse, last element first. With 3 replies the rows come from
            // indices 2, 1 and 0: the first row added gets no top margin, the others get dp20, and
            // dividerView is taken from the index 0 row, which is added last.
            for (int i = listSize - 1; i > -1; i--) {
                View listView = LayoutInflater.from(context).inflate(R.layout.shot_tipster_item_official_reply_layout, null);

                TextView titleTv = listView.findViewById(R.id.reply_title_tv);
                TextView departTv = listView.findViewById(R.id.reply_depart_tv);
                TextView timeTv = listView.findViewById(R.id.reply_time_tv);
                LinearLayout layout = listView.findViewById(R.id.reply_layout);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
                if (i == listSize - 1) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = (int) context.getResources().getDimension(R.dimen.dp20);
                }
                if (i == 0) {
                    dividerView = listView.findViewById(R.id.divider_view);
                }
                TipsterDetail.ReplyDetailBean bean = detail.getReplyList().get(i);
                if (ObjectUtils.isNotEmpty(bean.getProcessing_opinion())) {
                    titleTv.setText(bean.getProcessing_opinion());
                }
                // A missing department or date hides only that text; the row's inner layout is
                // made visible when either one is present.
                if (ObjectUtils.isNotEmpty(bean.getDepartName())) {
                    layout.setVisibility(View.VISIBLE);
                    departTv.setText("回复部门:" + bean.getDepartName());
                } else {
                    departTv.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(bean.getReply_date())) {
                    layout.setVisibility(View.VISIBLE);
                    timeTv.setText("回复时间:" + bean.getReply_date());
                } else {
                    timeTv.setVisibility(View.GONE);
                }
                officialReplyListLayout.addView(listView);
            }
        } else {
            officialReplyLayout.setVisibility(View.GONE);
        }
    }

    public void showDetail(TipsterDetail detail) {
        if (!ObjectUtils.isNotEmpty(detail)) {
            return;
        }
        // Only "1" enables comments. Any other value hides both comment entry points and turns off
        // load more.
        if ("1".equals(detail.getAllow_comment())) {
            commentLayout.setVisibility(View.VISIBLE);
            commentFrame.setVisibility(View.VISIBLE);
            ptrFrame.setLoadMoreEnable(true);
            loadComments();
        } else {
            commentLayout.setVisibility(View.GONE);
            commentFrame.setVisibility(View.GONE);
            ptrFrame.setLoadMoreEnable(false);
        }
        // Reads the url from the field detail, not from the parameter, so the field must already
        // hold a detail when this runs.
        if (ObjectUtils.isNotEmpty(this.detail.getUrl())) {
            shareImage.setVisibility(View.VISIBLE);
        } else {
            shareImage.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(detail.getTitle())) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(detail.getTitle());
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(detail.getEvent_souce_name())) {
            copyfromLayout.setVisibility(View.VISIBLE);
            copyfromTv.setText("来源：" + detail.getEvent_souce_name());
        } else {
            copyfromLayout.setVisibility(View.GONE);
        }
        try {
            if (ObjectUtils.isNotEmpty(detail.getReport_time())) {
                timeLayout.setVisibility(View.VISIBLE);
                // report_time is in seconds, and appending "000" turns it into milliseconds for
                // formatting. A non-numeric value is caught and printed, which leaves the time row
                // visible without new text.
                timeTv.setText("时间：" + DateUtils.formatMillisWithPattern(Long.parseLong(detail.getReport_time() + "000"), "yyyy-MM-dd HH:mm"));
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (ObjectUtils.isNotEmpty(detail.getAddress())) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTv.setText("事件地点：" + detail.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(detail.getEvent_describe())) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(detail.getEvent_describe());
        } else {
            descTv.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(detail.getReport_notice())) {
            noticeTv.setVisibility(View.VISIBLE);
            noticeTv.setText(detail.getReport_notice());
        } else {
            noticeTv.setVisibility(View.GONE);
        }

        // The remaining sections build their own views from the same detail, in display order.
        showImages(detail);

        showProcess(detail);

        addSupportView(detail);

        showReplies(detail);
    }

    private void showProcess(TipsterDetail detail) {
        if (ObjectUtils.isNotEmpty(detail.getProcess())) {
            processLayout.setVisibility(View.VISIBLE);
            // A new TipsterProcessView is appended on each call.
            TipsterProcessView processView = new TipsterProcessView(context);
            processView.setListData(detail.getProcess());
            processLayout.addView(processView);
        } else {
            processLayout.setVisibility(View.GONE);
        }
    }

    void likeTipster(String detailId) {
        if (!ObjectUtils.isNotEmpty(detailId)) {
            return;
        }
        // Shows a loading message, then sends the like request; TipsterSupportCallback receives
        // the result.
        showLoading("帮顶中...");
        BreakingApi.getInstance().like(detailId, new TipsterSupportCallback(this));
    }

    @Override
    public void onReload() {
        /**
         * 加载失败之后点击重试
         */
        loadingView.showLoading();
        // Retries with the same detailId resolved in initData.
        fetchDetail(detailId);
    }

}
