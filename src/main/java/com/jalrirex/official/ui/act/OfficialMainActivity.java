/*
 * Shows one official account's page: a header with logo, cover, follow button and follower/view
 * counts, and under it a ViewPager of tabs driven by a MagicIndicator, with pull-to-refresh and a
 * retry view. onCreate resolves officialId, binds the views and calls initData, which creates the
 * empty pager, requests the detail and reports a visit. Callbacks in this package write results
 * back into package-visible fields and call refreshTabs, setFollowState or loadFollowStatus. Two
 * header variants exist, and bindDescDetail or bindOtherDetail shows one and hides the other. The
 * follow state is read again from the server on every resume, every reload and every follow or
 * unfollow reply.
 */
package com.jalrirex.official.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.CacheExecutor;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.BlurUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.official.R;
import com.jalrirex.official.api.OfficialApi;
import com.jalrirex.official.model.OfficialDetailBean;
import com.jalrirex.official.model.OfficialServiceBean;
import com.jalrirex.official.ui.view.OfficialDescView;
import com.jalrirex.official.ui.view.OfficialListView;
import com.jalrirex.official.ui.view.OfficialServiceView;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Opened through the router path on the annotation. The activity itself is the click listener for
 * both follow buttons, the page-change listener of the pager and the reload listener of the
 * loading view.
 */
@Route(path = "/universal_official_account/OfficialMain")
public class OfficialMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, LoadingView.ReloadListener {
    /**
     * 最上方的介绍布局
     */
    RelativeLayout descLayout;
    /**
     * Header runnables are queued through this view's post, so they run later on the UI thread.
     */
    RelativeLayout descContentLayout;
    ImageView backgroundImage;
    private ImageView thumbImage;
    private TextView officialTitleText;
    /**
     * 关注
     */
    ImageView followButton;
    /**
     * FollowStatusCallback writes counts here and into followNumTextOther at the same time.
     */
    TextView followNumText;
    TextView browseNumText;
    private TextView officialNoteText;
    private LinearLayout descLayoutOther;
    private RelativeLayout titleLayoutOther;
    ImageView backgroundImageOther;
    private ImageView thumbImageOther;
    private TextView titleTextOther;
    /**
     * Kept in step with followButton: setFollowState gives both the same image, tag and enabled
     * state.
     */
    private ImageView followButtonOther;
    TextView followNumTextOther;
    TextView browseNumTextOther;
    private TextView noteTextOther;
    Toolbar toolbar;
    /**
     * toolbar 标题
     */
    TextView toolbarTitle;
    View lineView;
    private DetailBottomView3 footerLayout;

    /**
     * Decides between unfollow and follow when a button is clicked. setFollowState sets it to true
     * for state 1 and false for state -1.
     */
    boolean followed = false;
    /**
     * 菜单TAB
     */
    private String[] tabTitles = {"主页", "服务", "简介"};
    /**
     * Tab count from the previous rebuild. When a rebuild gives a different count, currentPage is
     * reset to 0; otherwise the user stays on the same tab.
     */
    private int lastTabCount = 0;
    /**
     * Kept index-aligned with pageViews: both are cleared and appended together, and
     * onPageSelected reads the same position from each.
     */
    List<String> tabTitleList = new ArrayList<>();
    /**
     * Handed to the adapter in initPager. The tab builders clear and refill this list and then
     * call notifyDataSetChanged.
     */
    List<View> pageViews = null;
    ViewPagerAdapter pagerAdapter = null;

    MagicIndicator menuTabsIndicator;
    ViewPager viewPager;
    /**
     * Set in onCreate from the intent extra or the jump value. loadDetail refuses an empty id.
     */
    String officialId = "";
    /**
     * With "2", refreshTabs builds the fixed 主页/服务/简介 tabs. With "1" it builds one list tab per
     * matching application. Any other value builds nothing.
     */
    String tabMode = "2";
    /**
     * 简介
     */
    private OfficialDescView descView;
    /**
     * 服务
     */
    private OfficialServiceView serviceView;
    /**
     * 主页
     */
    private OfficialListView listView;

