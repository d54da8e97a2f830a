/*
 * Live channel fragment that shows one tab per child menu. onCreateView finds the indicator, pager
 * and loading view and sizes the status bar placeholder. onActivityCreated reads the
 * "activity_live_list_page" menu and asks AppInfoApi for its children through
 * ActivityLiveMenusCallback. buildPages turns a child menu list into page views chosen by each
 * jump's switch_type, wires them to the indicator and pager, and loads the first page. Pause,
 * resume and visibility hints are passed on to the page types that support them, and only the
 * current page is told it is visible.
 */
package com.jalrirex.main.ui.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.staggeredlistview.StaggeredListView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.view.ZhuanTiSmallView1;
import com.jalrirex.graphic.live.twlive.TwLiveListView;
import com.jalrirex.graphic.live.twlive.TwLiveStaggeredView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.ActivityLiveListView;
import com.jalrirex.main.ui.view.XHomeViewNew;
import com.jalrirex.shot.view.ReadilyShotStaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 活动直播-频道页
 */

public class ActivityLivePageFragment extends BaseFragment {

    private CommonIndicator indicator;
    /**
     * Package-private, like loadingView, so helper classes in this package can reach them.
     */
    ViewPager viewPager;
    LoadingView loadingView;

    private ViewPagerAdapter pagerAdapter;
    private View statusBarView;

    private Block.MenusEntity menu;

    /**
     * Built by buildPages and handed to pagerAdapter; loadPage indexes it by pager position.
     */
    private List<View> pageViews;
    private String title="直播";
    /**
     * The latest value from setUserVisibleHint. loadPage reapplies it after a page has loaded.
     */
    private boolean userVisible; // 当前用户是否可见


    /**
     * 初始化状态栏view，适配系统
     */
    private void initStatusBar(){
        // Below API 21 the placeholder is left as it is in the layout.
        if(Build.VERSION.SDK_INT<21){
            return;
        }

        statusBarView = findView(R.id.status_bar_view);
        // The cast requires the placeholder to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        // Sizes the placeholder to the real status bar height so that content starts below it.
        int barHeight = SystemUtils.getStatusBarHeight();
        statusBarParams.height = barHeight;
        statusBarView.setLayoutParams(statusBarParams);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, menu stays null.
        if (ObjectUtils.isNotEmpty(args)) {
            menu = (Block.MenusEntity) args.getSerializable("activity_live_list_page");
        }
    }

    final void loadMenus() {
        // Requires readArguments to have set menu, since its id selects which child menus are
        // requested. The reply is handled by ActivityLiveMenusCallback.
        AppInfoApi.getInstance().getChildrenMenus(menu.getMenu_id(), new ActivityLiveMenusCallback(this));
    }

    /**
     * One listener instance is created with the fragment and added to the pager in buildPages.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ActivityLivePageChangeListener(this);

    protected void initViews() {
        indicator = (CommonIndicator) mView.findViewById(R.id.common_indicator);
        viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        loadingView = (LoadingView)mView.findViewById(R.id.loading_view);

        loadingView.setOnClickReloadListener(new ActivityLiveReloadListener(this));

        indicator.setItemPadding(getResources().getDimensionPixelSize(R.dimen.dp15));
        indicator.setIndicatorOffset(getResources().getDimensionPixelOffset(R.dimen.dp5));

        // initStatusBar must run before applyBackground so that statusBarView is found before it
        // is coloured. Below API 21 it stays null, and applyBackground returns early there.
        initStatusBar();
        applyBackground();
    }

    /**
     * 刷新当前页
     */
    public void refreshCurrentPage() {
        // The page is fetched with getChildAt, which uses the ViewPager's child order rather than
        // pageViews.
        int index = viewPager.getCurrentItem();
        View currentView = viewPager.getChildAt(index);
        // List-style pages reload their content, grid and staggered pages scroll back to the top,
        // and other view types are left alone.
        if (currentView instanceof ActivityLiveListView){
            //刷新活动直播子文章列表页
            ((ActivityLiveListView) currentView).reloadList();
        }else if (currentView instanceof ReadilyShotStaggeredGridView){
            //回到顶部拍客子列表页
            ((ReadilyShotStaggeredGridView) currentView).scrollToTop();
        } else if (currentView instanceof TwLiveListView){
            //回到顶部直播列表
            ((TwLiveListView) currentView).scrollToTop();
        } else if (currentView instanceof TwLiveStaggeredView){
            //回到顶部微直播列表
            ((TwLiveStaggeredView) currentView).scrollToTop();
        } else if (currentView instanceof ZhuanTiSmallView1){
            //回到顶部专题小视图1
            ((ZhuanTiSmallView1) currentView).scrollToTop();
        } else if (currentView instanceof XHomeViewNew){
            ((XHomeViewNew) currentView).refreshList();
        }else if (currentView instanceof StaggeredListView){
            ((StaggeredListView) currentView).scrollToTop();
        }
    }

