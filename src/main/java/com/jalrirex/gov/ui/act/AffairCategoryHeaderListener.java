/*
 * Handles the two header buttons of AffairCategoryActivity: the right one opens
 * AffairQueryActivity from the activity's context, and the left one finishes the activity.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

import core.util.base.ActivityNav;

class AffairCategoryHeaderListener implements HeaderView.ClickCallback {
    final AffairCategoryActivity activity;

    AffairCategoryHeaderListener(AffairCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        ActivityNav.startActivity(activity.context, AffairQueryActivity.class);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
