/*
 * Forwards the mini casting control's play button to the full DLNA view by performing a click on
 * that view's play button, so both controls share one play action.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * Dlna play click listener
 */
class DlnaPlayClickListener implements DLNAControlMiniView.OnPlayBtnClickListener {
    final VideoDBActivity activity;

    DlnaPlayClickListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onPlayBtnClick(View view) {
        activity.dlnaView.performClickPlayBtn();
    }
}
