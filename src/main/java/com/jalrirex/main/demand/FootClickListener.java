/*
 * Handles the bottom bar's buttons: back closes the activity, refresh asks the category view for a
 * delayed reload, and share and close do nothing.
 */
package com.jalrirex.main.demand;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

class FootClickListener implements DetailBottomView3.OnBottomThreeClickListener {

    final DemandHomeActivity activity;

    FootClickListener(DemandHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onRefresh() {
        // Goes through the activity's dianBoView field, which is set in initView.
        activity.dianBoView.reloadDelayed();
    }
}
