/*
 * Shows the user's prizes on three pager pages with an indicator bound to the pager: confirmed,
 * unconfirmed and channel prizes. onCreate runs initView, then initData, which builds the page
 * views and sets currentTab to 1, and then registers a broadcast receiver. The pager adapter is
 * created only on the first onResume where the user is logged in and has a checked mobile number,
 * which then selects and loads currentTab. Without a checked number a bind page opens with request
 * code 1, and a non-OK result from it closes this page. Request code 100 with OK refreshes the
 * current list.
 */
package com.jalrirex.store.ui.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import com.jalrirex.store.callback.IndexCallback;
import com.jalrirex.store.ui.view.XAwardCDTV5Listview;
import com.jalrirex.store.ui.view.XAwardDoneListView;
import com.jalrirex.store.ui.view.XAwardUnDoneListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品
 */
@Route(path = "/universal_store/UserAward")
public class UserAwardActivity extends BaseActivity {

    ViewPager pager = null;
    private CommonIndicator indicator;
    /**
     * The order fixes pager positions: 0 is the done list, 1 the undone list, 2 the channel list;
     * the casts in loadTab and refreshCurrentList depend on it.
     */
    private List<View> pageViews = null;
    private ViewPagerAdapter pagerAdapter = null;
    private List<CategoryStruct> categories = new ArrayList<CategoryStruct>();
    private HeaderView headerView;

    private XAwardUnDoneListView unDoneListView;
    private XAwardDoneListView doneListView;

    protected XAwardCDTV5Listview awardListView;
    /**
     * The page selected when setupPager runs.
     */
    protected int currentTab;
    protected AwardBroadcastReceiver awardReceiver;

    /**
     * Listens for "cn.norridex.award" from the time the page is created until onDestroy. The null
     * permission means senders need none, and the null handler means delivery is on the main
     * thread.
     */
    private void registerAwardReceiver() {
        awardReceiver = new AwardBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.norridex.award");
        registerReceiver(awardReceiver, intentFilter, null, null);
    }

    class AwardBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so only an intent carrying isGet true marks the
            // channel list.
            boolean isGet = intent.getBooleanExtra("isGet",false);
            if(isGet){
                awardListView.markAwardReceived();
            }
        }
    }

    /**
     * Only pages 0 and 1 are refreshed; page 2 is left as it is. Nothing happens before the
     * adapter exists.
     */
    private void refreshCurrentList() {
        if (pagerAdapter != null) {
            int current = pager.getCurrentItem();
            if (current == 0) {
                ((XAwardDoneListView) pagerAdapter.getViewAt(current)).autoRefresh();
            } else if (current == 1) {
                ((XAwardUnDoneListView) pagerAdapter.getViewAt(current)).autoRefresh();
            }
        }
    }

    private void initPage() {
        // pageName must be set before initView, which puts it into the header title.
        this.pageName = getResources().getString(
                R.string.NXUserAwardActivity);
        initView();
        initData();
        registerAwardReceiver();
    }

    private void reloadPages() {
        setupPager();
    }

    private void setupPager() {
        // The adapter is created once; later calls only notify it, reselect currentTab and load it
        // again.
        if (null == pagerAdapter) {
            pagerAdapter = new ViewPagerAdapter(this.pageViews);
            pager.setAdapter(pagerAdapter);
        }
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(currentTab);
        // Called directly because setCurrentItem reports no page change when the pager is already
        // on that position.
        loadTab(currentTab);
    }

    /**
     * Pages 0 and 1 get onVisible, page 2 autoRefresh, and any other index is ignored.
     */
    private void loadTab(int onPage) {
        if (onPage == 0) {
            XAwardDoneListView doneList = (XAwardDoneListView) pagerAdapter.getViewAt(onPage);
            doneList.onVisible();
        } else if (onPage == 1) {
            XAwardUnDoneListView list = (XAwardUnDoneListView) pagerAdapter.getViewAt(onPage);
            list.onVisible();
        } else if (onPage == 2) {
            awardListView.autoRefresh();
        }
    }


    public void initData() {

        // The adapter built in setupPager takes this list.
        pageViews = new ArrayList<>();

        // Each page loads through loadTab as it becomes selected.
        pager.addOnPageChangeListener(new AwardPageChangeListener());

        // 候选页卡
        categories.add(new CategoryStruct("1", "已确定"));
        categories.add(new CategoryStruct("2", "未确定"));
        categories.add(new CategoryStruct("3", "频道奖品"));

        unDoneListView = new XAwardUnDoneListView(context);
        doneListView = new XAwardDoneListView(context);

        pageViews.add(doneListView);
        pageViews.add(unDoneListView);
        // the channel prizes page; the award broadcast marks its claimed entries
        awardListView = new XAwardCDTV5Listview(context);
        // the list reports each finished load (0 ended, 1 refreshed); this page shows no state of it
        awardListView.setOnShowDataOverListener(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
            }
        });
        pageViews.add(awardListView);
        // Opens on the unconfirmed list at position 1.
        currentTab=1;

        List<String> mDataList = new ArrayList<>();
        mDataList.add("已确定");
        mDataList.add("未确定");
        mDataList.add("频道奖品");

        // Labels in the same order as pageViews, so each indicator tab matches its page.
        indicator.setDataMachType(mDataList);

    }

    /**
     * 实例化控件
     */
    public void initView() {
        indicator = (CommonIndicator) findViewById(R.id.magic_indicator);
        pager = (ViewPager) findViewById(R.id.vpViewPager);
        headerView  = (HeaderView)findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new HeaderClickListener(this));
        // Ties indicator tab selection to the pager position.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, pager);

        indicator.setCallBack(new IndicatorListener(this));
    }

    @Override
    public void onClick(final View v) {
    }

    public class AwardPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            loadTab(arg0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                } else {
                    // The bind page did not return OK, so this page closes.
                    finish();
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    refreshCurrentList();
                }
                break;
        }
        // The parent runs after the request codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_award);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate, so this pairs with it; the null check covers a
        // page that never got that far.
        if (this.awardReceiver != null) {
            unregisterReceiver(awardReceiver);
        }

    }

    /**
     * Makes the pages load once per instance; later resumes leave the lists as they are.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // When no user is logged in, nothing is loaded.
        if (UserSession.isLogin()) {

            if(!UserSession.getUserInfo().isMobile_checked()){
                // Request code 1 is handled in onActivityResult. After an OK return, onResume runs
                // again and loads the pages if the number is now checked.
                ARouter.getInstance().build("/universal_user/PlatformCheckBind")
                        .navigation((Activity) context, 1);
            }else {

                if (firstResume) {
                    firstResume = false;
                    reloadPages();
                }
            }
        }
    }
}
