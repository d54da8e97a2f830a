/*
 * Maps bottom-bar buttons on the live list screen: back closes it, share calls its share method,
 * refresh scrolls the list to the top, and close does nothing.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

/**
 * Bottom bar listener for live list.
 */
class TwLiveListBottomListener implements DetailBottomView3.OnBottomThreeClickListener {

    final TwLiveListActivity activity;

    TwLiveListBottomListener(TwLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onShare() {
        activity.share();
    }

    @Override
    public void onRefresh() {
        activity.listView.scrollToTop();
    }

    @Override
    public void onClose() {
        // no-op
    }
}
