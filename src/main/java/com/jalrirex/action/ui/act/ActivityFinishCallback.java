/*
 * Header callback for BigImageListActivity: a left-button click finishes the activity, and a
 * right-button click does nothing.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class ActivityFinishCallback implements HeaderView.ClickCallback {
    private final BigImageListActivity activity;

    ActivityFinishCallback(BigImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
