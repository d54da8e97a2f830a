/*
 * Routes header-bar clicks on the first category list variant back to its screen: a left click
 * calls closeActivity on it, and a right click is ignored.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Header listener for live category list.
 */
class CategoryListActivity1HeaderListener implements HeaderView.ClickCallback {

    final TwLiveCategoryListActivity1 activity;

    CategoryListActivity1HeaderListener(TwLiveCategoryListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {
        // no-op
    }
}
