/*
 * Relays tab selection from a CommonIndicator to the live page fragment by moving that fragment's
 * ViewPager to the chosen index.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class ActivityLiveIndicatorListener implements CommonIndicator.OnIndicatorSelectListener{

    final ActivityLivePageFragment page;

    ActivityLiveIndicatorListener(ActivityLivePageFragment outer){
        page = outer;
    }

    @Override
    public void onSelect (int index) {
        page.viewPager.setCurrentItem(index);
    }
}
