package com.jalrirex.qrcode.arnews.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the front flip as running from its start until the end callback.
 */
class FrontAnimatorListener extends AnimatorListenerAdapter {
    final NewsView newsView;

    FrontAnimatorListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        newsView.frontRunning = false;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        newsView.frontRunning = true;

    }
}
