/*
 * Shows activities in two tabs, ongoing and ended, each an ActivityFragment paged by a ViewPager
 * under a CommonIndicator. onCreate reads the category id from the intent, and the jump model's
 * first value replaces it when the jump model has both a switch type and a switch value. onCreate
 * then calls initView before initData, because initData uses the pager and indicator that initView
 * finds. Only the first tab's fragment reports data to an ActionTitleListener.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.action.ui.fragment.ActivityFragment;
import com.jalrirex.app.common.adapter.FragmentTabAdapter;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 活动列表
 */
@Route(path = "/universal_main/Action")
public class ActionActivity extends BaseFragmentActivity {
    private String catId = "";  // 分类ID
    private CommonIndicator indicator;

    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    HeaderView headerView;

    public void initData() {
        List<String> tabList_1 = new ArrayList<>();

        Bundle bundle = new Bundle();
        // The first tab asks for statuses 0 and 1 as one comma-separated value, and the second for
        // status 2. Both filter by the same category id.
        bundle.putString("act_status", "0,1");
        bundle.putString("catid", catId);

        Bundle bundle2 = new Bundle();
        bundle2.putString("act_status", "2");
        bundle2.putString("catid", catId);

        ActivityFragment fragment = new ActivityFragment();
        // Only the ongoing tab gets a data listener, and the ended tab is made without one.
        fragment.setDataListener(new ActionTitleListener(this));
        fragment.setArguments(bundle);

        Fragment fragment2 = new ActivityFragment();
        fragment2.setArguments(bundle2);

        fragments.add(fragment);
        fragments.add(fragment2);


        // Fragments are added in order, so index 0 is ongoing and 1 is ended, which matches the
        // tab titles added below.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        tabList_1.add("进行中");
        tabList_1.add("已结束");


        indicator.setDataMachType(tabList_1);
        viewPager.setCurrentItem(0);
    }

    public void initView() {
        indicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        headerView = findViewById(R.id.header_view);

        // A non-empty pageName wins over the fixed title set in onCreate.
        if (ObjectUtils.isNotEmpty(pageName)) {
            headerView.setTitle(pageName);
        } else {
            headerView.setTitle(title);
        }
        headerView.setClickCallback(new ActionHeaderListener(this));
        // Binding links indicator and pager, so swipes move the indicator.
        ViewPagerHelper.bind(indicator, viewPager);

        indicator.setCallBack(new ActionIndicatorListener(this));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.main_action_activity);

        // getStringExtra can return null here, which replaces the empty default.
        catId = getIntent().getStringExtra("catid");
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            catId = jumpModel.getFirstValue();
        }
        // title is set before initView so the header can fall back to it.
        title = "活动";
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
