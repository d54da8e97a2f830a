package com.jalrirex.main.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * A page of the activity-live tab loads its list when it is selected.
 */
class ActivityLivePageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityLivePageFragment page;

    ActivityLivePageChangeListener(ActivityLivePageFragment page) {
        this.page = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        page.loadPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
