/*
 * Keeps the pager in step with the day indicator: selecting the tab at a position shows the page
 * at that same position, because the tabs and pages are built from one list in the same order.
 */
package com.jalrirex.livelist.ui.act;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class IndicatorPageListener implements CommonIndicator.OnIndicatorSelectListener {

    final LivePlayBillListActivity activity;

    IndicatorPageListener(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
