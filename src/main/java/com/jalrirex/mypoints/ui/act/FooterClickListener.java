/*
 * Handles the bottom bar. Back closes the screen, refresh scrolls the list to the top and then
 * starts a refresh, and close and share do nothing.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

class FooterClickListener implements DetailBottomView3.OnBottomThreeClickListener {
    /**
     * This field is package-private so that StopRefreshTask can reach the activity through this
     * listener.
     */
    final MyPointActivity activity;

    FooterClickListener(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onRefresh() {
        activity.listView.smoothScrollBy(-Integer.MAX_VALUE, 200); // 快速滚动到顶部
        activity.refreshLayout.postDelayed(new StopRefreshTask(this), 200);
    }
}
