/*
 * Keeps FansHomeActivity's pager in step with its tab indicator: a selected menu id is used
 * directly as the ViewPager index, so menu ids must equal page positions.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class TabIndicatorListener implements CommonIndicator.OnIndicatorSelectListener {

    final FansHomeActivity activity;

    TabIndicatorListener(FansHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int menuId) {
        activity.viewPager.setCurrentItem(menuId);
    }
}
