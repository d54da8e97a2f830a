/*
 * Selecting a page in the tip-off pager stores its index in the fragment, then asks the fragment
 * to refresh that page.
 */
package com.jalrirex.main.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * The tip-off tab remembers the selected class and loads its page.
 */
class TipsterPageChangeListener implements ViewPager.OnPageChangeListener {

    final TipsterPageFragment fragment;

    TipsterPageChangeListener(TipsterPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Set before refreshItem runs, so mIndex already holds the new page during that call.
        fragment.mIndex = position;
        fragment.refreshItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
