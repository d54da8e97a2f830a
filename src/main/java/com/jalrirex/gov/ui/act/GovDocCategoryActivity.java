/*
 * Routed screen that loads the categories for a catId taken from the intent and shows one
 * GovAffairContentListView page per category under a tab strip. onCreate reads catId and title,
 * then runs initView, initPager and initData in that order, so the views and the pager adapter
 * exist before the request is sent. DocCategoryCallback fills categories and calls
 * populateCategories, which adds the pages and tab names together and then builds the indicator.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairCategoryBean;
import com.jalrirex.gov.repository.GovAffairApi;
import com.jalrirex.gov.ui.view.GovAffairContentListView;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/universal_gov/GovDocCategory")
public class GovDocCategoryActivity extends BaseActivity implements LoadingView.ReloadListener, ViewPager.OnPageChangeListener{
	/**
	 * Header title, also passed to every content page; it defaults to 事务分类 when the intent gives
	 * none.
	 */
	private String title = "";
	/**
	 * Category id sent to the API; no request is made while it is empty.
	 */
	private String catId = "";
	/**
	 * Backing list shared with pagerAdapter; pages are added to it and the adapter is notified.
	 */
	private List<View> pageViews = null;
	private ViewPagerAdapter pagerAdapter = null;
	ViewPager viewPager;
	LoadingView loadingView;
	MagicIndicator magicIndicator;
	private HeaderView headerView;

	private void initPager(){
		pageViews = new ArrayList<>();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	private void loadCategories(){
		// With an empty catId no request goes out, so the loading view keeps showing.
		if(ObjectUtils.isNotEmpty(catId)){
			GovAffairApi.getInstance().loadCategories(catId, categoryCallback);
		}
	}

	/**
	 * Categories from the server, appended by DocCategoryCallback before populateCategories reads
	 * them.
	 */
	List<GovAffairCategoryBean> categories = new ArrayList<>();
	/**
	 * Tab titles, in the same order as pageViews, so tab index i selects page i.
	 */
	List<String> categoryNames = new ArrayList<>();
	JsonCallback<ListResult<GovAffairCategoryBean>> categoryCallback = new DocCategoryCallback(this);

	final void populateCategories(){
		// Each pass adds one page and its tab name, keeping both lists the same length. For
		// example, three categories give pages 0 to 2 and names 0 to 2.
		for(int i=0;i<categories.size();i++){
			GovAffairCategoryBean category = categories.get(i);
			GovAffairContentListView listView = new GovAffairContentListView(context);
			listView.setData(category.getCatid(), title, category.getCatname());
			pageViews.add(listView);
			pagerAdapter.notifyDataSetChanged();
			categoryNames.add(category.getCatname());
		}
		// The indicator is built only after every name is in categoryNames, because its adapter
		// reads the count from that list.
		initIndicator();
	}

	private void initIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new DocTabNavigatorAdapter(this));
		magicIndicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// The title container shows a divider drawable only between titles, not at the ends.
		titleContainer.setDividerDrawable(new CategoryDividerDrawable(this));
		// Binding links pager scrolling to the indicator, so swipes move the selected tab.
		ViewPagerHelper.bind(magicIndicator, viewPager);
	}

	public void initData() {
		loadingView.showLoading();
		loadCategories();
	}

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// The loading view's reload button calls onReload on this activity.
		loadingView.setOnClickReloadListener(this);
		magicIndicator = (MagicIndicator) findViewById(R.id.menu_tabs_indicator);
		headerView = (HeaderView) findViewById(R.id.header_view);
		headerView.setTitle(title);
		// The header's left button finishes this activity.
		headerView.setClickCallback(new DocHeaderListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affair_category);
		catId = getIntent().getExtras().getString("catId");
		// getString is called twice: once to test for an empty title and once to use it.
		title = ObjectUtils.isNotEmpty(getIntent().getExtras().getString("title"))
				? getIntent().getExtras().getString("title")
				: "事务分类";
		initView();
		initPager();
		initData();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Each scroll event asks the page at the current position to lazy-load; lazyLoad on
		// GovAffairContentListView decides whether data is fetched again.
		GovAffairContentListView contentListView = ((GovAffairContentListView) pageViews.get(position));
		contentListView.lazyLoad();
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onReload() {
		loadingView.showLoading();
		loadCategories();
	}

	/**
	 * Measures the view with unspecified width and height specs, so the result is the width the
	 * view asks for, unbound by its parent.
	 */
	public int measureWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		view.getMeasuredHeight();
        return view.getMeasuredWidth();
    }
}
