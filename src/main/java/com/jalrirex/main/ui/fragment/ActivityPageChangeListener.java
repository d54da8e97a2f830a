package com.jalrirex.main.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * The events page's tabs: each ActivityFragment loads its own list when it is created, and the
 * indicator follows the pager through ViewPagerHelper, so a page change needs no further work.
 */
class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityPageFragment page;

    ActivityPageChangeListener(ActivityPageFragment page) {
        this.page = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
