/*
 * Keeps UserAwardActivity's pager in step with its indicator: selecting an indicator position
 * switches the pager to that same page index.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class IndicatorListener implements CommonIndicator.OnIndicatorSelectListener {

    final UserAwardActivity activity;

    IndicatorListener(UserAwardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        activity.pager.setCurrentItem(position);
    }
}
