/*
 * Shows video channels as tabbed pages. Menus come from the saved system info's video_top block,
 * and each menu with a known jump switch type becomes a RecommendVideoListView, a LiveListView or
 * a DianBoViewNew. onCreateView reads the optional video_page menu for the title, sets up the
 * status bar, pager and navigator, then loads menus and builds the pages. Selecting a page hands
 * it its menu, releases or starts autoplay, and sends view and click events through MATool.
 * populatePages keeps menus and pageViews aligned so that page i is fed menu i.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;
import com.jalrirex.main.demand.DianBoViewNew;
import com.jalrirex.main.ui.view.video.LiveListView;
import com.jalrirex.main.ui.view.video.RecommendVideoListView;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * The framework recreates fragments through the empty constructor; the lint check is suppressed
 * for the one taking an Activity.
 */
@SuppressLint("ValidFragment")
public class VideoPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


	ViewPager viewPager;

	private MagicIndicator indicator;
	private ViewPagerAdapter pagerAdapter;
	private CommonNavigatorAdapter navigatorAdapter;
	/**
	 * Replaced by the video_page menu's name when there is one; it prefixes the analytics labels.
	 */
	private String pageTitle = "视听";
	private Block.MenusEntity menuEntity;
	private View statusBarView;

	List<Block.MenusEntity> menus = new ArrayList();
	private List<View> pageViews = new ArrayList();

	public VideoPageFragment() {}

	public VideoPageFragment(Activity activity) {
		super(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.act_video_page, container, false);
		if (getArguments() != null) {
			// The argument is optional; a missing or nameless menu keeps the default title.
			menuEntity = (Block.MenusEntity) getArguments().getSerializable("video_page");
			if(ObjectUtils.isNotEmpty(menuEntity) && ObjectUtils.isNotEmpty(menuEntity.getName())){
				pageTitle = menuEntity.getName();
			}
		}
		// initViews must run first, because loadMenus notifies navigatorAdapter and fills the
		// pager, both created there.
		initViews();
		loadMenus();


		return mView;
	}

	/**
	 * 开始播放
	 */
	public void startAutoPlay() {
		// Only the first RecommendVideoListView in pageViews gets autoPlayIfVisible; later ones
		// are skipped.
		int length = pageViews.size();
		for (int i = 0;i < length;i ++) {
			if (pageViews.get(i) instanceof RecommendVideoListView) {
				((RecommendVideoListView) pageViews.get(i)).autoPlayIfVisible();
				break;
			}
		}
	}

	/**
	 * 结束播放
	 */
	public void releasePlayer() {

		// As in startAutoPlay, only the first RecommendVideoListView is released.
		int length = pageViews.size();
		for (int i = 0;i < length;i ++) {
			if (pageViews.get(i) instanceof RecommendVideoListView) {
				((RecommendVideoListView) pageViews.get(i)).releasePlayer();
				break;
			}
		}
	}

	protected void initViews() {
		viewPager = (ViewPager) findView(R.id.view_pager);
		// The indicator must be found before initNavigator binds it to the pager.
		initStatusBar();
		initPager();
		findIndicator();
		initNavigator();
	}

	private void findIndicator(){
		indicator = (MagicIndicator) findView(R.id.menu_tabs_indicator);
	}

	private void initStatusBar(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			return;
		}
			statusBarView = findView(R.id.status_bar_view);
			// The bar view's parent is a RelativeLayout, so the params are cast to that type. Its
			// height becomes the system status bar height.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
		layoutParams.height = SystemUtils.getStatusBarHeight();
		statusBarView.setLayoutParams(layoutParams);
	}

	public void updateStatusBarColor(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			return;
		}
		// Styles the host activity's status bar through ActivityUtil from Lollipop on;
		// statusBarView is not touched.
		ActivityUtil.setStatusBar(hostActivity);
	}

	private void initPager(){

		// A fresh list replaces the field's initial one, and the adapter is built on it;
		// populatePages appends to this list.
		pageViews = new ArrayList();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	private void initNavigator() {
		CommonNavigator navigator = new CommonNavigator(hostActivity);
		navigatorAdapter = new TabTitleAdapter(this);
		navigator.setAdapter(navigatorAdapter);
		indicator.setNavigator(navigator);
		ViewPagerHelper.bind(indicator, viewPager);
	}

	public void loadMenus() {
		// tag is set here and later passed to sendBtnClick in onPageSelected.
		tag = "视频";

		SystemInfo info = SystemInfoHelper.readSavedInfo();
		if(ObjectUtils.isNotEmpty(info) && ObjectUtils.isNotEmpty(info.getBlocks())){
			for(Block block : info.getBlocks()){
				// Each video_top block with menus replaces the list, so with several such blocks
				// the last one wins. A block with no menus leaves the list unchanged.
				if("video_top".equals(block.getType())){
					if(ObjectUtils.isNotEmpty(block.getMenus())) {
						menus.clear();
						menus.addAll(block.getMenus());
					}
				}
			}
		}
		// populatePages notifies the navigator again after it has pruned menus.
		navigatorAdapter.notifyDataSetChanged();
		populatePages();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		dispatchPageData(position);
		// Non-recommend pages release the player and recommend pages start autoplay. Both act on
		// the first RecommendVideoListView in pageViews, not necessarily the selected page.
		if (!(pageViews.get(position) instanceof RecommendVideoListView)) {
			releasePlayer();
		}
		if (pageViews.get(position) instanceof RecommendVideoListView) {
			startAutoPlay();
		}

		// Any exception from the event building is caught and printed, so analytics cannot break
		// page selection.
		try {
			ViewEventBean params = new ViewEventBean();
			// The label joins the page title, an underscore and the menu name, for example the
			// default title followed by _News for a menu named News.
			params.setPage_title(pageTitle + "_" + menus.get(position).getName());
			params.setIs_push("0");
			params.setCurrent_page(pageViews.get(position).getClass().getSimpleName());
			params.setReferrer_page("");
			params.setDuration("0");
			params.setVisit("1");
			params.setSegmentation("");
			MATool.getInstance().sendView(params, 1);

			BtnClickEventBean params1 = new BtnClickEventBean();
			params1.setBtn_id(" ");
			params1.setLabel(pageTitle + "_" + menus.get(position).getName());
			params1.setCurrent_page(hostActivity.getClass().getSimpleName());
			params1.setSegmentation("");
			MATool.getInstance().sendBtnClick(hostActivity,this.tag, params1, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dispatchPageData(int position) {
		// Chooses the load call by page type and gives it the menu at the same index; other types
		// get nothing. It runs on every selection, not only the first.
		if (pagerAdapter.getViewAt(position) instanceof RecommendVideoListView) {
			((RecommendVideoListView) pagerAdapter.getViewAt(position)).loadFromMenu(menus.get(position));
		} else if (pagerAdapter.getViewAt(position) instanceof LiveListView){
			((LiveListView) pagerAdapter.getViewAt(position)).loadFromMenu(menus.get(position));
		}else if (pagerAdapter.getViewAt(position) instanceof DianBoViewNew){
			((DianBoViewNew) pagerAdapter.getViewAt(position)).onMenuEntry(menus.get(position));
		}
	}

	private void populatePages(){
		// Empty menus leave the pager without pages.
		if(!ObjectUtils.isNotEmpty(menus)){
			return;
		}

		// Only these three switch types add a page. Menus without one are removed so indexes in
		// menus and pageViews line up.
		Iterator<Block.MenusEntity> iterator = menus.iterator();
		while (iterator.hasNext()) {
			Block.MenusEntity menu = iterator.next();
			// A null menu, or one without a jump, has no switch type and is removed.
			String switchType = null;
			if (ObjectUtils.isNotEmpty(menu)) {
				if (ObjectUtils.isNotEmpty(menu.getJump())){
					switchType = menu.getJump().getSwitch_type();
				}
			}
			if (switchType == null) {
				iterator.remove();
				continue;
			}
			JumpModel jump = menu.getJump();
			// live_list and rmt_live_list share a case, and the raw type is passed to
			// LiveListView.
			switch (switchType) {
				case "video_recommend_list":
					RecommendVideoListView page = new RecommendVideoListView(hostActivity);
					pageViews.add(page);

					break;
				case "live_list":
				case "rmt_live_list":
					LiveListView page2 = new LiveListView(hostActivity,jump.getSwitch_type());
					pageViews.add(page2);
					break;
				case "video_channel":
					DianBoViewNew page3 = new DianBoViewNew(hostActivity);
					pageViews.add(page3);
					break;
				default:
					// Unknown types are also removed from menus, which keeps the indexes aligned.
					iterator.remove();
					break;
			}
		}
		pagerAdapter.notifyDataSetChanged();
		navigatorAdapter.notifyDataSetChanged();
		// ViewPager does not report its initial page as selected, so the first page is fed here.
		if (!pageViews.isEmpty()) {
			dispatchPageData(0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
