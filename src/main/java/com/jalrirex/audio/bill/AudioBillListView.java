/*
 * Tabbed view of a play bill with one tab title and one AudioBillSingleListView page per day,
 * shown in a ViewPager bound to a MagicIndicator tab strip. setUp inflates the layout and creates
 * the titles and pages lists and both adapters, which setData then refills: titles first, then
 * pages. Item taps on any page travel through SingleItemForwarder to the single
 * OnItemSelectedListener stored here.
 */
package com.jalrirex.audio.bill;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.audio.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class AudioBillListView extends FrameLayout {

	/**
	 * Tab labels, read by reference by TitleAdapter for count and text and by DividerDrawable for
	 * the divider width.
	 */
	List<String> titles;

	ViewPager viewPager;
	MagicIndicator indicator;
	private ViewGroup container;
	private CommonNavigator navigator;
	/**
	 * Handed to BillPagerAdapter by reference and refilled in place, so the adapter sees new pages
	 * after notifyDataSetChanged.
	 */
	private List<AudioBillSingleListView> pages;
	private BillPagerAdapter pagerAdapter;
	private CommonNavigatorAdapter navigatorAdapter;

	OnItemSelectedListener listener;
	Context context;

	public AudioBillListView(Context context) {
		super(context);
		this.context = context;
		setUp();
	}

	private void initPager() {
		pages = new ArrayList<>();
		pagerAdapter = new BillPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	public void setData(List<PlayBillStruct> billData) {
		// Null or empty data leaves the current tabs and pages untouched; clear() is what empties
		// them.
		if (!ObjectUtils.isNotEmpty(billData)) {
			return;
		}
		updateTitles(billData);
		populatePages(billData);
	}

	public void setOnItemSelectedListener(
			OnItemSelectedListener listener) {
		this.listener = listener;
	}

	private void setUp() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (ViewGroup) inflater.inflate(
				R.layout.audio_view_broadcast_bill_list, this);

		// Order matters: findViews must set viewPager and indicator before initPager and
		// initNavigator use them, and titles must exist before TitleAdapter reads its size.
		findViews();
		initTitleList();
		initPager();
		initNavigator();
	}

	private void initTitleList() {
		titles = new ArrayList<>();
		
	}

	private void initNavigator() {
		navigator = new CommonNavigator(context);
		navigatorAdapter = new TitleAdapter(this);
		navigator.setAdapter(navigatorAdapter);

		indicator.setNavigator(navigator);
		LinearLayout titleContainer = navigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerDrawable(new DividerDrawable(this));

		ViewPagerHelper.bind(indicator, viewPager);
	}

	private void findViews() {
		indicator = (MagicIndicator) container.findViewById(R.id.tabs_indicator);
		viewPager = (ViewPager) container.findViewById(R.id.view_pager);

	}

	/**
	 * Measures with unspecified specs, so the result is the view's natural content width, not its
	 * laid-out width.
	 */
	public int measureViewWidth(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		int height = v.getMeasuredHeight();
		int width = v.getMeasuredWidth();


		return width;
	}

	public AudioBillListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setUp();
	}

	public AudioBillListView(Context context, AttributeSet attrs,
                             int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setUp();
	}

	public interface OnItemSelectedListener {
		void onItemSelected(PlayBillItemStruct item, int position);
	}

	/**
	 * Empties titles and pages and notifies both adapters; the popup's dismiss listener calls
	 * this.
	 */
	public void clear() {
		titles.clear();
		navigatorAdapter.notifyDataSetChanged();

		pages.clear();
		pagerAdapter.notifyDataSetChanged();
	}

	private void updateTitles(List<PlayBillStruct> data) {
		if (!ObjectUtils.isNotEmpty(data)) {
			return;
		}

		titles.clear();
		for (PlayBillStruct playBillStruct : data) {
			String title = playBillStruct.getPlaydate2() + " "
					+ playBillStruct.getWeek();
			titles.add(title);
		}

		navigatorAdapter.notifyDataSetChanged();
	}

	private void populatePages(List<PlayBillStruct> billData) {
		if (!ObjectUtils.isNotEmpty(billData)) {
			return;
		}

		pages.clear();
		for (PlayBillStruct data : billData) {
			// A new page view is built for each day on every call, each with its own forwarder to
			// this view's listener.
			AudioBillSingleListView view = new AudioBillSingleListView(context);
			view.setData(data);
			view.setOnItemSelectedListener(new SingleItemForwarder(this));
			pages.add(view);
		}

		pagerAdapter.notifyDataSetChanged();

		// Moves to the last page only when the last day's getPlaydate equals DateUtils.today();
		// otherwise the pager keeps its current page.
		if (billData.get(billData.size() - 1).getPlaydate()
				.equals(DateUtils.today())) {
			viewPager.setCurrentItem(billData.size() - 1);
		}
	}

}
