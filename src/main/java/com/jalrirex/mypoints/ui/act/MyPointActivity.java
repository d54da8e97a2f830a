/*
 * Shows the points screen: one month of point-detail entries under a header that holds the total,
 * a check-in calendar, a sign-in button and a month picker. onCreate builds the views, and
 * initData then selects the current month, fires the total, status and check-in loaders, and posts
 * an auto-refresh whose RefreshHandler loads the details. Listener and callback classes in this
 * package change the screen through package-private fields such as pageIndex, currentYear,
 * currentMonth and pointDetails. Once all four loaded flags are true, trySignInIfReady may sign
 * the user in automatically.
 */
package com.jalrirex.mypoints.ui.act;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.mypoints.R;
import com.jalrirex.mypoints.adapter.PointDetailAdapter;
import com.jalrirex.mypoints.model.MonthDayBean;
import com.jalrirex.mypoints.model.PointCheckInBean;
import com.jalrirex.mypoints.model.PointDetailBean;
import com.jalrirex.mypoints.network.PointApi;
import com.jalrirex.mypoints.ui.view.CustomCalenderView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * @ClassName: MyPointActivity 
 * @Description: 我的积分界面
 *
 */
@Route(path = "/universal_my_points/MyPoint")
public class MyPointActivity extends BaseActivity implements LoadingView.ReloadListener {

    /**
     * The package-private views and state below are read and written by the listener and callback
     * classes in this package, so they must not become private.
     */
    TextView headerTitle;
    TextView ruleBtnTxt;
    View headerLineView;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LoadingView loadingView;

    TextView totalPointTxt;
    private TextView headerTitleTxt;
    private CustomCalenderView calendarView;
    private TextView signInBtnTxt;
    private RelativeLayout choiceDateLayout;
    TextView selectedDateTxt;
    private DetailBottomView3 footerLayout;

    PointDetailAdapter adapter;
    View headerView;
    boolean titleMoved = false;
    /**
     * Paging is 1-based. DateSelectListener and RefreshHandler reset this to 1 before a fresh
     * load, and LoadMoreListener increments it before each next-page request.
     */
    int pageIndex = 1; // 页码

    /**
     * This list is created once in initAdapter and handed to the adapter. Later changes use clear
     * or addAll on it, so keep this field pointing at that same list.
     */
    List<PointDetailBean> pointDetails;

    /**
     * currentMonth is zero-based, as Calendar.MONTH returns it. The labels and date strings add 1,
     * while DateUtils.getDaysOfMonth receives the value unchanged.
     */
    int currentYear = 0;
    int currentMonth = 0;

    String totalPointsText = "0";
    /**
     * Only updateSignInButton sets this. trySignInIfReady skips the automatic sign-in while it is
     * true.
     */
    private boolean signedIn = false;

    com.bigkoo.pickerview.TimePickerView datePicker;
    /**
     * Nothing in this class clears this once it is set, so the automatic sign-in is attempted at
     * most once per activity instance, even when initData runs again.
     */
    private boolean signInRequested = false;

    /**
     * These four flags are not reset in this class, so once all of them are true the check in
     * trySignInIfReady stays satisfied.
     */
    boolean detailsLoaded;
    boolean totalLoaded;
    boolean statusLoaded;
    boolean checkInLoaded;

    /**
     * Starts the sign-in flow once all loading flags are set, the user is
     * logged in and has not signed in yet. Users without a verified phone
     * are sent to the binding page instead. Runs only once.
     */
    final void trySignInIfReady() {
        if (totalLoaded && statusLoaded && checkInLoaded
                && detailsLoaded && !signInRequested) {
            // When the user is logged out or already signed in, signInRequested stays false, so a
            // later call can still start the sign-in if that changes.
            if (UserSession.isLogin() && !signedIn) {
                if (UserSession.getUserInfo().isMobile_checked()) {
                    signIn();
                } else {
                    // onActivityResult matches on request code 1.
                    ARouter.getInstance()
                            .build("/universal_user/PlatformCheckBind")
                            .navigation((Activity) context, 1);
                }
                // The flag is set after either branch, so sending the user to the binding page
                // also uses up the single attempt.
                signInRequested = true;
            }
        }
    }

