/*
 * Maps bottom-bar buttons on the position list screen to that screen: back finishes it, refresh
 * asks its list view to refresh, and share and close do nothing.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView3;

/**
 * Bottom bar listener for position list.
 */
class PositionListBottomListener implements DetailBottomView3.OnBottomThreeClickListener {

    /**
     * Screen whose finish method and listView the buttons act on.
     */
    final GraphicVideoLivePositionListActivity activity;

    PositionListBottomListener(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onShare() {
        // no-op
    }

    @Override
    public void onRefresh() {
        activity.listView.refresh();
    }

    @Override
    public void onClose() {
        // no-op
    }
}
