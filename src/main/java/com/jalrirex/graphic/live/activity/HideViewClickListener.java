/*
 * Hides the floating layout on click and records GONE in the activity's floatAdVisibility field,
 * so code reading that field sees it closed.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

/**
 * Listener hiding the floating layout when clicked.
 */
class HideViewClickListener implements View.OnClickListener {

    private final TwLiveDetailActivity activity;

    HideViewClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        activity.floatAdVisibility = View.GONE;
        activity.floatAdLayout.setVisibility(View.GONE);
    }
}