    /**
     * Shows the loading dialog and sends the check-in request. SignInCallback dismisses the dialog
     * both on a response and on an error.
     */
    private void signIn() {
        showDataLoading();

        /*签到*/
        PointApi.getInstance().fetchCheckIn(new SignInCallback(this));
    }

    private void initAdapter() {
        pointDetails = new ArrayList<>();
        adapter = new PointDetailAdapter(context, pointDetails);
        listView.setAdapter(adapter);
    }

    private void initHeaderView() {
        // The header is inflated with a null parent and added as the list's first header, which
        // makes it list position 0; getScrollDistance relies on that.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_point_detail_list_view_header, null);

        //控件初始化
        totalPointTxt = (TextView) headerView.findViewById(R.id.total_point_txt);
        headerTitleTxt = (TextView) headerView.findViewById(R.id.selected_month_txt);
        calendarView = (CustomCalenderView) headerView.findViewById(R.id.calendar_view);
        signInBtnTxt = (TextView) headerView.findViewById(R.id.sign_in_btn_txt);
        signInBtnTxt.setOnClickListener(this);

        choiceDateLayout = (RelativeLayout) headerView.findViewById(R.id.choice_date_layout);
        choiceDateLayout.setOnClickListener(this);
        selectedDateTxt = (TextView) headerView.findViewById(R.id.selected_date_txt);

        listView.addHeaderView(headerView);
    }

