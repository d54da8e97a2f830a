/*
 * Clears the detail screen's goodsShown flag when its dialog closes and, in portrait mode,
 * re-enables orientation tracking.
 */
package com.jalrirex.graphic.live.activity;

import android.content.DialogInterface;

/**
 * Dismiss listener that re-enables orientation tracking in portrait mode.
 */
class TwLiveDetailShareDismissListener implements DialogInterface.OnDismissListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailShareDismissListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goodsShown = false;
        // Landscape leaves tracking untouched.
        if (activity.portraitMode) {
            activity.orientationHelper.enable();
        }
    }
}