    /**
     * 服务列表
     */
    List<OfficialServiceBean> services;
    /**
     * Filled by bindOtherDetail. populateServiceTabs turns its cat_small entries into tabs.
     */
    private List<OfficialServiceBean> otherApplications;
    /**
     * Filled by bindDescDetail and passed to the 主页 list view.
     */
    private List<OfficialServiceBean> applications;
    /**
     * 下拉刷新
     */
    PtrClassicFrameLayout ptrLayout;
    /**
     * Taken from the detail by bindDescDetail and given to the 主页 list when the tabs are built.
     */
    private String positionId = "";
    LoadingView loadingView;
    AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * 政务号
     */
    OfficialDetailBean officialDetail;
    /**
     * Text for the 简介 tab, copied from the detail by bindDescDetail.
     */
    private String description = "";
    private int currentPage = 0;
    private boolean pendingRefresh = false;


    private String pendingId = "";


    /**
     * Binds every view and installs the listeners. It must run after setContentView and before
     * initData, which uses loadingView and viewPager.
     */
    public void initView() {

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLoadMoreEnable(false);
        ptrLayout.setPtrHandler(new RefreshDelayHandler(OfficialMainActivity.this));

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);


        // Both header variants are bound up front because which one shows is decided only when the
        // detail arrives.
        bindDescViews();
        bindOtherViews();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.title_txt);
        lineView = findViewById(R.id.line_view);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        menuTabsIndicator = (MagicIndicator) findViewById(R.id.menu_tabs_indicator);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(OfficialMainActivity.this));

        /**
         * 加载失败
         */
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // A tap on retry in the error view calls onReload.
        loadingView.setOnClickReloadListener(this);

        footerLayout = (DetailBottomView3) findViewById(R.id.footer_layout);
        footerLayout.setShareEnable(false);
        footerLayout.setClickListener(new BottomViewCallback(OfficialMainActivity.this));

    }

    /**
     * 关注政务号需要登录，登录成功后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 990 is the request code given to the login route in onClick. After a successful login
        // the follow is sent directly, without checking followed.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 990 && RESULT_OK == resultCode) {
            followOfficial(officialId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from the follow buttons of both header variants arrive here.
        if (id == R.id.follow_btn_txt || id == R.id.follow_btn_txt_other) {
            // When not logged in, login opens for a result and no request is sent;
            // onActivityResult completes the follow.
            if (!UserSession.isLogin()) {

                ARouter.getInstance()
                        .build("/universal_user/Login")
                        .navigation((Activity) context, 990);
                return;
            }

            // followed picks which request to send, and the matching callback then sets the new
            // state.
            if (followed)
                unfollowOfficial(officialId);
            else
                followOfficial(officialId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_official_main);

        // Read before initView and initData, because the first requests use officialId.
        officialId = getIntent().getStringExtra("Official_id");
        // When the jumpModel switch type and switch value both pass ObjectUtils.isNotEmpty, its first value
        // replaces the intent extra.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            officialId = jumpModel.getFirstValue();
        }

        // initData replaces this with 政务号, and the detail bind methods later set it to the
        // account's name.
        pageName = "频道号";
        initView();
        initData();
    }

    public void initData() {
        pageName = "政务号";
        // ServiceListCallback hides the loading view on both success and error.
        loadingView.showLoading();
        // The pager must exist before any callback calls refreshTabs, which fills pageViews.
        initPager();
        loadDetail(officialId);
        reportVisit(officialId);
    }

    private io.reactivex.disposables.Disposable disposable;

    @Override
    protected void onDestroy() {
        // The disposable is disposed only if one has been stored.
        if (ObjectUtils.isNotEmpty(disposable))
            disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that a tab rebuild with the same count reopens this page.
        currentPage = position;

        // Builds a page-view analytics event for the selected tab, with its title and the simple
        // class name of its view, e.g. OfficialListView for 主页.
        ViewEventBean viewEventBean = new ViewEventBean();
        viewEventBean.setPage_title(tabTitleList.get(position));//页面标题
        viewEventBean.setIs_push("0");
        viewEventBean.setCurrent_page(pageViews.get(position).getClass().getSimpleName());//当前页面
        viewEventBean.setReferrer_page("");//上一个页面
        viewEventBean.setDuration("0");//页面停留时间
        viewEventBean.setVisit("1");
        viewEventBean.setSegmentation("");

        MATool.getInstance().sendView(viewEventBean, 1);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * ServiceListCallback calls this after each services reply, on success and on error.
     */
    void refreshTabs() {
        if ("2".equals(tabMode)) {
            populateMainTabs();
        } else if ("1".equals(tabMode)) {
            populateServiceTabs();
        }
    }

    /**
     * Builds a new navigator on every tab rebuild so the title adapter reads the current
     * tabTitleList. TabWidthDrawable supplies the dividers between titles, and
     * ViewPagerHelper.bind makes the indicator follow pager scrolls.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(OfficialMainActivity.this);
        commonNavigator.setAdapter(new OfficialTitleAdapter(OfficialMainActivity.this));
        menuTabsIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new TabWidthDrawable(OfficialMainActivity.this));
        ViewPagerHelper.bind(menuTabsIndicator, viewPager);
    }

    /**
     * Starts with an empty page list and registers this activity for page events. The adapter is
     * notified after each rebuild fills the list.
     */
    private void initPager() {
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 主页、服务、简介 菜单
     */
    private void populateMainTabs() {
        // Any pull-to-refresh is ended first, so the spinner stops even when the method returns
        // early because there is no detail.
        if (ptrLayout.isRefreshing())
            ptrLayout.refreshComplete();
        if (!ObjectUtils.isNotEmpty(officialDetail)) return;

        // Existing tab views are removed and added back, so their order always follows tabTitles.
        pageViews.clear();
        tabTitleList.clear();

        // With services empty the result is 主页 and 简介 (two tabs); with services present all three
        // tabs appear.
        for (int i = 0; i < tabTitles.length; i++) {
            // 没有服务时不显示服务菜单
            if (!ObjectUtils.isNotEmpty(services) && "服务".equals(tabTitles[i]))
                continue;

            if ("简介".equals(tabTitles[i])) {
                // Each of the three tab views is created once and reused on later rebuilds; only
                // its content is refreshed.
                if (!ObjectUtils.isNotEmpty(descView))
                    descView = new OfficialDescView(context);
                descView.setContent(description);
                pageViews.add(descView);
                tabTitleList.add(tabTitles[i]);

            } else if ("服务".equals(tabTitles[i])) {
                if (!ObjectUtils.isNotEmpty(serviceView))
                    serviceView = new OfficialServiceView(context);
                serviceView.updateServices(officialDetail.getName(), services);
                pageViews.add(serviceView);
                tabTitleList.add(tabTitles[i]);

            } else if ("主页".equals(tabTitles[i])) {
                if (!ObjectUtils.isNotEmpty(listView))
                    listView = new OfficialListView(context);
                listView.reload(officialDetail.getName(), positionId, officialDetail.getContent_api_base_url(), applications);
                pageViews.add(listView);
                tabTitleList.add(tabTitles[i]);
            }
        }
        initIndicator();
        pagerAdapter.notifyDataSetChanged();
        // Example: a refresh that loses the 服务 tab goes from 3 to 2 tabs and jumps to page 0,
        // while a refresh that keeps 3 tabs keeps currentPage.
        if (tabTitleList.size() != lastTabCount) {
            lastTabCount = tabTitleList.size();
            currentPage = 0;
        }
        // Both the rebuilt indicator and the pager are set, so the highlighted title matches the
        // page shown.
        menuTabsIndicator.onPageSelected(currentPage);
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 以应用列表作为菜单
     */
    private void populateServiceTabs() {
        if (ptrLayout.isRefreshing())
            ptrLayout.refreshComplete();

        // Without a detail or applications nothing is rebuilt, and the previous tabs stay in
        // place.
        if (!ObjectUtils.isNotEmpty(officialDetail)) return;
        if (!ObjectUtils.isNotEmpty(otherApplications)) return;

        pageViews.clear();
        tabTitleList.clear();


        for (int i = 0; i < otherApplications.size(); i++) {
            OfficialServiceBean application = otherApplications.get(i);

            // The switch type has its official_account_ and rmt_ prefixes removed, so
            // official_account_cat_small and rmt_cat_small both match. Other applications get no
            // tab.
            if (ObjectUtils.isNotEmpty(application.getJump()) && ObjectUtils.isNotEmpty(application.getJump().getSwitch_type())
                    && "cat_small".equals(application.getJump().getSwitch_type().replace("official_account_", "")
                    .replace("rmt_", ""))) {
                // Unlike the main tabs, these list views are created new on every rebuild.
                // switch_value takes the place the 主页 tab gives to positionId, and no application
                // list is passed.
                OfficialListView viewList = new OfficialListView(context);
                viewList.reload(officialDetail.getName(), application.getJump().getSwitch_value(), officialDetail.getContent_api_base_url(), null);
                pageViews.add(viewList);
                tabTitleList.add(application.getName());
            }


        }

        initIndicator();
        pagerAdapter.notifyDataSetChanged();
        if (tabTitleList.size() != lastTabCount) {
            lastTabCount = tabTitleList.size();
            currentPage = 0;
        }
        menuTabsIndicator.onPageSelected(currentPage);
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Queues HeaderOffsetRunnable onto the UI thread through descContentLayout.
     */
    private void applyCoverLater() {
        descContentLayout.post(new HeaderOffsetRunnable(OfficialMainActivity.this));
    }

    /**
     * 关注
     */
    private void followOfficial(String officialId) {
        // FollowCallback dismisses the loading state on both outcomes.
        showDataLoading();
        OfficialApi.getInstance().followOfficial(officialId, new FollowCallback(OfficialMainActivity.this, officialId));
    }

    final void loadBlurredBackground(String imageUrl) {
        // Hands BitmapLoadRunnable and the image URL to CacheExecutor instead of loading on the
        // caller's thread.
        CacheExecutor.execute(new BitmapLoadRunnable(OfficialMainActivity.this, imageUrl));
    }

    final void loadDetail(String id) {
        // An empty id shows a toast and the error view, whose retry goes through onReload, and
        // sends no request.
        if (!ObjectUtils.isNotEmpty(id)) {
            ToastUtil.show(context, "id 为空");
            loadingView.showError();
            return;
        }

        OfficialApi.getInstance().getOfficialDetail(id, new DetailCallback(OfficialMainActivity.this));
    }

    final void loadServices(String id) {
        // ServiceListCallback stores the returned list and rebuilds the tabs.
        OfficialApi.getInstance().getOfficialServices(id, new ServiceListCallback(OfficialMainActivity.this));
    }

    /**
     * 关注状态、被访问状态
     */
    final void loadFollowStatus(String id) {
        // Called on resume, on reload and after every follow or unfollow reply, so counts and
        // button state come from the server.
        OfficialApi.getInstance().getOfficialStatus(id, new FollowStatusCallback(OfficialMainActivity.this, id));
    }

    private void reportVisit(String id) {
        // With an empty id the visit is not reported and nothing is shown.
        if (!ObjectUtils.isNotEmpty(id)) return;
        OfficialApi.getInstance().reportStatistics(id, new VisitCallback(OfficialMainActivity.this));

    }

    private void loadLogoCover(String imageUrl) {
        // UrlHeaderRunnable receives the logo URL and is queued on the UI thread.
        descContentLayout.post(new UrlHeaderRunnable(OfficialMainActivity.this, imageUrl));
    }

    private void unfollowOfficial(String officialId) {
        showDataLoading();
        // UnfollowCallback dismisses the loading state and reloads the follow status.
        OfficialApi.getInstance().unfollowOfficial(officialId, new UnfollowCallback(OfficialMainActivity.this, officialId));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no status request, so the first one comes from here. Returning from login
        // also refreshes it.
        loadFollowStatus(officialId);
    }

    /**
     * State 1 shows the followed image and state -1 the follow image; any other value changes
     * nothing. Both buttons get the same image, a tag holding its drawable id, and are enabled.
     */
    void setFollowState(int state) {
        switch (state) {
            case 1:
                followed = true;
                followButton.setImageResource(R.drawable.common_channel_followed);
                followButton.setTag(R.drawable.common_channel_followed);
                followButton.setEnabled(true);

                followButtonOther.setImageResource(R.drawable.common_channel_followed);
                followButtonOther.setTag(R.drawable.common_channel_followed);
                followButtonOther.setEnabled(true);
                break;
            case -1:
                followed = false;
                followButton.setImageResource(R.drawable.common_channel_follow);
                followButton.setTag(R.drawable.common_channel_follow);
                followButton.setEnabled(true);

                followButtonOther.setImageResource(R.drawable.common_channel_follow);
                followButtonOther.setTag(R.drawable.common_channel_follow);
                followButtonOther.setEnabled(true);
                break;
        }
    }

    /**
     * Turns an alpha of 0 to 255 into a black ARGB colour string, with negatives clamped to 0. For
     * example, 5 gives "5", which is padded to "#05000000", and 200 gives "c8" and "#c8000000".
     */
    String toColorHex(int value) {
        if (value < 0) value = 0;
        String temp = Integer.toHexString(value);
        if (temp.length() < 2) {
            temp = "#0" + temp + "000000";
        } else {
            temp = "#" + temp + "000000";
        }
        return temp;
    }

    /**
     * 绘制详情页头部，菜单取自应用列表
     */
    void bindOtherDetail(OfficialDetailBean bean) {
        // A null or empty detail leaves the header as it is.
        if (!ObjectUtils.isNotEmpty(bean)) return;
        // Stored before drawing, because both tab builders return early without it.
        officialDetail = bean;

        pageName = bean.getName();
        descLayoutOther.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.GONE);
        // The header is screen-wide with height width*204/375. A 1080 px screen gives 1080*204/375
        // = 587 px after integer division.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) titleLayoutOther.getLayoutParams();
        linearParams1.width = SystemUtils.getScreenWidth(context);
        linearParams1.height = linearParams1.width * 204 / 375;
        titleLayoutOther.setLayoutParams(linearParams1);


        ImageLoader2.getInstance().displayImage(context, thumbImageOther, bean.getLogo(), R.color.common_color_D2D2D2);

        // Without a cover, the logo is downloaded through HeaderImageTarget into the background
        // image, with blur_bg as placeholder.
        if (ObjectUtils.isNotEmpty(bean.getCover()))
            ImageLoader2.getInstance().displayImage(context, backgroundImageOther, bean.getCover(), R.drawable.blur_bg);
        else
            ImageLoader2.getInstance().downloadInto(context, new HeaderImageTarget(OfficialMainActivity.this, backgroundImageOther), bean.getLogo(), R.drawable.blur_bg);


        titleTextOther.setText(pageName);
        toolbarTitle.setText(pageName);

        // Kept for populateServiceTabs. Unlike bindDescDetail, this method does not set
        // description, positionId or applications.
        otherApplications = bean.getApplications();

        if (ObjectUtils.isNotEmpty(bean.getDescription())) {
            noteTextOther.setVisibility(View.VISIBLE);
            noteTextOther.setText(bean.getDescription());
        } else {
            noteTextOther.setVisibility(View.GONE);
        }
    }

    /**
     * 绘制详情页头部
     */
    void bindDescDetail(OfficialDetailBean bean) {

        if (!ObjectUtils.isNotEmpty(bean)) return;
        officialDetail = bean;
        pageName = bean.getName();

        // Shows the standard header and hides the other one, the reverse of bindOtherDetail.
        descLayout.setVisibility(View.VISIBLE);
        descLayoutOther.setVisibility(View.GONE);

        //圆角头像
        ImageLoader2.getInstance().displayCircleImage(context, thumbImage, bean.getLogo(), R.drawable.app_config_placeholder_img_circle_270x270);

        officialTitleText.setText(bean.getName());
        officialNoteText.setText(bean.getNote());
        toolbarTitle.setText(bean.getName());
        // Stored for populateMainTabs, which reads these values when the tabs are built.
        description = bean.getDescription();
        positionId = bean.getPosition_id();
        applications = bean.getApplications();

        // With a cover, HeaderOffsetRunnable is queued and the cover is shown directly. Without
        // one, a logo goes through UrlHeaderRunnable; if there is no logo either, only
        // HeaderOffsetRunnable is queued.
        if (ObjectUtils.isNotEmpty(bean.getCover())) {
            applyCoverLater();
            ImageLoader2.getInstance().displayImage(context, backgroundImage, bean.getCover(), R.drawable.blur_bg);
        } else {
            if (ObjectUtils.isNotEmpty(bean.getLogo()))
                loadLogoCover(bean.getLogo());
            else
                applyCoverLater();
        }

    }

    /**
     * Draws the source at half size into a new ARGB bitmap, shifted so that the source pixel at
     * the view's left and top lands at 0,0. It then blurs that bitmap and hands it to
     * BitmapApplyRunnable. Example: a 1000x600 source gives a 500x300 bitmap, and with a view top
     * of 100 the source row 100 becomes row 0.
     */
    void blurInto(Bitmap inBitmap, ImageView view) {
        int w = inBitmap.getWidth();
        int h = inBitmap.getHeight();
        float sc = 0.5f;
        w = (int) (inBitmap.getWidth() * sc);
        h = (int) (inBitmap.getHeight() * sc);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getLeft() * sc, -view.getTop() * sc);
        canvas.scale(sc, sc);
        Paint paint = new Paint();
        // Bitmap filtering smooths the half-size downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        // The blur runs on the calling thread; only applying the result is posted to the UI
        // thread.
        runOnUiThread(new BitmapApplyRunnable(OfficialMainActivity.this, BlurUtils.blur(bitmap, 25, true)));
    }

    /**
     * Uses UNSPECIFIED specs on both axes, so the width returned is the view's natural width
     * without parent limits. The call replaces the view's previous measured size.
     */
    public int measureWidth(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return v.getMeasuredWidth();
    }

    private void bindOtherViews() {
        descLayoutOther = (LinearLayout) findViewById(R.id.desc_layout_other);
        titleLayoutOther = (RelativeLayout) findViewById(R.id.title_layout_other);
        backgroundImageOther = (ImageView) findViewById(R.id.background_image_bg_img_other);
        thumbImageOther = (ImageView) findViewById(R.id.official_thumb_img_other);
        titleTextOther = (TextView) findViewById(R.id.official_title_txt_other);

        // Clicks on the alternative header's follow button also go to onClick.
        followButtonOther = (ImageView) findViewById(R.id.follow_btn_txt_other);
        followNumTextOther = (TextView) findViewById(R.id.follow_num_txt_other);
        browseNumTextOther = (TextView) findViewById(R.id.browse_num_txt_other);
        noteTextOther = (TextView) findViewById(R.id.official_note_txt_other);

        followButtonOther.setOnClickListener(this);
    }

    private void bindDescViews() {
        descLayout = (RelativeLayout) findViewById(R.id.desc_layout);
        descContentLayout = (RelativeLayout) findViewById(R.id.desc_content_layout);
        backgroundImage = (ImageView) findViewById(R.id.background_image_bg_img);
        thumbImage = (ImageView) findViewById(R.id.official_thumb_img);
        officialTitleText = (TextView) findViewById(R.id.official_title_txt);

        // Clicks on the standard header's follow button go to onClick.
        followButton = (ImageView) findViewById(R.id.follow_btn_txt);
        followNumText = (TextView) findViewById(R.id.follow_num_txt);
        browseNumText = (TextView) findViewById(R.id.browse_num_txt);
        officialNoteText = (TextView) findViewById(R.id.official_note_txt);

        followButton.setOnClickListener(this);
    }

    /**
     * Retry from the error view reloads the detail and the follow status. The services list and
     * the visit report are not requested here.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        loadDetail(officialId);
        loadFollowStatus(officialId);
    }


}
