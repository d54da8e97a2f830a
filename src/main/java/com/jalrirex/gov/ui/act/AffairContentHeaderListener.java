/*
 * Header callback for AffairContentActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AffairContentHeaderListener implements HeaderView.ClickCallback {
    final AffairContentActivity activity;

    AffairContentHeaderListener(AffairContentActivity activity) {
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
