package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * Listener showing the full DLNA view when the mini control's expand button is clicked.
 */
class DlnaExpandClickListener implements DLNAControlMiniView.OnExpandBtnClickListener {

    private final TwLiveDetailActivity activity;

    DlnaExpandClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandBtnClick(View button) {
        // Reopens the full DLNA view; the mini control keeps its own state.
        activity.dlnaView.show();
    }
}
