/*
 * Header click handler for the award detail page: the left button closes the activity passed in,
 * and the right button does nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class XAwardDetailHeaderListener implements  HeaderView.ClickCallback {
    final XAwardCdtv5DetailActivity activity;

    XAwardDetailHeaderListener(XAwardCdtv5DetailActivity activity) {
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
