/*
 * Header callback for the live home screen: the left button finishes the activity and the right
 * button does nothing.
 */
package com.jalrirex.livelist.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class LiveHomeHeaderListener implements HeaderView.ClickCallback {

    final LiveHomeActivity activity;

    LiveHomeHeaderListener(LiveHomeActivity activity) {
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
