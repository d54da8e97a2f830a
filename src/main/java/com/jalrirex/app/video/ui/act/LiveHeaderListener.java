/*
 * Handles the live list page header: the left button finishes the activity, and the right button
 * does nothing.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class LiveHeaderListener implements HeaderView.ClickCallback {

    final AcitivityLiveListActivity activity;

    LiveHeaderListener(AcitivityLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
