/*
 * Header click handler for FullMediaActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FullMediaHeaderListener implements HeaderView.ClickCallback {
    final FullMediaActivity activity;

    FullMediaHeaderListener(FullMediaActivity activity) {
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
