/*
 * Moves the home fragment's view pager to the index chosen on the home indicator, which keeps the
 * indicator and the pages in step.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.main.ui.view.HomeIndicator;

class HomeIndicatorListener implements HomeIndicator.OnIndexSelectedListener
 {
    private final HomePageFragment fragment;

    HomeIndicatorListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        fragment.viewPager.setCurrentItem(index);
    }
}
