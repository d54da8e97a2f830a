/*
 * Routes the three-button bottom bar of GovAreaActivity: back calls closeActivity, refresh calls
 * scrollToTop, and share and close do nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

class GovAreaBottomListener implements DetailBottomView3.OnBottomThreeClickListener {
    final GovAreaActivity activity;

    GovAreaBottomListener(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onRefresh() {
        activity.scrollToTop();
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onClose() {

    }
}
