/*
 * Shows a channel's program schedule as swipeable day pages. The channel row passes Intent extras
 * with the schedule id and stream data. With a schedule id, the screen shows a settings dialog
 * when offline or else requests the schedule through LiveApi. PlayBillListCallback then calls
 * showPlayBills, which builds one BillListView per day, labels the indicator tabs and opens
 * today's page. Fields without private are read by the listener classes in this package.
 */
package com.jalrirex.livelist.ui.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.PlayBillListStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.BillListView;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/universal_live_list/LivePlayBillList")
public class LivePlayBillListActivity extends BaseActivity {
    private CommonIndicator indicator;
    ViewPager viewPager;
    LoadingView loadingView;
    private HeaderView headerView;
    /**
     * Set by PlayBillListCallback just before it passes the same list to showPlayBills.
     */
    List<PlayBillStruct> playBills = null;
    String channelTitle = "";
    String playBillId= "";
    String catId= "";
    String conId= "";
    String androidUrl= "";
    String iosUrl;
    /**
     * BillItemClickListener reads this item's tvorfm to choose audio or video routes, and its jump
     * model as the switchType fallback.
     */
    LiveItemStruct liveItem;
    //如果有，表示新的类型已知  否则 liveItem中查找类型
    String switchType;


    /**
     * Created once per activity, so the first load and every reload report to the same callback
     * instance.
     */
    JsonCallback<SingleResult<PlayBillListStruct>> playBillCallback = new PlayBillListCallback(LivePlayBillListActivity.this);
    BillListView.ItemClickListener billItemListener = new BillItemClickListener(LivePlayBillListActivity.this);

    /**
     * context must be set before initView reads dimensions through it, and initView must run
     * before initData, which uses the header and loading views.
     */
    private void setup() {

        context = LivePlayBillListActivity.this;
        initView();
        initData();

    }
    public void initData() {
        // Keys match those written by PlayBillClickListener; a missing extra sets the field to
        // null, replacing its "" default.
        channelTitle = getIntent().getStringExtra("title");
        playBillId = getIntent().getStringExtra("playBillID");
        catId = getIntent().getStringExtra("catID");
        conId = getIntent().getStringExtra("conID");
        androidUrl = getIntent().getStringExtra("android_url_hf");
        iosUrl = getIntent().getStringExtra("ios_url_hf");
        liveItem = (LiveItemStruct)getIntent().getSerializableExtra("live_item");
        switchType = getIntent().getStringExtra("switchType");

        pageName = getResources().getString(R.string.play_bill) +"_"+channelTitle;

        if(ObjectUtils.isNotEmpty(channelTitle)){
            headerView.setTitle(channelTitle);
        }else{
            headerView.setTitle("");
        }

        // Without a schedule id no request is made and the error view shows instead.
        if(ObjectUtils.isNotEmpty(playBillId)){
            loadPlayBill();
        }else{
            loadingView.showError();
        }
    }

    public void initView() {
        indicator = (CommonIndicator) this.findViewById(R.id.indivator);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new LoadingReloadListener(LivePlayBillListActivity.this));

        headerView = (HeaderView)findViewById(R.id.header_view);
        headerView.setClickCallback(new PlayBillHeaderListener(LivePlayBillListActivity.this) );

        // Tabs are offset by the dp10 dimension in pixels; ViewPagerHelper.bind moves the
        // indicator as pages scroll, and IndicatorPageListener handles the other direction, where
        // a tab tap moves the pager.
        int axisX = context.getResources().getDimensionPixelSize(R.dimen.dp10);
        indicator.setIndicatorOffset(axisX);
        ViewPagerHelper.bind(indicator, viewPager);

        indicator.setCallBack(new IndicatorPageListener(LivePlayBillListActivity.this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_playbill_list);
        setup();
    }

    /**
     * Package-private so LoadingReloadListener can retry; each call repeats the network check
     * before requesting.
     */
    void loadPlayBill() {
        // Offline, no request is sent: the positive button opens system settings, and both buttons
        // leave the error view showing so the user retries through reload.
        if (!ScreenUtil2.isNetworkConnected(context) ){
            CustomDialog.CustomDialogBuilder customBuilder = new CustomDialog.CustomDialogBuilder(context);
            customBuilder.setTitle(getResources().getString(R.string.common_notice_title));
            customBuilder.setMessage(getResources().getString(R.string.common_http_error_setting));
            customBuilder.setPositiveButton(
                    getResources().getString(R.string.common_yes),
                    new SettingsDialogListener(LivePlayBillListActivity.this));
            customBuilder.setNegativeButton(
                    getResources().getString(R.string.common_no),
                    new CancelDialogListener(LivePlayBillListActivity.this));
            customBuilder.create(false).show();
        } else {
            // The loading view goes up first and covers the pager until PlayBillListCallback hides
            // it or switches it to the error state.
            loadingView.showLoading();
            LiveApi.getInstance().getPlayBillById(playBillId, playBillCallback);
        }
    }

    /**
     * 查询今天是本周第几天
     */
    private int findNowDayIndex(List<PlayBillStruct> need) {
        // Index 0 is the fallback when no day matches today and when the comparison throws;
        // otherwise the loop stops at the first match, so a list whose third playdate is today
        // returns 2.
        int resIndex = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < need.size(); i++) {
                if (HashUtils.isSameDay(calendar, need.get(i).getPlaydate())) {
                    resIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            handleError(e,context);
            Logger.debug(context.getClass().getName() + ":getNowDayIndex()" + e.getMessage());
        }
        return resIndex;
    }


    /**
     * 展示节目单
     * @param billLists
     */
    public void showPlayBills(List<PlayBillStruct> billLists){
        // An empty or absent list leaves the existing pages and tabs untouched.
        if(!ObjectUtils.isNotEmpty(billLists)){
            return;
        }
        //indicator signal
        List<String> wList = new ArrayList<>();
        //create adapter view
        List<View> viewList = new ArrayList<>();
        // Pages and tab labels are added in the same order, so tab i and page i describe the same
        // day, which IndicatorPageListener depends on.
        for (PlayBillStruct item:
                billLists  ) {
            BillListView billView = new BillListView(context);
            //点击监听
            billView.setOnItemClickListener(billItemListener);
            billView.setData(item);
            viewList.add(billView);

            wList.add(item.weekAndDatStr());
        }

        //设置指示器内容
        indicator.setData(wList);

        // The adapter is built from these views, so getViewAt(nowIndex) returns the same
        // BillListView created for that day.
        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(viewAdapter);
        //查找当前时间日期 在节目单中的哪一项
        int nowIndex = findNowDayIndex(billLists);
        //显示周节目单页面
        viewPager.setCurrentItem(nowIndex);
        //设置直播中，选中直播的节目
        BillListView billListView = (BillListView)viewAdapter.getViewAt(nowIndex);
        // Only the page at nowIndex is asked to select its live program.
        billListView.setSelectedLiving();
    }



}
