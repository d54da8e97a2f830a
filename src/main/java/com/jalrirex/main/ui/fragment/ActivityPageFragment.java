/*
 * Activity list screen with two fixed tabs. Each tab is an ActivityFragment whose "act_status"
 * argument selects underway or ended items, and both share the menu's catid when one is present.
 * onCreateView finds the indicator, pager and header. onActivityCreated then builds the pages and
 * indicator and sets the header title. measureWidth returns a view's natural width, measured
 * without size limits.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.action.ui.fragment.ActivityFragment;
import com.jalrirex.app.common.adapter.FragmentTabAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 活动页面
 */

public class ActivityPageFragment extends BaseFragment {

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private HeaderView headerView;
    /**
     * Created together with the fragment and added to the pager in initPages.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ActivityPageChangeListener(this);
    private FragmentTabAdapter pagerAdapter;

    private Block.MenusEntity menu;

    /**
     * Titles in pager order: index 0 is underway and index 1 is ended, matching the fragments
     * added in initPages.
     */
    String[] tabTitles= {"进行中","已结束"};
    private List<Fragment> fragments = new ArrayList<>();

    private String defaultTitle = "活动";

    private void initPages() {
        Bundle args = getArguments();
        if (ObjectUtils.isNotEmpty(args)) {
            // menu stays null when there are no arguments; the tabs are still built, but without a
            // catid.
            menu = (Block.MenusEntity) args.getSerializable("activity_page");
        }

        Bundle bundleUnderway = new Bundle();
        Bundle bundleEnd = new Bundle();
        bundleUnderway.putString("act_status", "underway");
        bundleEnd.putString("act_status", "end");

        // catid is added only when both menu and its type_data exist; otherwise each tab gets
        // act_status alone.
        if(ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getType_data())){
            String catid = menu.getType_data().getCatid();
            bundleUnderway.putString("catid", catid);
            bundleEnd.putString("catid", catid);
        }

        Fragment fragmentUnderway = new ActivityFragment();
        fragmentUnderway.setArguments(bundleUnderway);

        Fragment fragmentEnd = new ActivityFragment();
        fragmentEnd.setArguments(bundleEnd);

        // Clearing first stops a repeated call from appending more tabs.
        fragments.clear();
        fragments.add(fragmentUnderway);
        fragments.add(fragmentEnd);

        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The indicator is built after the adapter is attached so that ViewPagerHelper binds it to
        // a pager that already has pages.
        this.initIndicator();
        pagerAdapter.notifyDataSetChanged();

        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps use views found in onCreateView, which runs before onActivityCreated.
        this.initPages();
        this.initHeader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_page_fragment_layout, container,false);
        hostActivity = getActivity();
        initViews();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setAdapter(new ActivityPageTitleAdapter(this));

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Uses a TabWidthDrawable as the divider placed between titles.
        titleContainer.setDividerDrawable(new TabWidthDrawable(this));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initHeader(){
        headerView.setHomeConfig();
        // Falls back to the default title when the menu or its name is missing.
        headerView.setTitle(ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getName()) ? menu.getName() :defaultTitle);
    }

    public int measureWidth(View child) {
        // 不限制尺寸测量，取得子view的自然宽度
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        child.getMeasuredHeight();
        // Example: a label whose content is 60 px wide returns 60, whatever the width of its
        // parent.
        int mWidth = child.getMeasuredWidth();

        return mWidth;
    }

	protected void initViews() {
		// Called from onCreateView after mView is inflated.
		magicIndicator = (MagicIndicator)mView.findViewById(R.id.magic_indicator);
		viewPager = (ViewPager) mView.findViewById(R.id.viewpager);
		headerView = (HeaderView) mView.findViewById(R.id.header_view);
	}

    @Override
    public void onClick(View v) {

    }
}
