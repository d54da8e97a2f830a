/*
 * Header callback for AffairQueryActivity: the left button finishes the activity, and the right
 * button is left empty.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AffairQueryHeaderListener implements HeaderView.ClickCallback {
    final AffairQueryActivity activity;

    AffairQueryHeaderListener(AffairQueryActivity affairQueryActivity) {
        this.activity = affairQueryActivity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
