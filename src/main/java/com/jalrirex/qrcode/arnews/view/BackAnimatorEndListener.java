/*
 * Tracks whether the back flip of a NewsView is running. The one-argument end callback sets
 * backRunning to true, and the two-argument end callback clears it.
 */
package com.jalrirex.qrcode.arnews.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BackAnimatorEndListener extends AnimatorListenerAdapter {
    final NewsView newsView;

    BackAnimatorEndListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        newsView.backRunning = true;
    }
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        newsView.backRunning = false;
    }
}
