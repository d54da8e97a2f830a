/*
 * Maps bottom-bar buttons on the staggered live screen: back closes it, share calls its share
 * method, refresh scrolls the staggered view to the top, and close does nothing.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

/**
 * Bottom bar listener for staggered list.
 */
class TwLiveStaggeredBottomListener implements DetailBottomView3.OnBottomThreeClickListener {

    final TwLiveStaggeredActivity activity;

    TwLiveStaggeredBottomListener(TwLiveStaggeredActivity activity) {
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
        activity.staggeredView.scrollToTop();
    }

    @Override
    public void onClose() {
        // no-op
    }
}
