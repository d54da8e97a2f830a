/*
 * Page-change listener registered on the bill pager, with every callback empty; tab highlighting
 * follows the pager through ViewPagerHelper.bind instead.
 */
package com.jalrirex.audio.bill;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AudioBillListView listView;

    PageChangeListener(AudioBillListView listView) {
        this.listView = listView;
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
