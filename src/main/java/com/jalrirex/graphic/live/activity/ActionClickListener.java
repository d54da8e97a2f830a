/*
 * Click listener that closes the owning detail activity, forwarding every click to its
 * closeActivity method whatever view was clicked.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final TwLiveDetailActivity activity;

    ActionClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
