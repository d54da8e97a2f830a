/*
 * Restores the detail screen when the dialog it listens to closes: it clears newsShown, re-enables
 * orientation tracking in portrait mode and shows whichever title bar was left invisible.
 */
package com.jalrirex.graphic.live.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dismiss listener that restores the hidden title bar.
 */
class TwLiveDetailDismissListener implements DialogInterface.OnDismissListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailDismissListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.newsShown = false;
        if (activity.portraitMode) {
            activity.orientationHelper.enable();
        }
        // Only one bar is restored, and the top title bar is checked only when the main title bar
        // is not invisible.
        if (activity.titleLayout.getVisibility() == View.INVISIBLE) {
            activity.titleLayout.setVisibility(View.VISIBLE);
        } else if (activity.topTitleLayout.getVisibility() == View.INVISIBLE) {
            activity.topTitleLayout.setVisibility(View.VISIBLE);
        }
    }
}