    private void initDatePicker() {
        //时间选择器
        Calendar selectedDate = java.util.Calendar.getInstance();
        Calendar startDate = java.util.Calendar.getInstance();
        // Calendar months are zero-based, so this date is 1 October 2017, the earliest month the
        // picker allows. endDate stays at the current time and is the latest.
        startDate.set(2017,9,1);
        Calendar endDate = java.util.Calendar.getInstance();
        com.bigkoo.pickerview.TimePickerView.Builder pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, new DateSelectListener(this));
        //控制时间显示格式(可控制到秒，这里只显示年月）
        pvTime.setType(new boolean[]{true, true, false, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(Color.DKGRAY);
        pvTime.setContentSize(pxToDp(getResources().getDimensionPixelSize(R.dimen.dp18)));
        pvTime.setSubmitColor(Color.parseColor("#1fb2e9"));
        pvTime.setCancelColor(Color.parseColor("#1fb2e9"));
        pvTime.setSubCalSize(getResources().getDimensionPixelSize(R.dimen.dp16));
        //设置选中日期
        pvTime.setDate(selectedDate);
        //设置时间的起始日期和结束日期
        pvTime.setRangDate(startDate, endDate);
        pvTime.setBackgroundId(0xFFFFFF);
        pvTime.setDecorView((ViewGroup) null);
        datePicker = pvTime.build();
    }

    final void loadCheckInRecords() {
        /*获取签到记录*/
        PointApi.getInstance().fetchCheckInCalendar("", new CheckInListCallback(this));
    }

    final void loadSignInStatus() {
        PointApi.getInstance().fetchCheckInStatus(new CheckInStatusCallback(this));
    }

    final void loadPointDetails() {

        //获取当月最大天数
        int maxDay = DateUtils.getDaysOfMonth(currentYear, currentMonth);
        // Builds a one-month window for the selected month. For currentYear 2018 and currentMonth
        // 1, the start is "2018-2-01 00:00:00" and the end is "2018-2-" followed by maxDay and "
        // 23:59:59".
        String start = currentYear + "-" + (currentMonth + 1) + "-01 00:00:00";
        String end = currentYear + "-" + (currentMonth + 1) + "-" + maxDay + " 23:59:59";
        long startTimestamp = DateUtils.parseToMillis(start, "yyyy-MM-dd HH:mm:ss") / 1000;
        long endTimestamp = DateUtils.parseToMillis(end, "yyyy-MM-dd HH:mm:ss") / 1000;
        
        PointApi.getInstance().fetchPointDetails(
                startTimestamp,
                endTimestamp,
                pageIndex,
                new PointDetailCallback(this));
    }

    final void loadPointTotal() {
        PointApi.getInstance().fetchPointTotal(new PointTotalCallback(this));
    }

    /**
     * Animates the title's X from its current position to the dp28 offset over 150 ms with
     * acceleration. Because it starts from the current position, an interrupted move continues
     * without a jump.
     */
    public void moveTitleBack(){
        //标题移回左侧
        ObjectAnimator animation = ObjectAnimator.ofFloat(headerTitle,
                "X",
                headerTitle.getX(),
                getResources().getDimension(R.dimen.dp28));
        animation.setDuration(150);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.start();
    }

    /**
     * Resets the screen to the current month and restarts loading. onCreate, onReload and a
     * successful sign-in all call this, so any month chosen in the picker is replaced by the
     * current one each time.
     */
    public void initData() {

        pageName = "我的" + getString(R.string.app_config_point_name);
        headerTitle.setText(pageName);//标题

        //获取当前日期（年月）
        java.util.Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        //显示在时间选择控件上的日期
        selectedDateTxt.setText(currentYear + "年" + (currentMonth + 1) + "月");
        //显示在签到控件上的日期
        headerTitleTxt.setText(currentMonth+1 + "月份签到");

        // Point details are not requested directly here. The auto-refresh posted 200 ms later runs
        // RefreshHandler, which resets pageIndex, clears the list and loads them.
        refreshLayout.postDelayed(new StartRefreshTask(this), 200);//延时自动刷新

        loadPointTotal();
        loadSignInStatus();
        loadCheckInRecords();
    }

    public void initView() {
        headerTitle = (TextView) findViewById(R.id.header_title_txt);
        ruleBtnTxt = (TextView) findViewById(R.id.rule_btn_txt);
        ruleBtnTxt.setOnClickListener(this);
        headerLineView = findViewById(R.id.header_line_view);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        listView = (ListView) findViewById(R.id.point_detail_list_view);

        // initHeaderView must run before initAdapter, because on older Android releases a ListView
        // rejects addHeaderView once an adapter is set.
        initHeaderView();
        initAdapter();
        initDatePicker();

        //滚动监听
        refreshLayout.setOnScrollListenner(new ListScrollListener(this));
        //下拉刷新
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        footerLayout = (DetailBottomView3) findViewById(R.id.footer_layout);
        footerLayout.setShareEnable(false);
        footerLayout.setClickListener(new FooterClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used when opening the binding page. Only RESULT_OK retries
        // signIn; any other result changes nothing here.
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                signIn();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sign_in_btn_txt) {
            // A logged-in user whose mobile is not checked is sent to the binding page, and the
            // click ends there. In every other case, including a logged-out user, signIn runs.
            if (UserSession.isLogin()) { // If login
                if (!UserSession.getUserInfo().isMobile_checked()) { // If no phone binding
                    ARouter.getInstance()
                            .build("/universal_user/PlatformCheckBind")
                            .navigation((Activity) context, 1);
                    return;
                }
            }
            signIn();
        } else if (id == R.id.choice_date_layout) {
            datePicker.show();
        } else if (id == R.id.rule_btn_txt) {
            // The rules page opens only when both the extra module info and its rule URL are
            // non-empty; otherwise the tap does nothing.
            if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) &&
                    ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPoints_rule_url()) ) {
                ARouter.getInstance()
                        .build("/universal_news/TxtImgNewActivity")
                        .withCharSequence("title", "积分规则")
                        .withCharSequence("url",
                                SystemInfoHelper.getOtherModInfo().getPoints_rule_url())
                        .navigation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        applyStatusBarColor(getResources().getColor(R.color.base_color_FFFFFF));
        initView();
        initData();
        loadingView.showLoading();
    }

