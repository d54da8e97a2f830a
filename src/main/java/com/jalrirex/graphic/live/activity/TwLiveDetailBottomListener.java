/*
 * The detail screen's two-button bottom bar has only a send action here, and clicking it opens the
 * screen's comment popup.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView2;

/**
 * Bottom bar listener for detail page.
 */
class TwLiveDetailBottomListener implements DetailBottomView2.OnBottomTwoClickListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailBottomListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
        activity.showCommentPopup();
    }
}
