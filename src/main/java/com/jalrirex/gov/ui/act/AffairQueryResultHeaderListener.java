/*
 * Header callback for AffairQueryResultActivity: the left button finishes the activity, and the
 * right button is left empty.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AffairQueryResultHeaderListener implements HeaderView.ClickCallback {
    final AffairQueryResultActivity activity;

    AffairQueryResultHeaderListener(AffairQueryResultActivity affairQueryResultActivity) {
        this.activity = affairQueryResultActivity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
