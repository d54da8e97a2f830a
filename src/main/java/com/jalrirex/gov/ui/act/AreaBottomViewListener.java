/*
 * Bottom bar callback for GovAreaSelectedActivity: refresh scrolls the page to the top, back calls
 * closeActivity, and close and share do nothing.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

class AreaBottomViewListener implements DetailBottomView3.OnBottomThreeClickListener {
    final GovAreaSelectedActivity activity;

    AreaBottomViewListener(GovAreaSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onRefresh() {
        activity.scrollToTop();
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }
}
