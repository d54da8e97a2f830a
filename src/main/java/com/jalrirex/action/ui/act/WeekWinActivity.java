/*
 * Shows a weekly ranking screen: a content header fetched by category and content id, a time
 * panel, the user's own points and rank, and a two-page pager with last week's winners and this
 * week's leaderboard, all keyed by a rank type. onCreate takes ids, type and a rule-page id from
 * the intent, lets a jump model override them by position, defaults the type to "points", then
 * runs initView, initFooter and initData in that order. Network replies go to callback classes
 * that receive this activity, and a cached rank for the type is bound during setup. Page selection
 * sends a view event, and tapping the points panel while logged out opens login with request code
 * 1.
 */
package com.jalrirex.action.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.action.R;
import com.jalrirex.action.api.AwardApi;
import com.jalrirex.action.cache.RankCache;
import com.jalrirex.action.model.PointUserRankBean;
import com.jalrirex.action.ui.view.LastRankListView;
import com.jalrirex.action.ui.view.RankListView;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * <p>Title: WeekWinActivity.java</p>
 * <p>Description:周周赢</p>
 */


@Route(path = "/universal_action/WeekWin")
public class WeekWinActivity extends BaseActivity implements LoadingView.ReloadListener, ViewPager.OnPageChangeListener {
    private DetailBottomView3 footerView;
    private ImageView bgImage;
    TextView statisticsTimeTxt;
    RelativeLayout pointLayout;
    LoadingView loadingView;
    Toolbar toolbar;
    TextView titleTxt;
    View lineView;
    private TextView myPointTitleTxt, myPointNumTxt, myRankTxt;
    TextView ruleBtnTxt;
    TextView ruleBtnTxtInTitle;
    ContentStruct content;
    private String catId = "", conId = "";
    PtrClassicFrameLayout ptrLayout;
    AppBarLayout appBarLayout;
    /**
     * Rank type passed to the rank, time and list requests; onCreate sets it to "points" when
     * empty.
     */
    String type = "";
    /**
     * Only its emptiness is used here: it decides whether the two rule buttons are visible.
     */
    String singleWebCatId = "";
    MagicIndicator menuTabsIndicator;
    ViewPager viewPager;
    private RelativeLayout myPointLayout;
    /**
     * The order fixes the pages: index 0 is last week's list and index 1 this week's, and
     * onPageSelected indexes this array by page position.
     */
    private String[] tabTitles = {"上周获奖名单", "本周排行榜"};
    /**
     * initData appends each title in tabTitles order.
     */
    List<String> tabNames = new ArrayList<>();
    private List<View> pageViews = null;
    ViewPagerAdapter pagerAdapter = null;
    /**
     * Both list views are created once and reused if initData runs again.
     */
    private LastRankListView lastRankListView;
    private RankListView rankListView;