    /**
     * Slides the title's X to (screen width − title width) / 2 over 150 ms. With a 1080 px screen
     * and a 300 px title, the target is 390.
     */
    public void moveTitleToCenter() {
        //标题移到中心
        ObjectAnimator animation = ObjectAnimator.ofFloat(headerTitle,
                "X",
                headerTitle.getX(),
                (ScreenUtil2.getScreenWidth(context) - headerTitle.getWidth()) / 2);
        animation.setDuration(150);
        animation.start();
    }

    //滑动listview时，计算列表已滚动的距离
    public int getScrollDistance() {
        View view = listView.getChildAt(0);
        int onScreenPos = 0;
        if (!ObjectUtils.isNotEmpty(view)) {
            return onScreenPos;
        }
        int firstVisibleItemPos = listView.getFirstVisiblePosition();//可见的第一个条目的位置，存在被部分遮盖的可能
        int offset = view.getTop();//第一个可见view的top

        // Once the header at position 0 is off screen, the whole list height is added, so the
        // result is then at least the list height.
        if (firstVisibleItemPos >= 1) {
            onScreenPos += listView.getHeight();
        }
        // Adds the hidden part of the first visible row plus that row's height times its position,
        // treating every earlier row as that height. With the header visible and its top at -120,
        // the result is 120. At position 2 with top -30, row height 100 and list height 1500, it
        // is 1500 + 30 + 200 = 1730.
        onScreenPos += -offset + firstVisibleItemPos * view.getHeight();

        return onScreenPos;
    }

    private int pxToDp(int orig){
        float scaleRatio = getResources().getDisplayMetrics().density; //获取手机屏幕的密度
        // Divides by the display density and adds 0.5 before the int cast, which rounds
        // non-negative input to the nearest whole number. For example, 50 px at density 3.0 gives
        // 16.67 + 0.5, which becomes 17.
        return (int) (orig / scaleRatio + 0.5f); //四舍五入法转换
    }

    final void appendPointDetails(List<PointDetailBean> details) {
        // A null or empty page returns without notifying the adapter, so the list stays as it was.
        if (!ObjectUtils.isNotEmpty(details)) return;

        pointDetails.addAll(details);
        adapter.notifyDataSetChanged();
    }

    final void updateSignInButton(boolean success, final String days) {
        // The success path makes the button unclickable; the failure path sets it clickable
        // again. days is concatenated as given, so "3" reads 已连续签到3天.
        if (success) {
            signedIn = true;
            signInBtnTxt.setClickable(false);
            signInBtnTxt.setText("已连续签到" + days + "天");
            signInBtnTxt.setBackgroundResource(R.drawable.oval_text_view_bg_gray);
            signInBtnTxt.setTextColor(getResources().getColor(R.color.common_color_999999));
        } else {
            signedIn = false;
            signInBtnTxt.setClickable(true);
            signInBtnTxt.setText("立即签到");
            signInBtnTxt.setBackgroundResource(R.drawable.common_shap_bg_oval_yellow);
            signInBtnTxt.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    public void onReload() {
        // Runs when LoadingView's reload is tapped. It shows the loading state again and reruns
        // all of initData, including the reset to the current month.
        loadingView.showLoading();
        initData();
    }

    void showSignedDays(List<PointCheckInBean> signedInDays) {
        //构建已签到的日期列表
        List<MonthDayBean> selectedDays = new ArrayList<>();
        for (int i = 0; i < signedInDays.size(); i++) {
            MonthDayBean monthDayBean = new MonthDayBean();
            // Keeps the day as text with any leading zero, so "2018-03-07" gives "07". Only the
            // day is passed to the calendar; the year and month are dropped.
            String day = signedInDays.get(i).getFqr_date().split("-")[2];
            monthDayBean.setDay(day);
            selectedDays.add(monthDayBean);
        }
        //在日历控件上显示已签到记录
        calendarView.setSelectedDays(selectedDays);
    }

}
