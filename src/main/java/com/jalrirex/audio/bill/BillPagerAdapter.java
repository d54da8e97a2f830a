package com.jalrirex.audio.bill;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Holds the page list owned by AudioBillListView, not a copy. notifyDataSetChanged must follow
 * every change.
 */
public class BillPagerAdapter extends PagerAdapter {

	private List<AudioBillSingleListView> pages;

	public BillPagerAdapter(List<AudioBillSingleListView> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Remove the view the pager handed back, since the list may have been cleared or
		// refilled before the pager destroyed this position.
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position) {
		parent.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is also its own key, so identity comparison is enough.
		return view == object;
	}

}
