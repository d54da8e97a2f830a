/*
 * Clears relationShown when the popup closes and re-enables orientation tracking if the screen is
 * in portrait mode.
 */
package com.jalrirex.graphic.live.activity;

import android.content.DialogInterface;

/**
 * Popup dismiss listener that re-enables orientation tracking in portrait mode.
 */
class TwLiveDetailPopupDismissListener implements DialogInterface.OnDismissListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailPopupDismissListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.relationShown = false;
        // Landscape leaves the orientation helper as it is.
        if (activity.portraitMode) {
            activity.orientationHelper.enable();
        }
    }
}
