/*
 * Header callback for NXLQCGActivity: the left header button finishes the activity, while the
 * right button has no action.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class LqcgHeaderListener implements HeaderView.ClickCallback {

    final NXLQCGActivity activity;
    LqcgHeaderListener(NXLQCGActivity activity){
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
