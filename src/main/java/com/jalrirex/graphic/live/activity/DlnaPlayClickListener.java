package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * Listener forwarding the mini control's play button to the full DLNA view.
 */
class DlnaPlayClickListener implements DLNAControlMiniView.OnPlayBtnClickListener {

    private final TwLiveDetailActivity activity;

    DlnaPlayClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayBtnClick(View button) {
        // Sends a click to the full view's play button, so the mini control acts just as that
        // button does.
        activity.dlnaView.performClickPlayBtn();
    }
}
