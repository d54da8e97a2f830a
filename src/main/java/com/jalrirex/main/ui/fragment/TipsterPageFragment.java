/*
 * Hosts a tabbed page of classified content. A ViewPager holds one page per classify entry fetched
 * through BreakingApi, a MagicIndicator shows the titles, a loading view retries on tap, and a
 * button opens a routed activity. onCreateView inflates the layout and finds the views.
 * onActivityCreated then reads the arguments, binds an empty pager, sizes and colors the status
 * bar, and starts the request. Each entry becomes a ZhuanTiSmallView, an InnerWebView or a
 * TipsterContentListView, chosen by its jump switch type. refreshItem and reloadCurrent look up a
 * page and its entry by the same index.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.breaking.api.BreakingApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.view.ZhuanTiSmallView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.InnerWebView;
import com.jalrirex.tipster.view.TipsterContentListView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class TipsterPageFragment extends BaseFragment implements LoadingView.ReloadListener{

	ViewPager viewPager;
	MagicIndicator indicator;
	private CommonNavigatorAdapter navigatorAdapter;
	private ImageView reportButton;
	private View statusBarView;

	private String pageTitle = "报料";
	
	/**
	 * Index of the current page; reloadCurrent uses it to find the page to reload.
	 */
	int mIndex = 0;
	private Block.MenusEntity reportMenu;
	/**
	 * Backing list for pagerAdapter. It is cleared and refilled in place and never reassigned, so
	 * the adapter built on it keeps referring to the same object.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private ViewPagerAdapter pagerAdapter = null;
	
	/**
	 * Package-visible so that other classes here can set it. populatePages hands it to a list
	 * first page.
	 */
	ClassifyBean classifyBean;
	List<ClassifyBean> classifyList = new ArrayList<ClassifyBean>();
	LoadingView loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		mView = inflater.inflate(R.layout.main_fragment_tipster_layout, container, false);
		// hostActivity is captured before initViews because later setup passes it to view and
		// navigator constructors.
		hostActivity = getActivity();
		initViews();
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Order matters: the pager and adapter must exist before the request fills them, and
		// statusBarView is found before its color is set.
		readArguments();
		initViewPager();
		initStatusBar();
		applyStatusBar();
		updateStatusBarColor();
		loadData();
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
	}

	private void loadData(){
		requestData();
	}

	private void readArguments(){
		final Bundle bundle = getArguments();
		if(ObjectUtils.isNotEmpty(bundle)){
			reportMenu = (Block.MenusEntity)bundle.getSerializable("report_page");
		}
	}

	private void initViewPager(){
		// Clearing first drops views from an earlier run before a new adapter is bound.
		pageViews.clear();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TipsterPageChangeListener(this));
	}

	/**
	 * Builds the title bar, shows dividers only between titles, and binds indicator and pager
	 * through ViewPagerHelper so tab and page selection follow each other. It is not called from
	 * within this class.
	 */
	final void initNavigator(){
		final CommonNavigator navigator = new CommonNavigator(hostActivity);
		navigatorAdapter = new TipsterTitleAdapter(this);
		navigator.setAdapter(navigatorAdapter);
		indicator.setNavigator(navigator);
		
		final LinearLayout titleContainer = navigator.getTitleContainer();

		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerDrawable(new TitleWidthDrawable(this));
		ViewPagerHelper.bind(indicator, viewPager);
	  }

	private void initStatusBar(){
		// Before Lollipop the bar view keeps its layout height and statusBarView stays null.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
			return;
		}
		statusBarView = findView(R.id.status_bar_view);
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
		layoutParams.height = SystemUtils.getStatusBarHeight();
		statusBarView.setLayoutParams(layoutParams);
	}

	/**
	 * Refreshes the page at index with the classifyList entry at the same index, choosing the call
	 * by page type. ZhuanTiSmallView and InnerWebView pages refresh only when the entry has a
	 * jump. Any other page is cast to TipsterContentListView and given the entry id. An index
	 * outside classifyList throws IndexOutOfBoundsException.
	 */
	final void refreshItem(int index){
		final ClassifyBean bean = classifyList.get(index);
		if (pagerAdapter.getViewAt(index) instanceof ZhuanTiSmallView) {
			if(ObjectUtils.isNotEmpty(bean.getJump())){
				((ZhuanTiSmallView) pagerAdapter.getViewAt(index)).refreshCategory(bean.getJump().getSwitch_value(), 
					"", "", tag, false,bean.getJump().getSwitch_type());
			}
		} else if(pagerAdapter.getViewAt(index) instanceof InnerWebView){
            if(ObjectUtils.isNotEmpty(bean.getJump())){
                ((InnerWebView) pagerAdapter.getViewAt(index)).loadJumpModel(bean.getJump());
            }
        }else {
			((TipsterContentListView)pagerAdapter.getViewAt(index)).setCategory(bean.getId());
		}
	}

	protected void initViews(){
		indicator = (MagicIndicator) mView.findViewById(R.id.menu_tabs_indicator);
		viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
		loadingView = (LoadingView) mView.findViewById(R.id.loading_view);
		// The fragment itself is the reload and click listener, so onReload and onClick receive
		// these events.
		loadingView.setOnClickReloadListener(this);
		reportButton = (ImageView) mView.findViewById(R.id.report_tipster_btn_img);
		reportButton.setOnClickListener(this);
	}

	public void requestData(){
		loadingView.showLoading();
		// The reply is handled by ClassifyCallback, which is given this fragment.
		BreakingApi.getInstance().loadClassify(new ClassifyCallback(this));
	}

	/**
	 * Once classifies exist, this refreshes the current page in place: a list view scrolls and
	 * loads, a web view reloads, and other page types are left alone. With none loaded yet, it
	 * repeats the whole request.
	 */
	public void reloadCurrent(){
		if(ObjectUtils.isNotEmpty(classifyList)){
			final View view = pagerAdapter.getViewAt(mIndex);
			if(view instanceof TipsterContentListView){
				((TipsterContentListView)view).scrollAndLoad();
			} else if(view instanceof InnerWebView){
                ((InnerWebView)view).reload();
            }
		} else {
			requestData();
		}
	}

	@Override
	public void onClick(View v){
		final int id = v.getId();
		if(R.id.report_tipster_btn_img == id){
			ARouter.getInstance().build("/universal_shot/JnAddTipsterActivity").navigation();
		}
	}

	public void updateStatusBarColor(){
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
			return;
		}

		// From Lollipop up to before Marshmallow, an attached fragment gets base_color_000000 on
		// the bar. Otherwise, and from Marshmallow on, it gets base_color_FFFFFF.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isAdded() && ObjectUtils.isNotEmpty(statusBarView)){
			statusBarView.setBackgroundColor(hostActivity.getResources().getColor(R.color.base_color_000000));
			return;
		}
		if(ObjectUtils.isNotEmpty(statusBarView)){
			statusBarView.setBackgroundColor(hostActivity.getResources().getColor(R.color.base_color_FFFFFF));
		}
	}

	public void applyStatusBar(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			return;
		}
		ActivityUtil.setStatusBar(hostActivity);
	}

	@Override
	public void onReload(){
		requestData();;
	}

	/**
	 * Static, package-visible entry that forwards to the private populatePages so that other
	 * classes in the package can fill a fragment's pager.
	 */
	static void populatePagesOf(TipsterPageFragment fragment, List<ClassifyBean> classify){
		fragment.populatePages(classify);
	}

	/**按分类创建页面，并初始化第一页*/
	private void populatePages(List<ClassifyBean> classify) {
		// A null or empty list leaves the existing pages in place.
		if(!ObjectUtils.isNotEmpty(classify)){
			return;
		}
		pageViews.clear();
		final int length = classify.size();
		for(int index = 0; index < length; index++){
			final ClassifyBean bean = classify.get(index);
			// The type is compared after removing rmt_, so cat_small and rmt_cat_small both give a
			// ZhuanTiSmallView, and single_web and rmt_single_web both give an InnerWebView. Any
			// other type, or no jump, gives a list view.
			if(ObjectUtils.isNotEmpty(bean.getJump()) && //直接跳转，专题
			        "cat_small".equals(bean.getJump().getSwitch_type().replace("rmt_", ""))){
				final ZhuanTiSmallView zhuanTiSmallView = new ZhuanTiSmallView(hostActivity);
				pageViews.add(zhuanTiSmallView);
			} else if(ObjectUtils.isNotEmpty(bean.getJump()) && //直接跳转,手动加载网页
                    ("single_web").equals(bean.getJump().getSwitch_type().replace("rmt_", ""))){
                final InnerWebView webView = new InnerWebView(hostActivity);
                pageViews.add(webView);
            } else {
				final TipsterContentListView listView = new TipsterContentListView(hostActivity);
				pageViews.add(listView);
			}
			//第一个来初始化一下
			if(0 == index){
				// Only the first page is loaded here; the others are created but not loaded.
				if (pageViews.get(0) instanceof  ZhuanTiSmallView) {
					    if(ObjectUtils.isNotEmpty(bean.getJump())){
						    ((ZhuanTiSmallView) pageViews.get(0)).refreshCategory(bean.getJump().getSwitch_value(), 
                                    "", "", tag, false,bean.getJump().getSwitch_type());
                        }
				}  else if(pageViews.get(0) instanceof InnerWebView){
				    if(ObjectUtils.isNotEmpty(bean.getJump())) {
                        ((InnerWebView)pageViews.get(0)).loadJumpModel(bean.getJump());
                    }
				} else {
					((TipsterContentListView)pageViews.get(0)).setClassifyData(classifyBean);
					((TipsterContentListView)pageViews.get(0)).setCategoryAndLoad(bean.getId(),
							classifyBean.getNotice_catid(),classifyBean.getBanner_catid());
				}
			}
		}
		// The adapter is notified once the list is rebuilt, then the pager returns to the first
		// page.
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);
	}

	public int measureViewWidth(View view){
		// UNSPECIFIED specs give the view's natural width with no parent limit.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height =view.getMeasuredHeight();
		int width =view.getMeasuredWidth();
		return width;
	}
}