    /**
     * 应用颜色主题
     */
    public void applyBackground(){
        // Before API 21 the status bar is not recoloured.
        if(Build.VERSION.SDK_INT<21){
            return;
        }
        // On API 21 and 22 the fragment must also be added before hostActivity's resources are
        // used. From API 23 only a found statusBarView is required.
        if(Build.VERSION.SDK_INT < 23 && isAdded() && ObjectUtils.isNotEmpty(statusBarView)){
            statusBarView.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
            return;
        }
        if(ObjectUtils.isNotEmpty(statusBarView)){
            statusBarView.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
        }
    }

    /**
     * 适配状态栏
     */
    public void fitStatusBar(){
        // Applies ActivityUtil's status bar style to the host from API 21 upward.
        if(Build.VERSION.SDK_INT < 21){
            return;
        }
        ActivityUtil.setStatusBar(hostActivity);
    }
    @Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Arguments are read first because loadMenus needs menu's id.
        readArguments();
        loadMenus();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_fragment_activity_live_layout, container,false);
        hostActivity = getActivity();
        initViews();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pagerAdapter is null until buildPages runs, so a pause before the menus arrive does
        // nothing.
        if (ObjectUtils.isNotEmpty(pagerAdapter))
        {
            for (int i = 0; i < pagerAdapter.getCount(); i++)
            {
                View pageView = pagerAdapter.getViewAt(i);
                if (pageView instanceof ReadilyShotStaggeredGridView)
                {
                    //拍客列表
                    ((ReadilyShotStaggeredGridView) pageView).onPause();
                }
                else if (pageView instanceof StaggeredListView)
                {
                    //微直播列表
                    ((StaggeredListView) pageView).onPause();
                }
                else if (pageView instanceof ZhuanTiSmallView1)
                {
                    //小专题列表
                    ((ZhuanTiSmallView1) pageView).pauseVideo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause for the same three page types; ZhuanTiSmallView1 is resumed with onShow.
        if (ObjectUtils.isNotEmpty(pagerAdapter))
        {
            for (int i = 0; i < pagerAdapter.getCount(); i++)
            {
                View pageView = pagerAdapter.getViewAt(i);
                if (pageView instanceof ReadilyShotStaggeredGridView)
                {
                    //拍客列表
                    ((ReadilyShotStaggeredGridView) pageView).onResume();
                }
                else if (pageView instanceof StaggeredListView)
                {
                    //微直播列表
                    ((StaggeredListView) pageView).onResume();
                }
                else if (pageView instanceof ZhuanTiSmallView1)
                {
                    //小专题列表
                    ((ZhuanTiSmallView1) pageView).onShow();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before being applied. If this arrives before the pages exist,
        // updateUserVisibility does nothing and loadPage applies it later.
        userVisible = isVisibleToUser;
        updateUserVisibility(isVisibleToUser);
    }

    /**
     * 加载一个页面
     */
    final void loadPage(int index) {
        // Returns early while pageViews has not been built.
        if (!ObjectUtils.isNotEmpty(pageViews)) {
            return;
        }
        // index must be a valid position in pageViews; no range check is done here.
        View pageView = pageViews.get(index);
        // Each page type loads from the menu entity that buildPages stored on it.
        if (pageView instanceof ActivityLiveListView) {
            ActivityLiveListView view = (ActivityLiveListView) pageView;
            view.loadMenusEntity(view.getMenusEntity());
        } else if (pageView instanceof ReadilyShotStaggeredGridView) {
            ReadilyShotStaggeredGridView view = (ReadilyShotStaggeredGridView) pageView;
            view.loadFromJump(view.getMenusEntity().getJump());
        } else if (pageView instanceof TwLiveListView) {
            TwLiveListView view = (TwLiveListView) pageView;
            view.loadMenu(view.getmMenu());
        } else if (pageView instanceof TwLiveStaggeredView) {
            TwLiveStaggeredView view = (TwLiveStaggeredView) pageView;
            view.loadFromJumpWithFlag(view.getmMenu().getJump(), true, -1);
        } else if (pageView instanceof XHomeViewNew) {
            XHomeViewNew view = (XHomeViewNew) pageView;
            view.loadFromJump(view.getMenusEntity().getJump());
        }

        // Pushes the current hint again so the page that just loaded learns whether it is visible.
        updateUserVisibility(userVisible);
    }

    void buildPages(List<Block.MenusEntity> menuList) {
        List<String> tabTitles = new ArrayList<>();
        // Titles and pages are added in pairs, one of each per accepted menu, so tab i always
        // matches page i.
        pageViews = new ArrayList<>();
        getResources().getDimensionPixelSize(R.dimen.dp4);
        for (Block.MenusEntity menuEntity : menuList) {
            JumpModel jump = menuEntity.getJump();
            // Menus without a jump or a switch_type are skipped, as are switch types not matched
            // below.
            if (!ObjectUtils.isNotEmpty(jump)) {
                continue;
            }
            if (!ObjectUtils.isNotEmpty(jump.getSwitch_type())) {
                continue;
            }

            String switchType = jump.getSwitch_type();
            //活动直播子列表
            if ("activity_live_list".equals(switchType))
            {
                ActivityLiveListView activityLiveListView = new ActivityLiveListView(hostActivity);
                activityLiveListView.setMenusEntity(menuEntity);
                pageViews.add(activityLiveListView);
                tabTitles.add(menuEntity.getName());
                continue;
            }

            //拍客
            if ("shot_waterfall".equals(switchType))
            {
                ReadilyShotStaggeredGridView shotGridView = new ReadilyShotStaggeredGridView(hostActivity);
                shotGridView.setMenusEntity(menuEntity);
                pageViews.add(shotGridView);
                tabTitles.add(menuEntity.getName());
                continue;
            }
            //tw表直播列表
            if ("live_list".equals(switchType))
            {
                TwLiveListView twListView = new TwLiveListView(hostActivity);
                twListView.setmMenu(menuEntity);
                pageViews.add(twListView);
                tabTitles.add(menuEntity.getName());
                continue;
            }
            //tw表微直播列表
            if ("microlive_list".equals(switchType)
                || "microlive_position".equals(switchType))
            {
                TwLiveStaggeredView twStaggeredView = new TwLiveStaggeredView(hostActivity);
                twStaggeredView.setmMenu(menuEntity);
                pageViews.add(twStaggeredView);
                tabTitles.add(menuEntity.getName());
                continue;
            }
            //自定义列表
            if ("cat_small".equals(switchType))
            {
                XHomeViewNew xHomeViewNew = new XHomeViewNew(hostActivity);
                xHomeViewNew.setMenusEntity(menuEntity);
                pageViews.add(xHomeViewNew);
                tabTitles.add(menuEntity.getName());
                continue;
            }
        }

        // The pager listener, indicator binding and indicator callback are set up before the
        // adapter is attached.
        viewPager.addOnPageChangeListener(pageChangeListener);
        ViewPagerHelper.bind(this.indicator, this.viewPager);
        indicator.setCallBack(new ActivityLiveIndicatorListener(this));
        indicator.setData(tabTitles);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every page attached while switching
        // tabs.
        viewPager.setOffscreenPageLimit(pageViews.size());

        // Loads the first page.
        loadPage(0);
    }


    /**
     * 设置所有子页面的可见性
     */
    private void updateUserVisibility(boolean isVisibleToUser) {
        // Does nothing until both the pager and its adapter exist.
        if (ObjectUtils.isNotEmpty(viewPager) && ObjectUtils.isNotEmpty(pagerAdapter)) {
            int index = viewPager.getCurrentItem();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // Example: with the fragment visible and current item 2, only page 2 gets true.
                // When the fragment is hidden, every page gets false.
                boolean visible = isVisibleToUser && i == index;
                View pageView = pagerAdapter.getViewAt(i);
                if (pageView instanceof ReadilyShotStaggeredGridView) {
                    //拍客列表
                    ((ReadilyShotStaggeredGridView) pageView).setUserVisibleHint(visible);
                } else if (pageView instanceof StaggeredListView) {
                    //微直播列表
                    ((StaggeredListView) pageView).setUserVisibleHint(visible);
                } else if (pageView instanceof ZhuanTiSmallView1) {
                    //小专题列表
                    ((ZhuanTiSmallView1) pageView).setUserVisibleHint(visible);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
