/*
 * Handles the bottom bar of the main Q&A screen: back closes the activity and refresh reloads the
 * list. Share and close do nothing.
 */
package com.jalrirex.qa.act.main;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

class MainBottomListener implements DetailBottomView3.OnBottomThreeClickListener {
    final MainQaActivity activity;

    MainBottomListener(MainQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onRefresh() {
        // The activity assigns qaListView in initView, so it is checked before use.
        if (ObjectUtils.isNotEmpty(activity.qaListView)) {
            activity.qaListView.refreshList();
        }
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onClose() {

    }
}