    /**
     * Must run after pageViews and tabNames are filled; WeekWinTabAdapter supplies the tabs and
     * TabIndicatorDrawable the dividers.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new WeekWinTabAdapter(this));
        menuTabsIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new TabIndicatorDrawable(this));
        // Forwards the pager's scroll and selection to the indicator so the tab highlight follows
        // swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(menuTabsIndicator, viewPager);
    }

    /**
     * 初始化viewpager
     */
    private void initPager() {
        // The adapter is set with an empty list; initData adds the page views afterwards and then
        // calls notifyDataSetChanged.
        pageViews = new ArrayList<View>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The activity listens to page changes to send view events.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 加载详情
     */
    final void loadData() {
        // Called from initData and onReload; the reply goes to WeekWinContentCallback.
        ApiRequests.getInstance().getContentDetailByIds("", catId, conId, new WeekWinContentCallback(this));
    }

    /**
     * 加载排行数据
     */
    final void loadRank() {
        // Called from initData and after a successful login; the reply goes to
        // WeekWinRankCallback.
        AwardApi.getInstance().getPersonalRank(type, new WeekWinRankCallback(this));
    }


    private void initFooter() {
        footerView = (DetailBottomView3) findViewById(R.id.footer_layout);
        footerView.setClickListener(new WeekWinBottomViewListener(this));
    }

    public void initData() {
        // The three requests start before the pager is built, so their replies do not depend on
        // it.
        loadingView.showLoading();
        loadData();
        loadWeekWinTime();
        loadRank();
        // Binds a cached rank for this type, if one exists, apart from the request started above.
        if (ObjectUtils.isNotEmpty(RankCache.loadRankData(type))) {
            bindUserRank(RankCache.loadRankData(type));
        }
        initPager();
        // Each title creates or reuses its list view, gives it the app bar, reloads it for the
        // type and appends it, so pageViews and tabNames follow tabTitles order.
        for (int i = 0; i < tabTitles.length; i++) {
            if ("上周获奖名单".equals(tabTitles[i])) {
                // A new view is created only when ObjectUtils reports the field empty, so an
                // existing instance is kept.
                if (!ObjectUtils.isNotEmpty(lastRankListView)) {
                    lastRankListView = new LastRankListView(context);
                }
                lastRankListView.setAppBar(appBarLayout);
                lastRankListView.reload(type, "");
                pageViews.add(lastRankListView);
            } else if ("本周排行榜".equals(tabTitles[i])) {
                if (!ObjectUtils.isNotEmpty(rankListView)) {
                    rankListView = new RankListView(context);
                }
                rankListView.setAppBar(appBarLayout);
                rankListView.reload(type, "");
                pageViews.add(rankListView);
            }
            tabNames.add(tabTitles[i]);
        }
        // The navigator is built only after both lists are filled, and setCurrentItem(1) opens on
        // this week's leaderboard.
        initNavigator();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(1);
    }


    public void initView() {
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        // Horizontal drags do not start a pull, so pager swipes are not taken as refreshes;
        // load-more is off.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLoadMoreEnable(false);
        // Pull-to-refresh goes to WeekWinRefreshHandler, which receives this activity.
        ptrLayout.setPtrHandler(new WeekWinRefreshHandler(this));
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        bgImage = (ImageView) findViewById(R.id.active_bg_img);
        myPointTitleTxt = (TextView) findViewById(R.id.my_point_title_txt);
        myPointNumTxt = (TextView) findViewById(R.id.my_point_num_txt);
        myRankTxt = (TextView) findViewById(R.id.my_rank_txt);
        myPointLayout = (RelativeLayout) findViewById(R.id.my_point_layout);
        statisticsTimeTxt = (TextView) findViewById(R.id.statistics_time_txt);
        menuTabsIndicator = (MagicIndicator) findViewById(R.id.menu_tabs_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        lineView = findViewById(R.id.line_view);
        LinearLayout.LayoutParams bgImageParams = (LinearLayout.LayoutParams) bgImage.getLayoutParams();
        // Full screen width with a 375:182 height; 720 px wide gives 720*182/375 = 349 px after
        // integer division.
        bgImageParams.width = ScreenUtil2.getScreenWidth(context);
        //图片比例是375*182
        bgImageParams.height = bgImageParams.width*182/375;
        bgImage.setLayoutParams(bgImageParams);
        // App bar offset changes go to WeekWinOffsetListener, which receives this activity.
        appBarLayout.addOnOffsetChangedListener(new WeekWinOffsetListener(this));
        ruleBtnTxt = (TextView) findViewById(R.id.rule_btn_txt);
        ruleBtnTxtInTitle = (TextView) findViewById(R.id.rule_btn_txt_in_title);
        ruleBtnTxt.setOnClickListener(this);
        ruleBtnTxtInTitle.setOnClickListener(this);
        // singleWebCatId is already set by onCreate here; with no rule-page id both rule buttons
        // keep their space but are invisible.
        if(!ObjectUtils.isNotEmpty(singleWebCatId)) {
            ruleBtnTxt.setVisibility(View.INVISIBLE);
            ruleBtnTxtInTitle.setVisibility(View.INVISIBLE);
        } else {
            ruleBtnTxt.setVisibility(View.VISIBLE);
            ruleBtnTxtInTitle.setVisibility(View.VISIBLE);
        }
        pointLayout = (RelativeLayout) findViewById(R.id.point_layout);
        pointLayout.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Retry from the loading view calls onReload.
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // After a successful login the panel shows the session's points and "未上榜" until
                // loadRank's reply rebinds it.
                myPointTitleTxt.setVisibility(View.VISIBLE);
                myPointNumTxt.setText(UserSession.getUserInfo().getPoint() + "");
                myRankTxt.setText("未上榜");
                loadRank();
            }
        }
        // Runs after the handling above, unlike the benefits screen, which calls super first.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both rule buttons open the points rule page only when system info has a rule URL;
        // otherwise the click does nothing.
        if (id == R.id.rule_btn_txt_in_title || id == R.id.rule_btn_txt) {
            if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPoints_rule_url())) {
                ARouter.getInstance().build("/universal_news/TxtImgNewActivity").withCharSequence("title", "积分规则").withCharSequence("url", SystemInfoHelper.getOtherModInfo().getPoints_rule_url()).navigation();
            }
        } else if (id == R.id.point_layout) {
            //登录拦截
            if (!UserSession.isLogin()) {
                // A panel click by a logged-in user does nothing.
                ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_win);
        // Missing extras give null; only type gets a default below.
        catId = getIntent().getStringExtra("catId");
        conId = getIntent().getStringExtra("conId");
        type = getIntent().getStringExtra("type");
        singleWebCatId = getIntent().getStringExtra("singleweb_catid");
        //如果有跳转过来
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            // Jump values are taken by position: two give catId and conId, three add type, four or
            // more add the rule-page id; any other count leaves the intent values.
            if (jumpModel.getValues().length == 2) {
                catId = jumpModel.getValues()[0];
                conId = jumpModel.getValues()[1];
            } else if(jumpModel.getValues().length == 3) {
                catId = jumpModel.getValues()[0];
                conId = jumpModel.getValues()[1];
                type = jumpModel.getValues()[2];
            }else if(jumpModel.getValues().length >= 4) {
                catId = jumpModel.getValues()[0];
                conId = jumpModel.getValues()[1];
                type = jumpModel.getValues()[2];
                singleWebCatId = jumpModel.getValues()[3];
            }
        }
        if (!ObjectUtils.isNotEmpty(type)) {
            // An empty type from both sources falls back to "points".
            type = "points";
        }
        //打点Title
        if (ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            // This local type hides the field and only picks the page name from the jump's third
            // value; the field keeps the value set above.
            String type = jumpModel.getThirdValue();
            // "points" gives "周周赢" and "essence_comment" gives "精华评论打榜"; any other value keeps the
            // current pageName.
            if ("points".equals(type)) {
                pageName = "周周赢";
            } else if ("essence_comment".equals(type)) {
                pageName = "精华评论打榜";
            }
        }
        initView();
        initFooter();
        initData();
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // One view event per page selection, with the tab title and the page view's class name;
        // arg0 is the page index, matching tabTitles because pages were added in that order.
        ViewEventBean viewEventBean = new ViewEventBean();
        viewEventBean.setPage_title(tabTitles[arg0]);
        viewEventBean.setIs_push("0");
        viewEventBean.setCurrent_page(pageViews.get(arg0).getClass().getSimpleName());
        viewEventBean.setReferrer_page("");
        viewEventBean.setDuration("0");
        viewEventBean.setVisit("1");
        viewEventBean.setSegmentation("");
        MATool.getInstance().sendView(
                viewEventBean,
                1
        );
    }

    /**
     * 周周赢时间面板
     */
    public void loadWeekWinTime() {
        // Reply goes to WeekWinTimeCallback.
        AwardApi.getInstance().getWeekWinTime(type, new WeekWinTimeCallback(this));
    }

    /**
     * 16进制颜色
     */
    String colorHex(int alpha) {
        // Same scheme as the benefits screen but with RGB 333333: 5 gives "#05333333" and 200
        // gives "#c8333333".
        if (alpha < 0) {
            alpha = 0;
        }
        String a = Integer.toHexString(alpha);
        if (a.length() < 2) {
            a = "0" + a;
            return "#" + a + "333333";
        } else {
            return "#" + a + "333333";
        }
    }

    /**
     * 测量控件宽度
     */
    public int measureWidth(View child) {
        // UNSPECIFIED in both directions measures the view at its natural size, not limited by any
        // parent.
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return child.getMeasuredWidth();
    }

    void bindContent(ContentStruct content) {
        if (ObjectUtils.isNotEmpty(content)) {
            // Replaces the page name chosen in onCreate with the content keywords.
            pageName = content.getKeywords_str();
            titleTxt.setText(content.getKeywords_str());
            ImageLoader2.getInstance().displayImage(context, bgImage, content.getThumb(), R.drawable.app_config_placeholder_img_1125x546);
        }
    }


    @Override
    public void onReload() {
        // Retry reloads only the content detail, not the time panel or the rank.
        loadingView.showLoading();
        loadData();
    }

    /**
     * 绑定自己的积分排名
     */
    void bindUserRank(PointUserRankBean bean) {
        // Returns at once if the activity is finishing, or destroyed on API 17 and up where
        // isDestroyed exists, so late replies leave the views alone.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) || isFinishing()) {
            return;
        } else {
            // The panel is shown even for an incomplete bean; the rest needs title color, number
            // color and image URL all present.
            pointLayout.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getTitle_color()) && ObjectUtils.isNotEmpty(bean.getNum_color()) && ObjectUtils.isNotEmpty(bean.getImg_url())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pointLayout.getLayoutParams();
                //根据宽高找到对应dimen资源的id
                int imgWidthAddress = getResources().getIdentifier("dp" + bean.getImg_width(), "dimen", getPackageName());
                int imgHeightAddress = getResources().getIdentifier("dp" + bean.getImg_height(), "dimen", getPackageName());
                // Sizes come from dimen resources named "dp" plus the bean value, so width 120
                // looks up dp120; a value with no such resource gives id 0, and getDimension then
                // throws.
                layoutParams.width = (int) getResources().getDimension(imgWidthAddress);
                layoutParams.height = (int) getResources().getDimension(imgHeightAddress);
                pointLayout.setLayoutParams(layoutParams);
                ImageLoader2.getInstance().displayBackground(context, pointLayout, bean.getImg_url());
                RelativeLayout.LayoutParams myLayoutParams = (RelativeLayout.LayoutParams) myPointLayout.getLayoutParams();
                // The offset's magnitude picks the dimen and its sign picks the direction below.
                int imgVOffsetAddress = getResources().getIdentifier("dp" + Math.abs(bean.getImg_v_offset()), "dimen", getPackageName());
                int imgVOffset = (int) getResources().getDimension(imgVOffsetAddress);
                // top centres a 100dp block in the panel: a 150dp panel with a 20dp offset gives
                // top 25dp, then 15dp for a positive offset or 35dp for a negative one.
                int top = (int) ((layoutParams.height - getResources().getDimension(R.dimen.dp100)) / 2);
                if (bean.getImg_v_offset() > 0) {
                    myLayoutParams.topMargin = top - imgVOffset / 2;
                } else {
                    myLayoutParams.topMargin = top + imgVOffset / 2;
                }
                myPointLayout.setLayoutParams(myLayoutParams);
                if (ObjectUtils.isNotEmpty(bean.getTitle_color())) {
                    myPointTitleTxt.setTextColor(Color.parseColor(bean.getTitle_color()));
                } else {
                    myPointTitleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (ObjectUtils.isNotEmpty(bean.getNum_color())) {
                    myPointNumTxt.setTextColor(Color.parseColor(bean.getNum_color()));
                } else {
                    myPointNumTxt.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // A negative number or rank shows the logged-out state; otherwise rank 0 shows
                // "未上榜" and rank 4 shows "第4名", beside the number.
                if (bean.getNum() >= 0 && bean.getRank() >= 0) {
                    myPointTitleTxt.setVisibility(View.VISIBLE);
                    myPointTitleTxt.setText(bean.getTitle() + "");
                    myPointNumTxt.setText(bean.getNum() + "");
                    if (bean.getRank() > 0) {
                        myRankTxt.setText("第" + bean.getRank() + "名");
                    } else {
                        myRankTxt.setText("未上榜");
                    }
                } else {
                    myPointTitleTxt.setVisibility(View.INVISIBLE);
                    myPointNumTxt.setText("点击登录");
                    myRankTxt.setText("未登录");
                }
            }

        }
    }
}
